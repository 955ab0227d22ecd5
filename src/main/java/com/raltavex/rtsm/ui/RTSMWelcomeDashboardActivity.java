/*
 * Sets up the toolbar, a grid of two tiles and the options menu. Each menu choice builds its
 * Intent inside one switch, and all choices share a single startActivity call. Ids that match no
 * case go to the superclass.
 */
package com.raltavex.rtsm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltavex.rtsm.R;
import com.raltavex.rtsm.adapter.RecyclerViewAdapter;

/**
 * Home screen after login. Its tiles open the searches (RecyclerViewHolders acts on their
 * positions) and its menu opens the guardian's own screens.
 */
public class RTSMWelcomeDashboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtsm_welcome_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Two columns, so the two tiles sit side by side in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Position 0 is the member search and 1 the matrimonial search.
        recyclerView.setAdapter(new RecyclerViewAdapter(
                new String[]{"Member Search", "Matrimonial Search"},
                new int[]{R.drawable.tile_member, R.drawable.tile_matrimonial}));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.my_id_card:
                intent = new Intent(this, MyIDProfileActivity.class);
                break;
            case R.id.update_profile:
                intent = new Intent(this, UpdateProfileActivity.class);
                // The value is the title the update screen shows; DashboardTest reads it back from
                // title_icon.
                intent.putExtra("member", "Update Profile");
                break;
            case R.id.my_profiles:
                intent = new Intent(this, MatrimonialAddNewListActivity.class);
                break;
            default:
                // Unmatched ids return here, before startActivity, so intent is never used without
                // being set.
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        // True marks the item as handled.
        return true;
    }
}
