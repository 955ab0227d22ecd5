/*
 * Binds a list of matrimonial records into RecyclerView rows and opens a detail screen when a row
 * is tapped. onCreateViewHolder inflates each row once and caches its views in ViewHolder.
 * onBindViewHolder fills the text fields from the record at that position and loads the profile
 * image with Picasso. It also sets a click on the viewonclick image that forwards the record's
 * fields as Intent extras.
 */
package com.raltavex.rtsm.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raltavex.rtsm.R;
import com.raltavex.rtsm.model.Matrimonial_response;
import com.raltavex.rtsm.ui.MatrimonialViewActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyMatriomonialAdapter extends RecyclerView.Adapter<MyMatriomonialAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept as the caller's own list, so getItemCount and binding read it live, and changes need a
     * notify call.
     */
    private List<Matrimonial_response> matrimonialResponses;
    private LayoutInflater inflater;


    public MyMatriomonialAdapter(Context context, List<Matrimonial_response> matrimonialResponses) {

        this.matrimonialResponses = matrimonialResponses;
        this.context = context;
        // Built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // still applies the layout params from the row's XML.
        View view = inflater.inflate(R.layout.singl_layut, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // position indexes this list directly, so it is always below getItemCount.
        final Matrimonial_response myListData = matrimonialResponses.get(position);

        Log.v("Response----", "Response" + myListData.getDob());
        holder.name.setText(myListData.getChild_name());
        holder.education.setText(myListData.getEducation());
        holder.age.setText(myListData.getAge());
        holder.dob.setText("Dob : " + myListData.getDob());

        // A new listener is set on every bind and replaces the one from the row's earlier record,
        // so a recycled row opens the record it now shows.
        holder.viewonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, MatrimonialViewActivity.class);
                intent.putExtra("guardian_id", myListData.getGuardian_id());
                intent.putExtra("child_id", myListData.getChild_id());
                intent.putExtra("name", myListData.getChild_name());
                intent.putExtra("education", myListData.getEducation());
                intent.putExtra("age", myListData.getAge());
                intent.putExtra("dob", myListData.getDob());

                // NEW_TASK lets startActivity work from a context that is not an activity.
                // CLEAR_TOP closes any activities above an existing MatrimonialViewActivity in the
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // The record's image_path is appended as-is to a fixed base address to form the image URL.
        String mainURL = "https://portal.example/" + myListData.image_path;
        Log.v("ImageUrl", "IUmageurl" + mainURL);
        // Calling into() cancels any earlier Picasso load for this ImageView, so a recycled row
        // does not end up with the previous record's image.
        Picasso.with(context)
                .load(mainURL)
                .placeholder(
                        ContextCompat.getDrawable(context,
                                R.drawable.profile_pick))  //optional
                .error(ContextCompat.getDrawable(context,
                        R.drawable.profile_pick))         //optional
                .into(holder.imageView);

    }


    @Override
    public int getItemCount() {
        return matrimonialResponses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, viewonclick;
        public RelativeLayout relativeLayout;
        public TextView name, gender, age, education, dob;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.viewonclick = itemView.findViewById(R.id.viewonclick);
            this.age = itemView.findViewById(R.id.age);

            this.education = itemView.findViewById(R.id.education);
            this.gender = itemView.findViewById(R.id.gender);
            this.dob = itemView.findViewById(R.id.dob);
            this.name = itemView.findViewById(R.id.name);
        }
    }
}
