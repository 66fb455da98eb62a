/*
 * Shows the user's locations in a scrolling list, each grouped with its glance alerts, and handles
 * swiping alerts away and turning alerts on or off with an undo snackbar. onCreateView wires the
 * swipe helper and scroll listener and builds the presenter with this fragment as its view.
 * updateGlanceAlerts, setupUI and updateViewPager all lead to updateAlertList, which reads alerts
 * through a content resolver and rebuilds the adapter from scratch. alertEnabled and alertDisabled
 * keep a command object, and alertChanged keeps a row position, so the snackbar's undo can reverse
 * the latest change and redraw that row. The swipe callback and scrollToLocation read
 * alertItemAdapter, which only updateAlertList assigns, so the list must be built before either
 * runs.
 */
package com.weather.personalization.glance;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.facade.GlanceUtil;
import com.weather.commons.facade.WeatherAlertUtil;
import com.weather.commons.glance.provider.GlanceAlert;
import com.weather.commons.glance.provider.GlanceAlertsManager;
import com.weather.commons.glance.provider.GlanceListItem;
import com.weather.commons.locations.LocationManager;
import com.weather.commons.push.ProductType;
import com.weather.dal2.locations.CurrentLocationChangeEvent;
import com.weather.dal2.locations.FixedLocations;
import com.weather.dal2.locations.FollowMe;
import com.weather.dal2.locations.SavedLocation;
import com.weather.personalization.glance.command.AlertCommand;
import com.weather.personalization.glance.command.AlertDisableCommand;
import com.weather.personalization.glance.command.AlertEnableCommand;
import com.weather.personalization.glance.ui.WGAlertCardView;
import com.weather.util.R;
import com.weather.util.prefs.TwcPrefs;

import java.util.ArrayList;
import java.util.List;

public class GlanceLocationFragment extends Fragment implements WeatherGlanceView, WGAlertCardView.AlertStatusChangeListener {

    /**
     * Row to redraw after an undo, as last reported through alertChanged; it stays 0 until the
     * first report.
     */
    private int alertChangedPosition;
    private GlanceLocationAlertItemAdapter alertItemAdapter;
    private RecyclerView alertRecyclerView;
    /**
     * Holds only the most recent enable or disable, so undo reverses just the latest change.
     */
    private AlertCommand alertCommand;
    private WeatherGlancePresenter presenter;
    private WeatherGlanceLocalyticsRecorder weatherGlanceLocalyticsRecorder;

