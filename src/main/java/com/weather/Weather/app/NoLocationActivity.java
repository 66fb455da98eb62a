/*
 * Screen shown while the app has no location: if the location manager already has one it returns
 * RESULT_OK at once, otherwise it shows a location search. The user can pick a search result,
 * which is passed to the location manager as the active location. The user can also tap the
 * permission icon, which requests fine foreground location permission and may turn on follow-me.
 * Closing is driven mostly by bus events: while started, the activity is registered on the bus,
 * and onLocationChange finishes with RESULT_OK when follow-me activates or the active location
 * changes. The pending permission request lives in a SerialDisposable that is disposed on destroy.
 */
package com.weather.Weather.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Subscribe;
import com.weather.Weather.R;
import com.weather.Weather.analytics.LocalyticsLocationEvent;
import com.weather.Weather.facade.WeatherDataManager;
import com.weather.Weather.locations.LocationManager;
import com.weather.Weather.search.LocationSearchView;
import com.weather.Weather.search.OnSearchItemSelectedListener;
import com.weather.Weather.search.SearchViewState;
import com.weather.Weather.search.model.LocationSearchItem;
import com.weather.Weather.search.model.LocationSuggestionSearchItem;
import com.weather.Weather.search.providers.FavoritesProvider;
import com.weather.Weather.search.providers.PermissionProvider;
import com.weather.Weather.search.providers.RecentsProvider;
import com.weather.Weather.search.providers.impl.LocationFollowMeProvider;
import com.weather.Weather.search.providers.impl.LocationSearchProvider;
import com.weather.Weather.search.providers.impl.LocationWeatherIconProvider;
import com.weather.Weather.ui.ViewUtils;
import com.weather.Weather.util.permissions.EnableDeviceLocationDialog;
import com.weather.Weather.util.permissions.LocationGrantedHelper;
import com.weather.dal2.locations.ActiveLocationChangeEvent;
import com.weather.dal2.locations.FollowMe;
import com.weather.dal2.locations.LocationChange;
import com.weather.dal2.locations.SavedLocation;
import com.weather.dal2.system.TwcBus;
import com.weather.util.android.ApiUtils;
import com.weather.util.lbs.LbsUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.permissions.LocationPermissionRequester;
import com.weather.util.permissions.LocationPermissionType;
import com.weather.util.permissions.PermissionLevel;
import com.weather.util.prefs.PrefsStorage;
import com.weather.util.prefs.TwcPrefs;

import io.reactivex.disposables.SerialDisposable;
import io.reactivex.functions.Consumer;

import java.util.Collection;

import javax.inject.Inject;

import kotlin.Unit;

public final class NoLocationActivity extends TWCBaseActivity implements OnSearchItemSelectedListener<LocationSuggestionSearchItem> {

    private static final String TAG = "NoLocationActivity";

    @Inject
    ApiUtils apiUtils;
    @Inject
    TwcBus bus;
    @Inject
    LocationManager locationManager;
    @Inject
    LocationGrantedHelper locationGrantHelper;
    @Inject
    LbsUtil lbsUtil;
    @Inject
    FavoritesProvider<LocationSuggestionSearchItem> locationFavoritesProvider;
    @Inject
    RecentsProvider<LocationSuggestionSearchItem> locationRecentsProvider;
    @Inject
    LocationWeatherIconProvider locationWeatherIconProvider;
    @Inject
    PrefsStorage<TwcPrefs.Keys> prefs;
    @Inject
    WeatherDataManager weatherDataManager;
    @Inject
    LocationPermissionRequester locationPermissionRequester;

    /**
     * Holds only the latest permission request; setting a new one disposes the previous
     * subscription, so repeated taps on the permission icon never leave several callbacks alive.
     */
    private final SerialDisposable locationPermissionDisposable = new SerialDisposable();
    private LocationSearchView searchView;
    private TextView messageView;
    private Snackbar snackbar;

    @Override
    public void onCreateSafe(final Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        // Injection has to happen before the next line reads locationManager.
        FlagshipApplication.getInstance().getActivityDiComponent(this).inject(this);
        // With a location already present the layout is never inflated, so searchView and
        // messageView stay null on this path.
        if (locationManager.hasLocation()) {
            setResult(RESULT_OK);
            finish();
        } else {
            setContentView(com.weather.Weather.R.layout.search_for_location);
            messageView = findViewById(com.weather.Weather.R.id.message);
            StatusBarUtil.adjustTopViewPaddingForTransparentStatusBar(this, findViewById(com.weather.Weather.R.id.search_for_location));
            setupToolBar();
            setupSearchView();

            // Opens the search right away; a null icon means no reveal center is set.
            focusSearchView(null);
        }
    }

