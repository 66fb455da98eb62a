package com.weather.Weather.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weather.Weather.R;
import com.weather.dal.locations.FollowMeStatus;
import com.weather.dal.locations.LocationChange;
import com.weather.dal.locations.LocationChangeBroadcaster;
import com.weather.dal.locations.SavedLocations;
import com.weather.dal.locations.SavedLocationsSnapshot;
import com.weather.dal.locations.TwcLocation;
import com.weather.dal.util.ChangeBroadcaster;

/**
 * The rows of the main screen's location spinner (the action bar's list navigation): row 0 is find
 * me (the follow-me location when there is one), rows 1..count the saved locations at index row - 1,
 * and row count + 1 "Manage Locations...". A row's id is its position. While registered (from
 * construction until {@link #unregister}) it follows the location changes.
 */
public class WeatherLocationListAdapter extends BaseAdapter implements ChangeBroadcaster.ChangeListener<LocationChange> {
    private final Context context;
    private final LayoutInflater inflater;
    private SavedLocationsSnapshot snapshot;

    public WeatherLocationListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        snapshot = SavedLocations.get().createSnapshot();
        register();
    }

    public void register() {
        LocationChangeBroadcaster.get().addListener(this);
    }

    public void unregister() {
        LocationChangeBroadcaster.get().removeListener(this);
    }

    @Override
    public void onChange(LocationChange change) {
        snapshot = change.getSnapshot();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return snapshot.getCount() + 2;
    }

    @Override
    public Object getItem(int position) {
        return getLabel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String getLabel(int position) {
        if (position == 0) {
            FollowMeStatus followMe = snapshot.getFollowMeStatus();
            return followMe == null ? context.getString(R.string.find_me) : followMe.getLocation().getName();
        }
        if (position > snapshot.getCount()) {
            return context.getString(R.string.manage_locations);
        }
        TwcLocation location = snapshot.getLocationFromList(position - 1);
        return location.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
        view.setText(getLabel(position));
        return view;
    }
}
