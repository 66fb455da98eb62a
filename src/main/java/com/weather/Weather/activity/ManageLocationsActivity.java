package com.weather.Weather.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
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

    // ActionBarSherlock 4.4's Watson (the base of SherlockFragmentActivity) hands the menu to the
    // fragments through support-v4 r18's FragmentActivity.mFragments, a field of another type in
    // support-v4 28 (NoSuchFieldError). No fragment of this screen adds menu items, so the panel
    // callbacks go to the activity's own menu methods alone.
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return featureId == Window.FEATURE_OPTIONS_PANEL && onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return featureId == Window.FEATURE_OPTIONS_PANEL && onPrepareOptionsMenu(menu) && menu.hasVisibleItems();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return featureId == Window.FEATURE_OPTIONS_PANEL && onOptionsItemSelected(item);
    }
}
