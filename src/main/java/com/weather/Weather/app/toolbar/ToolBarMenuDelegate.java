/*
 * Sets up the main screen's toolbar and location search. The constructor stores the views, then
 * wires the toolbar and the LocationSearchView. The toolbar gets the location name, the GPS icon,
 * status-bar padding and a ToolbarPresenter bound to the module list. Taps on the location name or
 * the search menu icon record an event and then open the search view through
 * launchSearchExperience. A picked result comes back through onSearchItemSelected and is passed on
 * as a user-selected location change.
 */
package com.weather.Weather.app.toolbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.common.base.Preconditions;
import com.weather.Weather.R;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.news.ui.toolbar.ToolbarPresenter;
import com.weather.Weather.news.ui.toolbar.ToolbarView;
import com.weather.Weather.search.LocationSearchView;
import com.weather.Weather.search.OnSearchItemSelectedListener;
import com.weather.Weather.search.SearchViewState;
import com.weather.Weather.search.model.LocationSearchItem;
import com.weather.Weather.search.providers.FavoritesProvider;
import com.weather.Weather.search.providers.PermissionProvider;
import com.weather.Weather.search.providers.impl.LocationFollowMeProvider;
import com.weather.Weather.search.providers.impl.LocationSearchProvider;
import com.weather.Weather.search.providers.impl.LocationWeatherIconProvider;
import com.weather.Weather.ui.StackableTextView;
import com.weather.Weather.util.ViewUtils;
import com.weather.commons.analytics.LocalyticsLocationEvent;
import com.weather.commons.app.StatusBarUtil;
import com.weather.Weather.app.ToolBarManager;
import com.weather.Weather.locations.LocationManager;
import com.weather.commons.locations.LocationSearchItemReceiver;
import com.weather.dal2.locations.CurrentLocationChangeEvent;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.metric.bar.EventBuilders;
import com.weather.util.metric.bar.RecorderHelper;
import com.weather.util.ui.CompositeOnScrollListener;

public class ToolBarMenuDelegate implements OnSearchItemSelectedListener<LocationSearchItem> {

    private final Toolbar toolbar;
    private final LocationSearchView searchView;
    private final ListView moduleListView;
    private final CompositeOnScrollListener compositeOnScrollListener;
    private StackableTextView locationNameStackableTextView;
    private View gpsIconView;

    public ToolBarMenuDelegate(final AppCompatActivity appCompatActivity,
                               final ListView moduleListView, final Toolbar toolbar,
                               final CompositeOnScrollListener compositeOnScrollListener,
                               final FavoritesProvider locationFavoritesProvider,
                               final PermissionProvider permissionProviderForLocation) {
        // Assigned before setup so setupSearchView can use it. findViewById gives null when the
        // layout lacks the view, and the search setup and launch paths check for that.
        this.searchView = (LocationSearchView)appCompatActivity.findViewById(R.id.search_view);
        this.moduleListView = moduleListView;
        this.toolbar = toolbar;
        this.compositeOnScrollListener = compositeOnScrollListener;
        // Order matters: setupToolBar hands moduleListView and compositeOnScrollListener to the
        // toolbar presenter, so both must be assigned above.
        setupToolBar(appCompatActivity);
        setupSearchView(appCompatActivity, locationFavoritesProvider, permissionProviderForLocation);
    }

    private void setupToolBar(@NonNull final AppCompatActivity appCompatActivity) {
        toolbar.setContentInsetStartWithNavigation(appCompatActivity.getResources().getDimensionPixelOffset(2131494012));

        ToolBarManager.initialize(appCompatActivity, toolbar, false, false);
        // checkNotNull throws a NullPointerException right away if the layout lacks this view; the
        // GPS icon lookup below is not checked.
        View stackableTextView = Preconditions.checkNotNull(appCompatActivity.findViewById(R.id.toolbar_stackable_location_name));
        // Tapping the name records a search-bar text-field event, then opens search revealing from
        // the tapped view.
        locationNameStackableTextView = new StackableTextView(stackableTextView, view -> {
            trackLocationNameClick();
            launchSearchFlowWithView(view);
        });

        gpsIconView = appCompatActivity.findViewById(R.id.toolbar_gps_icon);

        View toolBarView = Preconditions.checkNotNull(appCompatActivity.findViewById(R.id.toolbar_frame));
        StatusBarUtil.adjustTopViewPaddingForTransparentStatusBar(appCompatActivity, toolBarView);

        // Both margins get the same offset.
        ToolbarView newsToolbarView = new ToolbarView(appCompatActivity, toolBarView, false, false);

        int marginFlatStart = appCompatActivity.getResources().getDimensionPixelOffset(2131493515);

        newsToolbarView.setMarginOffset(marginFlatStart, marginFlatStart);

        ToolbarPresenter toolbarPresenter = new ToolbarPresenter(newsToolbarView);
        // Hands the module list and the shared composite scroll listener to the toolbar presenter.
        toolbarPresenter.bindTo(moduleListView, compositeOnScrollListener);
    }

