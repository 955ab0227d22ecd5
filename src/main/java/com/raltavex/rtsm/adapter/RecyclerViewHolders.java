/*
 * Holds one item's name and photo views and handles taps on the whole item itself, picking a
 * screen by the item's position. Position 0 opens SmajActivity and position 1 opens
 * Marriage_searchActivity, each with a member extra that names the choice.
 */
package com.raltavex.rtsm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltavex.rtsm.R;
import com.raltavex.rtsm.ui.Marriage_searchActivity;
import com.raltavex.rtsm.ui.SmajActivity;

public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView gName;
    public ImageView gPhoto;
    Context context;

     public RecyclerViewHolders(final View itemView) {

        super(itemView);
        itemView.setOnClickListener(this);
        gName = itemView.findViewById(R.id.g_name);
        gPhoto = itemView.findViewById(R.id.photo);

    }

    @Override
    public void onClick(View view) {
        // getPosition is read at tap time, so the fixed indexes depend on the adapter listing its
        // items in this order.
        if (this.getPosition() == 0) {
            Intent intent = new Intent(view.getContext(), SmajActivity.class);
            intent.putExtra("member", "samaj");
            // NEW_TASK lets the view's context start the activity even when that context is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
        if (1 == this.getPosition()) {
            Intent intent = new Intent(view.getContext(), Marriage_searchActivity.class);
            intent.putExtra("member", "Marriage");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
        if (2 == this.getPosition()) {
        }
        if (3 == this.getPosition()) {
        }

    }

}
