/*
 * A base fragment for weather screens that keeps the current saved location, its index, tab
 * position and visibility, and tells subclasses when to refresh through the updateOnVisible and
 * updateTimeStamp hooks. onCreate restores name, location and tab from saved state when present,
 * otherwise from arguments, and onSaveInstanceState writes the same keys back. Between onResume
 * and onPause it listens on LocationChangeBroadcaster and re-reads the current location from a
 * SavedLocations snapshot. setUserVisibleHint also triggers updateOnVisible and a page beacon.
 */
package com.weather.Weather.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weather.dal.locations.LocationChange;
import com.weather.dal.locations.LocationChangeBroadcaster;
import com.weather.dal.locations.SavedLocations;
import com.weather.dal.locations.SavedLocationsSnapshot;
import com.weather.dal.locations.TwcLocation;
import com.weather.dal.util.ChangeBroadcaster;

public class BaseWeatherFragment extends Fragment implements ChangeBroadcaster.ChangeListener<LocationChange> {

    /**
     * These keys are shared by onCreate and onSaveInstanceState, so renaming one side breaks state
     * restore.
     */
    protected static final String KEY_TAB_POSITION = "tabPosition";
    protected static final String LOCATION_KEY = "location";
    protected static final String FRAGMENT_NAME_KEY = "fragmentName";

    private static final String TAG = "BaseWeatherFragment";

    protected TwcLocation location;
    /**
     * This stays -1 until onResume or a CURRENT/INITIAL change reads the index from a snapshot.
     */
    protected int locationIndex = -1;
    protected int tabPosition;
    protected long lastUpdatedValue;
    /**
     * Set only by setUserVisibleHint, and kept apart from Fragment.isVisible.
     */
    protected boolean isActuallyVisible;
    protected boolean isResumed;
    protected String fragmentName;

    protected String getSlotName() {
        return "weather.now";
    }


    /**
     * Any value set here before onResume is replaced there by the snapshot's current location.
     */
    public void setLocation(TwcLocation location) {
        this.location = location;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }



    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }


    /**
     * Called from onResume, from setUserVisibleHint(true) and from onChange, so one showing can
     * run it more than once.
     */
    public void updateOnVisible() {
        // override me
    }

    public void reOrient() {
        // override me
    }


    @Override
    public void onAttach(Activity activity) {
        Log.i(TAG, "onAttach of " + fragmentName);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // CALL THIS FIRST TO GUARANTEE LIFECYLCE
        // If saved state exists it replaces the arguments entirely, so a key missing from it is
        // not taken from the arguments; a missing tab position reads as 0.
        Bundle args = getArguments();
        if (savedInstanceState != null) {
            args = savedInstanceState;
        }
        if (args != null) {
            fragmentName = args.getString(FRAGMENT_NAME_KEY);
            location = (TwcLocation) args.getSerializable(LOCATION_KEY);
            tabPosition = args.getInt(KEY_TAB_POSITION);
        }
        Log.i(TAG, "onCreate of " + fragmentName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView of " + fragmentName);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated of " + fragmentName);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
       Log.i(TAG, "onStart of " + fragmentName);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // The snapshot is read before the listener is added, so the fields are current before any
        // change arrives.
        final SavedLocationsSnapshot snapshot = SavedLocations.get().createSnapshot();
        location = snapshot.getCurrentLocation(); // data might be stale if you paged on the screen
        locationIndex = snapshot.getCurrentLocationIndex();// data might be stale if you paged on the screen
        // Removed again in onPause, so location changes made while paused reach this fragment only
        // through the next onResume snapshot.
        LocationChangeBroadcaster.get().addListener(this);
        Log.i(TAG, "calling updateOnVisible from BaseWeatherFragment.onResume");
        updateOnVisible();
        Log.i(TAG, "onResume of " + fragmentName);
    }

    @Override
    public void onPause() {
        isResumed = false;
        LocationChangeBroadcaster.get().removeListener(this);
        Log.i(TAG, "onPause of " + fragmentName);
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop of " + fragmentName);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.i(TAG, "onDestroyView of " + fragmentName);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy of " + fragmentName);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.i(TAG, "onDetach of " + fragmentName);
        super.onDetach();
    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the three keys onCreate reads back; the location goes in as a Serializable.
        outState.putString(FRAGMENT_NAME_KEY, fragmentName);
        outState.putSerializable(LOCATION_KEY, location);
        outState.putInt(KEY_TAB_POSITION, tabPosition);
        super.onSaveInstanceState(outState);
    }

    protected void sendDisplayPageBeacon() {
        Log.d(TAG, "cfg- sendbeacon from fragment");
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The else branch below covers every false value, so the visible flag always tracks the
        // latest hint.
        if (isVisibleToUser) {
            Log.d(TAG, fragmentName + " is now visible");
            isActuallyVisible = true;
            Log.i(TAG, "calling from BaseWeatherFragment.setUserVisibleHint");
            updateOnVisible();
            sendDisplayPageBeacon();
        } else if (!isVisibleToUser) {
            Log.d(TAG, fragmentName + " is now invisible");
            isActuallyVisible = false;
        }
    }


    @Override
    public void onChange(final LocationChange change) {
        Log.i(TAG, "onChange in fragment: " + fragmentName);
        Log.i(TAG, "onChange flags:" + change.getFlags());
        final SavedLocationsSnapshot snapshot = change.getSnapshot();
        // For CURRENT or INITIAL changes the location and index come from the change's own
        // snapshot. The timestamp is pushed only when the snapshot has locations, because
        // getLastUpdatedTime takes an index into them.
        if (change.getFlags().contains(LocationChange.Flags.CURRENT) || change.getFlags().contains(LocationChange.Flags.INITIAL)) {
            location = snapshot.getCurrentLocation();
            locationIndex = snapshot.getCurrentLocationIndex();
            Log.i(TAG, "calling from BaseWeatherFragment.onChange");
            updateOnVisible();
            if (snapshot.hasLocations()) {
                lastUpdatedValue = snapshot.getLastUpdatedTime(snapshot.getCurrentLocationIndex());
                this.updateTimeStamp(lastUpdatedValue);
            }
        }
        // This is checked independently of the block above, so a change carrying both CURRENT and
        // UPDATED can call updateTimeStamp twice. It only acts when the updated index is the
        // current one.
        if (change.getFlags().contains(LocationChange.Flags.UPDATED)) {
            final int index = change.getIndex();
            if (index == snapshot.getCurrentLocationIndex()){
                final long lastUpdate = snapshot.getLastUpdatedTime(index);
                this.updateTimeStamp(lastUpdate);
            }
        }
    }

    /**
     * A hook for subclasses, given the last-updated time of the current location.
     */
    protected void updateTimeStamp(long lastUpdate) {
        // override me
    }


}
