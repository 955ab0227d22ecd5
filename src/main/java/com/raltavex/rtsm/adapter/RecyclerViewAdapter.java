/*
 * Binds two parallel arrays into tiles: position i shows names[i] with drawable photos[i]. The
 * count comes from names alone, so photos must be at least as long as names or binding throws
 * ArrayIndexOutOfBoundsException.
 */
package com.raltavex.rtsm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raltavex.rtsm.R;

/**
 * The dashboard's tiles: a name and a picture each, held by RecyclerViewHolders.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

    private final String[] names;
    private final int[] photos;

    public RecyclerViewAdapter(String[] names, int[] photos) {
        // The arrays are kept by reference and are not copied.
        this.names = names;
        this.photos = photos;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the tile its layout params, and false leaves attaching the view to
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_tile, parent, false);
        return new RecyclerViewHolders(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        holder.gName.setText(names[position]);
        holder.gPhoto.setImageResource(photos[position]);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