    @Override
    public void onDestroySafe() {
        // Cancels a still-pending permission result so its callback cannot reach views of a
        // destroyed activity.
        locationPermissionDisposable.dispose();
        super.onDestroySafe();
    }

    /**
     * Requests the fine foreground location permission and, when granted, tries to use the device's current location.
     * NOTE: Will bring up the displays to ask for permissions to determine location using gps if not already enabled
     */
    private void findLocationWithLbsWithCheck() {
        // Clears the search and any earlier settings-failure snackbar before the permission prompt
        // appears.
        searchView.hide();
        if (snackbar != null) {
            snackbar.dismiss();
        }

        locationPermissionDisposable.set(
            locationPermissionRequester
                .request(LocationPermissionType.Foreground.Fine.INSTANCE)
                .subscribe(new Consumer<PermissionLevel>() {
                    @Override
                    public void accept(PermissionLevel permissionLevel) {
                        LogUtil.d(TAG, LoggingMetaTags.TWC_PERMISSIONS, "permission requested: permissionLevel=%s",
                                                      permissionLevel);

                        // DENIED and UNKNOWN both drop follow-me and reopen the search, so the
                        // user can type a place instead; every other level falls through to
                        // default.
                        switch (permissionLevel) {
                            case DENIED:
                            case UNKNOWN:
                                LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "onLocationPermissionDenied");
                                FollowMe.getInstance().removeFollowMe();
                                focusSearchView(null);
                                break;

                            default:
                                // The helper may ask the user to turn on device location; if that
                                // settings step fails, the listener shows the indefinite snackbar.
                                // Only FOLLOW_ME_ALREADY_ACTIVATED closes the screen here; for
                                // other states the activity stays open until a later
                                // LocationChange arrives through onLocationChange.
                                LocationGrantedHelper.LocationState locationState = new LocationGrantedHelper(lbsUtil, FollowMe.getInstance()).applyLocationGrantedRules(-1,
                                    NoLocationActivity.this, new EnableDeviceLocationDialog.SettingsFailureListener() {
                                        @Override
                                        public void onSettingsFailure(final Exception exception) {
                                            NoLocationActivity.this.onSettingsFailure();
                                        }
                                    }
                                );
                                LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "onLocationPermissionGranted: locationState=%s", locationState);

                                if (locationState == LocationGrantedHelper.LocationState.FOLLOW_ME_ALREADY_ACTIVATED) {
                                    useFollowMeLocation();
                                }
                                break;
                        }
                    }
                })
        );
    }

    /**
     * A null iconClicked leaves any earlier reveal center in place. Otherwise the reveal starts
     * from the tapped view's screen center.
     */
    private void focusSearchView(final View iconClicked) {
        if (searchView != null) {
            if (iconClicked != null) {
                int[] iconCenter = ViewUtils.getViewCenterRelativeToScreen(iconClicked);
                searchView.setRevealCenter(iconCenter[0], iconCenter[1]);
            }
            // Always opens with empty text, the text watcher on and keyboard focus requested after
            // the text operation.
            searchView.showWith(new SearchViewState("",
                    SearchViewState.TextWatcherFeature.TEXT_WATCHER_ON,
                    SearchViewState.RequestKeyboardFocusFeature.REQUEST_KEYBOARD_FOCUS_AFTER_TEXT_OP,
                    SearchViewState.TextInputSource.INTERNAL));
        }
    }

    private void onSettingsFailure() {
        // LENGTH_INDEFINITE keeps the message up until it is dismissed, which is why it is kept in
        // a field for findLocationWithLbsWithCheck to dismiss.
        snackbar = Snackbar.make(messageView, com.weather.Weather.R.string.lbs_settings_failure, Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
    }

    private void setupSearchView() {
        searchView = findViewById(com.weather.Weather.R.id.search_view);
        // The search view gets all of its sources from here. The permission provider ignores which
        // icon was clicked and always starts the same permission flow.
        searchView.setProviders(new LocationSearchProvider(NoLocationActivity.this),
            locationFavoritesProvider,
            locationRecentsProvider,
            locationWeatherIconProvider,
            new LocationFollowMeProvider(locationManager),
            new PermissionProvider() {

                @Override
                public void startPermissionCheck(View iconClicked) {
                    findLocationWithLbsWithCheck();
                }
            });
        searchView.setOnSearchItemSelectedListener(this);
    }

    private void setupToolBar() {
        // The toolbar and the search icon share one listener, so tapping either reopens the search
        // with the reveal starting from the tapped view.
        final View.OnClickListener searchClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                focusSearchView(view);
            }
        };

        final Toolbar toolbar = findViewById(com.weather.Weather.upsx.R.id.toolbar);
        toolbar.setOnClickListener(searchClickListener);
        ToolBarUtils.initializeToolbar(this, toolbar, false, false, getTitle());
        findViewById(com.weather.Weather.R.id.search_icon).setOnClickListener(searchClickListener);
        // Sets the toolbar's start inset after ToolBarUtils has initialized the toolbar.
        toolbar.setContentInsetStartWithNavigation(getResources().getDimensionPixelSize(R.dimen.toolbar_content_inset));
    }

    /**
     * Does nothing, and leaves the screen open, when FollowMe has no location yet.
     */
    private void useFollowMeLocation() {
        SavedLocation savedLocation = FollowMe.getInstance().getLocation();
        if (savedLocation != null) {
            // Makes follow-me the active location, then adds OTN to it before returning RESULT_OK.
            locationManager.setFollowMeAsActive("NoLocationActivity.useFollowMeLocation - FOLLOW_ME_ACTIVATED", ActiveLocationChangeEvent.Cause.FOLLOW_ME);
            LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "useFollowMeLocation: enabling followMe OTN");
            locationManager.addOtnToActiveLocation();
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Will be called when the activity gets notified of a location change
     */
    @Subscribe
    public void onLocationChange(final LocationChange locationChange) {
        LogUtil.PII.d(TAG, LoggingMetaTags.TWC_LOCATION, "onLocationChanged: locationChange=%s", locationChange);
        // The work is posted to the UI thread because it may finish the activity. The flags are
        // checked in order, so FOLLOW_ME_ACTIVATED wins over ACTIVE_CHANGE when both are set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Collection<LocationChange.Flags> flags = locationChange.getFlags();

                if (flags.contains(LocationChange.Flags.FOLLOW_ME_ACTIVATED)) {
                    useFollowMeLocation();
                } else if (flags.contains(LocationChange.Flags.ACTIVE_CHANGE)) {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "onLocationChange: enabling active OTN");
                    locationManager.addOtnToActiveLocation();
                    setResult(RESULT_OK);
                    finish();
                } else if (flags.contains(LocationChange.Flags.FOLLOW_ME_ACTIVATION_FAILURE)) {
                    // A follow-me failure is only logged; the search stays open for a manual
                    // choice.
                    LogUtil.w(TAG, LoggingMetaTags.TWC_LOCATION, "onLocationChange: followMe activation failed");
                }
            }
        });
    }

    @Override
    public void onSearchItemSelected(LocationSuggestionSearchItem searchItem, LocalyticsLocationEvent.SearchBy searchBy) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "onSearchItemSelected, searchItem = %s, searchBy=%s", searchItem.getItemName(), searchBy);
        // Only LocationSearchItem results carry a SavedLocation; other suggestion types are
        // ignored. Selecting a result does not finish the activity here. That only happens if the
        // resulting LocationChange reaches onLocationChange.
        if(searchItem instanceof LocationSearchItem) {
            LocationSearchItem locationSearchItem = (LocationSearchItem) searchItem;
            SavedLocation savedLocation = locationSearchItem.getLocation();
            locationManager.setActiveLocationFromSearchResult(savedLocation, searchBy, "NoLocationActivity.onSearchItemSelected()", ActiveLocationChangeEvent.Cause.USER_SELECTED);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits location events to the time
        // the screen is started.
        bus.register(this);
        // Signals the Navigator on every start that the app is ready to navigate.
        Navigator.INSTANCE.getAppReadyForNavigation().onNext(Unit.INSTANCE);
    }

    @Override
    protected void onStop() {
        bus.unregister(this);
        // Hides the search whenever the screen stops.
        searchView.hide();
        super.onStop();
    }
}