    /**
     * Drag flags of 0 turn off dragging; left is the only swipe direction rows can have.
     */
    private final ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Returning false keeps rows from being reordered.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int position = viewHolder.getAdapterPosition();
            // The adapter row is mapped to its index in the alert list, and the alert is fetched
            // before the row is removed, so the lookup uses the list as it was when swiped.
            int alertPosition = alertItemAdapter.getGlanceMapOperation().getAlertListPosition(position);
            GlanceAlert glanceAlert = alertItemAdapter.getGlanceMapOperation().getGlanceAlert(alertPosition);
            alertItemAdapter.removeItem(position);
            alertItemAdapter.notifyItemRemoved(position);
            // The row is removed either way, but the presenter is asked to delete only when the
            // row mapped to an alert.
            if(glanceAlert != null) {
                presenter.deleteAlert(glanceAlert);
            }
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // location headers and enable rows can't be swiped away
            if(viewHolder instanceof GlanceLocationAlertItemAdapter.WGLocationItemHolder || viewHolder instanceof GlanceLocationAlertItemAdapter.WGAlertEnableItemHolder) {
                // Zero turns off swiping for these holders; every other row falls back to the left
                // swipe set in the constructor.
                return 0;
            }
            return super.getSwipeDirs(recyclerView, viewHolder);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.glance_location_fragment, container, false);
        alertRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(alertRecyclerView);
        weatherGlanceLocalyticsRecorder = LocalyticsHandler.getInstance().getGlanceAlertRecorder();
        // Gets this fragment as its view, a fresh alerts manager on the activity's content
        // resolver, and the shared analytics, preference and location singletons.
        presenter = new DefaultWeatherGlanceFragmentPresenter(this,
                new GlanceAlertsManager(getActivity().getContentResolver()),
                LocalyticsHandler.getInstance(),
                weatherGlanceLocalyticsRecorder,
                TwcPrefs.getInstance(),
                FollowMe.getInstance(),
                FixedLocations.getInstance());

        alertRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the scroll deltas are passed on; scroll state changes below go no further
                // than the base class.
                presenter.onScrolled(dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the activity handed over a location key, scroll to it once and clear it so later
        // resumes don't jump there again.
        presenter.resume();
        if(this.getActivity() instanceof WeatherGlanceActivity) {
            WeatherGlanceActivity weatherGlanceActivity = (WeatherGlanceActivity)getActivity();
            String locationKeyCounty = weatherGlanceActivity.getLocationKeyCounty();
            if(locationKeyCounty!= null) {
                scrollToLocation(locationKeyCounty);
                weatherGlanceActivity.setLocationKeyCounty(null);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    public void scrollToLocation(final String keyTypeCounty) {
        // The presenter turns the key into an adapter index using the current item count; an
        // offset of 0 puts that row at the top of the list.
        int position = presenter.getLocationIndex(keyTypeCounty,
                                                alertItemAdapter.getGlanceMapOperation(),
                                                alertRecyclerView.getAdapter().getItemCount());
        ((LinearLayoutManager)alertRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    /**
     * Grouping order is the follow-me location first, when there is one, then each fixed location
     * in list order, skipping null and blacklisted entries.
     */
    private void updateAlertList() {
        GlanceAlertsManager glanceAlertsManager = new GlanceAlertsManager(getActivity().getContentResolver());
        List<GlanceAlert> alerts = glanceAlertsManager.getAlerts();
        List<SavedLocation> locationList =  LocationManager.getLocationManager().getFixedLocations();
        List<GlanceLocationAlertsBundle> alertsBundles = new ArrayList<>();
        SavedLocation followMeLocation = FollowMe.getInstance().getLocation();
        // Filtering happens before grouping, so the follow-me and fixed-location bundles all draw
        // on the same reduced list.
        alerts = GlanceUtil.removeOldAlertOfSameProductAndLocation(alerts);

        if(followMeLocation != null) {
            alertsBundles.add(new GlanceLocationAlertsBundle(followMeLocation, createLocationArrayList(followMeLocation, alerts, true)));
        }
        else {
            // With no follow-me location, alerts tied to it are stripped so they can't land under
            // a fixed location.
            alerts = WeatherAlertUtil.removeFollowMeAlert(alerts);
        }
        for(SavedLocation location : locationList) {
            if(location != null && !location.isBlackListed()) {
                alertsBundles.add(new GlanceLocationAlertsBundle(location, createLocationArrayList(location, alerts, false)));
            }
        }

        // A new adapter and a new layout manager are set on every rebuild, so the list goes back
        // to its top.
        alertItemAdapter = new GlanceLocationAlertItemAdapter(alertsBundles, getActivity(), this, presenter);
        alertRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        alertRecyclerView.setAdapter(alertItemAdapter);
        // The count is the size of the whole fixed-location list, blacklisted or null entries
        // included, and leaves out the follow-me location.
        weatherGlanceLocalyticsRecorder.recordWeatherGlanceLocalytics(String.valueOf(locationList.size()), GlanceTags.GlanceAttributes.OF_LOCATIONS);
    }

    // Follow-me location keeps only rain, lightning and NWS alerts; fixed locations drop rain and lightning alerts.
    private List<GlanceAlert> createLocationArrayList(final SavedLocation savedLocation,
                                                      final List<GlanceAlert> alertList,
                                                      final boolean isFollowMe) {
        List<GlanceAlert> locationAlerts = new ArrayList<>();
        for(GlanceAlert glanceAlert : alertList) {
            SavedLocation location = glanceAlert.getSavedLocation();
            // Alerts are matched to a location by equal getKeyTypeCountry values; alerts with no
            // saved location are skipped, and savedLocation must not be null. A fixed location
            // with a real-time rain alert and an NWS alert keeps only the NWS one, while the
            // follow-me location would keep both.
            if(location != null && savedLocation.getKeyTypeCountry().equals(location.getKeyTypeCountry())) {
                if(isFollowMe) {
                    // Product types with no case here fall out of the switch and are left off.
                    switch (glanceAlert.getProductType()) {
                        case PRODUCT_REAL_TIME_RAIN: locationAlerts.add(glanceAlert);
                            break;
                        case PRODUCT_LIGHTNING_STRIKES: locationAlerts.add(glanceAlert);
                            break;
                        case PRODUCT_NATIONAL_WEATHER_SERVICE: locationAlerts.add(glanceAlert);
                            break;
                    }
                } else {
                    if(glanceAlert.getProductType() != ProductType.PRODUCT_REAL_TIME_RAIN && glanceAlert.getProductType() != ProductType.PRODUCT_LIGHTNING_STRIKES) {
                        locationAlerts.add(glanceAlert);
                    }
                }
            }
        }
        return locationAlerts;
    }

    @Override
    public void updateGlanceAlerts() {
        setupUI();
    }

    private void changeAlertCard(final int alertPosition) {
            // Only notifies the adapter; the row is redrawn from whatever state its item now
            // holds.
            alertRecyclerView.getAdapter().notifyItemChanged(alertPosition);
    }

    @Override
    public void showAlertEnabledSnackBar(final GlanceListItem glanceListItem) {
        ProductType productType = glanceListItem.getProductType();
        SavedLocation savedLocation = glanceListItem.getSavedLocation();
        // With no saved location, the message gets an empty location name.
        String locationName = savedLocation != null ? savedLocation.getLocationNameWithOutZipCode() : "";
        Context context = getActivity();
        // The product's title and the location name are formatted into the enable message.
        String message = context.getString(R.string.snackbar_enable, context.getResources().getString(productType.getTitleResId()), locationName);
        Snackbar snackbar = Snackbar.make(alertRecyclerView, message, Snackbar.LENGTH_LONG);
        // The undo action is the shared listener, which reverses whatever is in alertCommand when
        // it is tapped.
        snackbar.setAction(this.getString(R.string.glance_undo), mOnClickListener);
        int color = getResources().getColor(R.color.twcNikkiBlue);
        snackbar.setActionTextColor(color);
        snackbar.show();
    }

    @Override
    public void updateViewPager(final int tabNumber, final boolean value) {
        // Both arguments are ignored; the list is simply rebuilt.
        updateGlanceAlerts();
    }

    @Override
    public void setupUI() {
        updateAlertList();
    }

    @Override
    public void showAlertDisabledSnackBar(final GlanceListItem glanceListItem) {
        ProductType productType = glanceListItem.getProductType();
        SavedLocation savedLocation = glanceListItem.getSavedLocation();
        // Same layout as the enabled snackbar, with the disable message instead.
        String locationName = savedLocation != null ? savedLocation.getLocationNameWithOutZipCode() : "";
        Context context = getActivity();
        String message = context.getString(R.string.snackbar_disable, context.getResources().getString(productType.getTitleResId()), locationName);
        Snackbar snackbar = Snackbar.make(alertRecyclerView, message, Snackbar.LENGTH_LONG);
        snackbar.setAction(this.getString(R.string.glance_undo), mOnClickListener);
        int color = getResources().getColor(R.color.twcNikkiBlue);
        snackbar.setActionTextColor(color);
        snackbar.show();
    }

    @Override
    public void openCurrentCondition(SavedLocation currentLocation) {
        LocationManager locationManager = LocationManager.getLocationManager();
        // Makes the chosen location current, marked as user-selected, then closes the activity.
        locationManager.setCurrentLocation(currentLocation, "GLANCE_SEE_CURRENT_CONDITIONS", CurrentLocationChangeEvent.Cause.USER_SELECTED);
        this.getActivity().finish();
    }

    @Override
    public void alertEnabled(GlanceListItem alert) {
        // The command is stored before the presenter is told, so a snackbar shown during that call
        // already has something to undo.
        alertCommand = new AlertEnableCommand(presenter, alert);
        presenter.alertEnabled(alert, false);
    }

    @Override
    public void alertDisabled(GlanceListItem alert) {
        alertCommand = new AlertDisableCommand(presenter, alert);
        // Same as enabling, with a disable command, so undo turns the alert back on.
        presenter.alertDisabled(alert, false);
    }

    @Override
    public void alertChanged(int position) {
        alertChangedPosition = position;
    }

    /**
     * Does nothing before the first enable or disable; otherwise it undoes the latest command and
     * redraws the row at alertChangedPosition.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(alertCommand != null) {
                alertCommand.undo();
                changeAlertCard(alertChangedPosition);
            }
        }
    };
}