    private void trackLocationNameClick() {
        final Context ctx = FlagshipApplication.getInstance().getApplicationContext();

        RecorderHelper.capture(ctx, new EventBuilders.EventCallToActionBuilder()
                .setDataName("search-bar-text-field-touched")
                .setSource("search-bar")
                .build());
    }

    /**
     * Adds only the search action to the menu.
     */
    public void onCreateOptionsMenu(final Menu menu, final AppCompatActivity activity) {
        addSearchMenu(menu);
    }

    private void addSearchMenu(final Menu menu) {
        final MenuItem item = menu.add("search");
        // SHOW_AS_ACTION_ALWAYS keeps the icon in the bar instead of the overflow. The listener
        // goes on the action view because a custom action view takes the taps itself, so
        // onOptionsItemSelected does not receive them.
        item.setActionView(2130968949).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        final View searchMenuActionView = item.getActionView();
        searchMenuActionView.setOnClickListener(new SearchOnClickListener(this, new MenuItemSearchClickToCallTracker()));
    }


    @Override
    public void onSearchItemSelected(final LocationSearchItem searchItem, final LocalyticsLocationEvent.SearchBy searchLocationBy) {
		SavedLocation newCurrentLocation = searchItem.getLocation();
		LocationSearchItemReceiver.UserData userData = new LocationSearchItemReceiver.UserData(newCurrentLocation);
        new LocationSearchItemReceiver<>(CurrentLocationChangeEvent.Cause.USER_SELECTED).onCompletion(searchItem.getLocation(), userData);
    }

    public void launchSearchFlowWithView(View view) {
        // Opens search with an empty query, revealing from the tapped view.
        launchSearchExperience("", view);
    }

    public void launchSearchFlowWithQuery(String query) {
        // A null view leaves the reveal center as it was last set.
        launchSearchExperience(query, null);
    }

    /**
     * Does nothing when the layout had no search view.
     */
    private void launchSearchExperience(String query, View searchViewButton) {
        if (searchView != null) {
            if (searchViewButton != null) {
                // center[0] is x and center[1] is y of the view's center in screen coordinates.
                int[] center = ViewUtils.getViewCenterRelativeToScreen(searchViewButton);
                searchView.setRevealCenter(center[0], center[1]);
            }

            // Turns the text watcher on, requests keyboard focus after the text is set, and marks
            // the text as internal input.
            searchView.showWith(new SearchViewState(
                    query,
                    SearchViewState.TextWatcherFeature.TEXT_WATCHER_ON,
                    SearchViewState.RequestKeyboardFocusFeature.REQUEST_KEYBOARD_FOCUS_AFTER_TEXT_OP,
                    SearchViewState.TextInputSource.INTERNAL
            ));
        }
    }

    private void setupSearchView(final AppCompatActivity appCompatActivity, final FavoritesProvider locationFavoritesProvider,
                                 final PermissionProvider permissionProviderForLocation) {
        // Without a search view no providers or listener are registered, so onSearchItemSelected
        // is never called.
        if (searchView == null) {
            return;
        }
        searchView.setActivity(appCompatActivity);
        searchView.setProviders(
                new LocationSearchProvider(appCompatActivity),
                locationFavoritesProvider,
                new LocationWeatherIconProvider(appCompatActivity, FlagshipApplication.getInstance().getWeatherDataManager()),
                new LocationFollowMeProvider(LocationManager.getLocationManager()),
                permissionProviderForLocation
        );
        // Registering this delegate routes picked results to onSearchItemSelected.
        searchView.setOnSearchItemSelectedListener(this);
    }

    /**
     * locationNameStackableTextView is created in setupToolBar during construction, so this can be
     * called any time afterwards.
     */
    public void setToolbarLocationName(final String title) {
        locationNameStackableTextView.setText(title);
    }

    /**
     * GONE also frees the icon's layout space, unlike INVISIBLE.
     */
    public void hideGpsIconView() {
        gpsIconView.setVisibility(View.GONE);
    }

    public void showGpsIconView() {
        gpsIconView.setVisibility(View.VISIBLE);
    }

    public void hideSearchView() {
    	LogUtil.d("ToolBarMenuDelegate", LoggingMetaTags.TWC_UI, "hideSearchView call searchView.hide");
        searchView.hide();
    }
}
