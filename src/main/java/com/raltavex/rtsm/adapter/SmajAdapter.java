/*
 * Binds search results into RecyclerView rows and opens a single-profile screen when a row is
 * tapped. Each row reads from the nested data list of the result at its position, using that same
 * position as the inner index. So result i shows the i-th entry of its own data list, and that
 * list must hold more than i entries. The name, image and click target all come from that one
 * entry.
 */
package com.raltavex.rtsm.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raltavex.rtsm.R;
import com.raltavex.rtsm.model.SmajSearchResoinse;
import com.raltavex.rtsm.ui.SmajSingleViewActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SmajAdapter extends RecyclerView.Adapter<SmajAdapter.ViewHolder> {

    private Context context;
    private List<SmajSearchResoinse> smajSearchResoinses;
    private LayoutInflater inflater;


    public SmajAdapter(Context context, List<SmajSearchResoinse> smajSearchResoinses) {

        this.smajSearchResoinses = smajSearchResoinses;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.smaj_list_layut, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final SmajSearchResoinse myListData = smajSearchResoinses.get(position);

        // Shows the name followed by the city_id in brackets: user_name "A" and city_id "7" give
        // A(7).
        holder.name.setText(myListData.data.get(position).user_name+"("+myListData.data.get(position).city_id+")");
        holder.marital_status.setText(myListData.data.get(position).marital_status);


        // Set again on each bind, and the captured record and position decide which guardian_id is
        // sent.
        holder.viewdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               Intent intent = new Intent(context, SmajSingleViewActivity.class);
                intent.putExtra("guardian_id", myListData.data.get(position).guardian_id);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // Builds the URL the same way as the matrimonial rows, appending the entry's image_path to
        // the fixed base address.
        String mainURL = "https://portal.example/" + myListData.data.get(position).image_path;
        Log.v("ImageUrl", "IUmageurl" + mainURL);

        // Loads into the row's imageView, showing profile_pick while loading and when the load
        // fails.
        Picasso.with(context)
                .load(mainURL)
                .placeholder(
                        ContextCompat.getDrawable(context, R.drawable.profile_pick))  //optional
                .error(ContextCompat.getDrawable(context, R.drawable.profile_pick))         //optional
                .into(holder.imageView);

    }


    @Override
    public int getItemCount() {
        // Counts top-level results, not the entries in their data lists.
        return smajSearchResoinses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView viewdetails, imageView;
        public TextView name, gender, marital_status, education, city, state;

        public ViewHolder(View itemView) {
            super(itemView);
            this.viewdetails = itemView.findViewById(R.id.viewdetails);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.gender = itemView.findViewById(R.id.gender);
            this.marital_status = itemView.findViewById(R.id.marital_status);
          this.name = itemView.findViewById(R.id.name);
        }
    }
}
