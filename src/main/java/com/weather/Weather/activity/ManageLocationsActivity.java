package com.weather.Weather.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.weather.Weather.editlocation.EditLocationMainFragment;
import com.weather.Weather.editlocation.ManageLocationsAdapter;
import com.weather.dal.locations.SavedLocations;
import com.weather.dal.locations.SavedLocationsSnapshot;

/**
 * The "Manage Locations..." screen of the main screen's location list: it hosts the location
 * editor (EditLocationMainFragment) on the current place. The editor's portrait layout holds the
 * alert rows itself (its landscape form needs a host pane for them), so the screen stays portrait.
 */
public final class ManageLocationsActivity extends SherlockFragmentActivity {

    private EditLocationMainFragment editor;
    private boolean locationSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (!SavedLocations.get().createSnapshot().hasLocations()) {
            finish();
            return;
        }
        editor = new EditLocationMainFragment();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, editor).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The editor reads its views when given its place, so it gets it once they exist.
        if (editor != null && !locationSet) {
            getSupportFragmentManager().executePendingTransactions();
            SavedLocationsSnapshot snapshot = SavedLocations.get().createSnapshot();
            // A viewed place that is not in the list (index -1) has no row: the first row is edited.
            editor.setLocation(snapshot, Math.max(0,
                    ManageLocationsAdapter.getPositionFromIndex(snapshot, snapshot.getCurrentLocationIndex())));
            locationSet = true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
