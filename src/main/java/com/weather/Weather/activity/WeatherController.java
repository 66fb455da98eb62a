/*
 * Runs the main weather screen: a view pager of four tabs (map, now, video, forecast) switched
 * through a tab indicator, plus an action-bar list spinner for picking a saved location. onCreate
 * either sends the user to StartupActivity (first launch, or no saved locations and no follow-me)
 * or picks the current location from the intent extra, the follow-me entry or the home entry,
 * takes a snapshot and builds the pager. Between onResume and onPause the activity listens for
 * location changes; each structural change replaces the snapshot and, on the UI thread, syncs the
 * spinner and refreshes the visible page. The flags isLaunch, fromIntent, isLaunchFromBackground,
 * isDropdownItemSelectd and triggeredFromOnNavigationItemSelection decide which callback sends the
 * launch, selection and page beacons. The snapshot must be set before any fragment is built,
 * because getFragmentInPosition reads its current location.
 */
package com.weather.Weather.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.debug.hv.ViewServer;
import com.obvefen.api.ext.ObveFen;
import com.viewpagerindicator.TabPageIndicator;
import com.weather.Weather.R;
import com.weather.Weather.dfpp.ads.MacroValueUtils;
import com.weather.Weather.dfpp.ads.TwcAdView;
import com.weather.Weather.dfpp.ads.TwcCfgBeacons;
import com.weather.Weather.dfpp.ads.TwcCfgObject;
import com.weather.Weather.dfpp.ads.UserSelectionUtils;
import com.weather.Weather.lbs.LocationUtil;
import com.weather.Weather.maps.landing.MapsFragment;
import com.weather.util.prefs.TwcPrefs;
import com.weather.Weather.startup.StartupActivity;
import com.weather.Weather.util.FindMeUtil;
import com.weather.Weather.util.FlagshipApplication;
import com.weather.Weather.util.LocaleUtil;
import com.weather.Weather.util.OOMExceptionHandler;
import com.weather.Weather.util.SearchUtil;
import com.weather.Weather.util.ShareUtil;
import com.weather.util.ui.UIUtil;
import com.weather.Weather.view.ActivityIndicatorHelper;
import com.weather.Weather.view.FeedbackViewHelper;
import com.weather.Weather.view.SwipingDisabledViewPager;
import com.weather.Weather.view.TutorialViewHelper;
import com.weather.Weather.view.WeatherLocationListAdapter;
import com.weather.Weather.widgets.WeatherWidgetService;
import com.weather.dal.locations.FollowMeStatus;
import com.weather.dal.locations.LocationChange;
import com.weather.dal.locations.LocationChangeBroadcaster;
import com.weather.dal.locations.SavedLocations;
import com.weather.dal.locations.SavedLocationsSnapshot;
import com.weather.dal.locations.TwcLocation;
import com.weather.dal.net.Receiver;
import com.weather.dal.system.EventHandlers;
import com.weather.util.SystemUtils;
import com.weather.dal.util.ChangeBroadcaster;
import com.weather.dal.util.ExceptionUtil;
import com.weather.dal.weatherconnections.Refresh;

import java.lang.ref.SoftReference;
import java.util.Locale;
import java.util.Set;

import javax.annotation.Nullable;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.UpdateManager;

public final class WeatherController extends SherlockFragmentActivity implements ActionBar.OnNavigationListener, ViewPager.OnPageChangeListener,
                                                                    ChangeBroadcaster.ChangeListener<LocationChange>, TwcAdView.AdRefreshEligibility {

    private static final String TAG = "WeatherController";
    /**
     * Milliseconds; used both as the delay before the UNIT_CHANGE broadcast in onCreate and as how
     * long the refresh menu item shows the activity indicator.
     */
    private final static long DISPLAY_DURATION = 3000;
    /**
     * Name of the screenshot file that startSharing saves and then hands to
     * ShareUtil.buildShareIntent.
     */
    private static final String SHARED_FILE_NAME = "twc_share.jpg";

    // Tab positions in the view pager
    private static final int MAP_TAB = 0;
    /**
     * These positions match the literal cases 0 to 3 used in getFragmentInPosition,
     * getBeaconNameForCurrentPage, startSharing and the tutorial methods, so changing an order
     * means changing all of them.
     */
    private static final int NOW_TAB = 1;
    private static final int VIDEO_TAB = 2;
    private static final int FORECAST_TAB = 3;

    /**
     * Application context set in onCreate and read by getAppContext, the background thread in
     * onCreate, the crash listener and the phone/tablet checks; getAppContext falls back to
     * FlagshipApplication.getRootContext() while it is null.
     */
    private static Context appContext;

    /**
     * Static, so the indicator and tab names are shared by every instance. The indicator is
     * cleared when the activity that set it is destroyed.
     */
    private static TabPageIndicator pageIndicator;
    /**
     * Tab titles; their count sets the pager page count and the size of baseWeatherFragments, and
     * onChange swaps them for a single empty title while no locations exist.
     */
    private static String[] weatherTabs;

    /**
     * Cache of page fragments indexed by tab position, filled by the adapter's getItem. An entry
     * stays null until the pager asks for that position, so every reader checks for null.
     */
    private BaseWeatherFragment[] baseWeatherFragments;
    private SwipingDisabledViewPager viewPager;
    /**
     * Spinner adapter; onPause unregisters it and onResume registers it again only after such a
     * pause.
     */
    private WeatherLocationListAdapter weatherLocationListAdapter;
    private WeatherTabsFragmentAdapter tabsAdapter;
    /**
     * Last hourly forecast taken from the forecast fragment by getBeaconNameForCurrentPage,
     * backFromDetailedForecast or callHourlyForecast; each of them overwrites it.
     */
    private HourlyForecast hourlyForecast;

    /**
     * Null until onCreateOptionsMenu runs; toggleTutorialHintsMenuItemVisibility checks for that.
     */
    private Menu menu;

    /**
     * Rebuilt on every resume: red for the test ad server, black otherwise, then set as the
     * action-bar background.
     */
    private GradientDrawable actionBarBackgroundServerTest = null;
    /**
     * Created in onCreateOptionsMenu; the search branch of handleIntent uses it for the query.
     */
    private SearchUtil searchUtil;

    // This field holds the snapshot of the SavedLocations from the last onChange() call.
    private SavedLocationsSnapshot snapshot;
    /**
     * Set by onChange when the last location is gone; while true getItemPosition returns
     * POSITION_NONE so the pager drops and rebuilds its pages. Cleared when the count is back to
     * 1.
     */
    private boolean startedWithZeroLocations;
    /**
     * Updated by onPageSelected and read by getBeaconNameForCurrentPage, so beacon names follow
     * the last selected page rather than the pager's current item.
     */
    private int currentPageSelectedPosition; /*default to 1 now tab. Now fragment is created at getItem of pager call.*/
    /**
     * True from onPause until the next onResume; onNavigationItemSelected ignores spinner
     * callbacks while it is set.
     */
    private boolean activityPaused = false;
    private boolean justStarted;  /*Just started Vs Resumed*/
    /**
     * True from onCreate until the first spinner callback, which is then swallowed; while true it
     * also blocks the return-from-background beacons.
     */
    private boolean isLaunch = false;
    /**
     * Set by onPause and onUserLeaveHint; the next window-focus gain sends the return beacons once
     * and clears it.
     */
    private boolean isLaunchFromBackground;
    /**
     * Set by handleIntent when the intent's location was found; the next spinner callback is
     * consumed and clears it.
     */
    private boolean fromIntent = false;
    /**
     * Set when the user picks a different location from the spinner; it blocks the
     * return-from-background beacons until onPause or onUserLeaveHint resets it.
     */
    private boolean isDropdownItemSelectd;
    /*Identifies user selection from dropdown vs.
     * Geo location
     */
    private boolean triggeredFromOnNavigationItemSelection;



    /**
     * True from onResume until onPause or onDestroy; isOkForAdRefresh also requires that no
     * full-screen ad is showing.
     */
    private boolean okForAdRefresh;
    /**
     * Pre-Honeycomb only: onPause sets it after moving off the forecast tab, and onResume moves
     * back to that tab and clears it.
     */
    boolean gotoForecast = false;
    /**
     * Receives the result of a location search started from the search menu item. It holds the
     * activity only through a SoftReference, so the activity can be collected while a lookup is
     * pending; onCompletion then adds the location but sends no beacon.
     */
    private static final class LocationReceiver implements Receiver<TwcLocation> {

        private SoftReference<WeatherController> weatherControllerReference;

        public LocationReceiver(WeatherController weatherController) {
            this.weatherControllerReference = new SoftReference<WeatherController>(weatherController);
        }

        @Override
        public void onError(Throwable ex, @Nullable Object userData) {
            // userData is taken to be the TwcLocation being looked up; a null one is logged as the
            // text "null".
            ExceptionUtil.logExceptionError(TAG, "LocationReceiver.onError for location:"
                    + (userData == null ? "null" : ((TwcLocation)userData).getName()), ex);
        }

        @Override
        public void onCompletion(TwcLocation result, Object usercData) {
            // A null result adds nothing and sends no beacon.
            if (result != null) {
                Log.i(TAG, "LocationReceiver.onCompletion result: " + result.toFullString());
                // The found location is added to the saved list under the string form of the user
                // data.
                SavedLocations.get().addLocation(result, usercData.toString(), -1);
                // Announce the current page again for the newly added location
               WeatherController weatherController = weatherControllerReference.get();
               if (weatherController != null) {
                   String beaconName = weatherController.getBeaconNameForCurrentPage();
                   TwcCfgBeacons.sendBeacon(weatherController, beaconName);
               }

                Log.i(TAG, "Added location: " + result.getName());
            }
        }
    }

    /**
     * Created during construction, so it is bound to the main thread's looper; the delayed
     * UNIT_CHANGE broadcast runs on it.
     */
    private Handler handler = new Handler();

    /**
     * Posted in onCreate with a DISPLAY_DURATION delay and removed in onDestroy, so an activity
     * destroyed before the 3000 ms pass never sends it.
     */
    private Runnable broadcastRefreshIntent = new Runnable() {
        public void run() {
            Intent intent = new Intent("com.weather.Weather.UNIT_CHANGE");
            sendBroadcast(intent);
        }
    };

    /**
     * Pager adapter for the four tabs. The fragment manager keeps created fragments, so getItem is
     * called only when a position has no fragment yet.
     */
    private class WeatherTabsFragmentAdapter extends FragmentPagerAdapter {
        public WeatherTabsFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object ) {
            Log.e(TAG,"WeatherController.getItemPosition");
            Log.e(TAG,"WeatherController.getItemPosition"+((BaseWeatherFragment)object).tabPosition);
             if (startedWithZeroLocations) {
                Log.e(TAG,"WeatherController.getItemPosition in zero locations scenario");
                return POSITION_NONE;
            }
            return POSITION_UNCHANGED;
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("WeatherFragments","WeatherController.getItem position: "+position);
                baseWeatherFragments[position] = (BaseWeatherFragment)getFragmentInPosition(position);

            BaseWeatherFragment fragment = baseWeatherFragments[position];
            return fragment;
        }

        @Override
        public int getCount() {
            // Four tabs normally, one while onChange has set the single empty title.
            return weatherTabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are shown upper-cased using the default locale.
            return weatherTabs[position].toUpperCase(Locale.getDefault());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs a location-based setup: a redirect to StartupActivity, or the full screen build
        // below.
        super.onCreate(savedInstanceState);
        Log.i(TAG, "ads- WC.onCreate");
        FlagshipApplication.dumpBuildInfo(this);
        // Set first, so the helpers and background threads below can read it.
        WeatherController.appContext = getApplicationContext();
        EventHandlers.get().notifyOnWeatherControllerOnCreate();

        // This first snapshot is used only to decide whether to redirect to StartupActivity.
        SavedLocations mySavedLocs = SavedLocations.get();
        SavedLocationsSnapshot mySnapshot = mySavedLocs.createSnapshot();
        FollowMeStatus myFollowMeStatus = mySnapshot.getFollowMeStatus();

        if (StartupActivity.isFirstTimeLaunch()) {
            Intent intent = new Intent(this, StartupActivity.class);
            startActivity(intent);
            finish();
        } else if (mySnapshot.getCount() == 0 && myFollowMeStatus == null){
            Intent intent = new Intent(this, StartupActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Makes the spinner callback caused by setListNavigationCallbacks below a no-op.
            isLaunch = true;
            currentPageSelectedPosition = NOW_TAB;
            setContentView(R.layout.simple_tabs);
            Log.i(TAG, "ads- WC.onCreate after setContentView");
            // Titles are built first because the fragment cache takes its size from them.
            weatherTabs = LocaleUtil.buildTabs(getResources());
            baseWeatherFragments = new BaseWeatherFragment[weatherTabs.length];

            int requestedPosition = -1;
            Intent intent = getIntent();
            // A location extra comes with widget and notification launches; a plain icon launch
            // has none.
            TwcLocation intentLocation = (TwcLocation) intent.getSerializableExtra("com.weather.Weather.LOCATION_EXTRA");
            if (intentLocation != null) {
                Log.i(TAG, "got location from intent: " + intentLocation);
                // findFirstIndex returns -1 when the location is no longer saved; then its
                // notifications are removed and the default choice below applies.
                requestedPosition = SavedLocations.get().createSnapshot().findFirstIndex(intentLocation);
                if(requestedPosition != -1 )
                    // Always make the specified location current.
                    SavedLocations.get().setCurrentLocation(requestedPosition);
                else {
                    WeatherWidgetService.removeNotifications(intentLocation);
                    Log.i(TAG, "location from intent is not available");
                }


                // Beacon order is the launch source, then the current page; for a widget launch
                // that is "launch-from-widget" followed by "display-page:now", since the position
                // is NOW_TAB at this point.
                String requestedAction = intent.getAction();
                if ( "com.weather.Weather.OPEN_FROM_WIDGET".equals(requestedAction)) {
                    TwcCfgBeacons.sendBeacon(this,"launch-from-widget");
                } else if ( "com.weather.Weather.OPEN_FROM_ONGOING_NOTIF".equals(requestedAction)) {
                    TwcCfgBeacons.sendBeacon(this,"launch-from-ongoing");
                } else if ( "com.weather.Weather.OPEN_FROM_SEVERE_NOTIF".equals(requestedAction)) {
                    TwcCfgBeacons.sendBeacon(this,"launch-from-alert");
                }
                TwcCfgBeacons.sendBeacon(this,getBeaconNameForCurrentPage());
            } else {
                TwcCfgBeacons.sendBeacon(this,"launch-from-icon");
            }
            // Runs when the intent gave no usable location. Index -2 selects the follow-me entry;
            // a home index of -1 means no home, and the current location is left as it was.
            if (requestedPosition == -1) {
                       /* FollowMe location is always the first saved location, if available. */
                snapshot = SavedLocations.get().createSnapshot();
                FollowMeStatus fm = snapshot.getFollowMeStatus();
                if (fm != null) {
                    SavedLocations.get().setCurrentLocation(-2);
                } else {
                    // Otherwise fall back to the home location, if one is set.
                    int homeIndex = snapshot.getHomeIndex();
                    if (homeIndex != -1) {
                        SavedLocations.get().setCurrentLocation(homeIndex);
                    }
                }
            }

            // These must be in this order--Snapshot must be set before the fragment is
            // created.
            snapshot = SavedLocations.get().createSnapshot();
            weatherLocationListAdapter = new WeatherLocationListAdapter(this);

            tabsAdapter = new WeatherTabsFragmentAdapter(getSupportFragmentManager());

            viewPager = (SwipingDisabledViewPager)findViewById(R.id.pager);
            viewPager.setAdapter(tabsAdapter);

            // Must follow setAdapter, because the indicator binds to the pager's adapter.
            setupTabPageIndicator();
            Log.i(TAG, "ads- WC.onCreate actionBar");
            final ActionBar actionBar = getSupportActionBar();

            // List navigation puts the saved-locations spinner in the action bar instead of a
            // title.
            actionBar.setNavigationMode( ActionBar.NAVIGATION_MODE_LIST);
            actionBar.setListNavigationCallbacks(weatherLocationListAdapter, this);
            actionBar.setDisplayShowTitleEnabled(false);

            // Phones are locked to portrait here; onBackPressed later may release the lock on the
            // video tab.
            if (!UIUtil.isTablet(appContext) ) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }



            // Debug builds register the window for Hierarchy View and install the OOM handler on
            // the main thread.
            if(FlagshipApplication.isBuildServerDebug()) { // this is for "Hierarchy View"
                Log.d(TAG, "is debug!!!");
                ViewServer.get(this).addWindow(this);
                Thread thread = Thread.currentThread();
                thread.setUncaughtExceptionHandler(new OOMExceptionHandler(TAG));
            }

            // AppRater and the launch-info check run off the main thread; any Throwable from
            // AppRater is logged and dropped so the launch beacons still go out.
            new Thread() {
                public void run() {
                    try {
                        AppRater.app_launched(WeatherController.this);
                    } catch (Throwable ex) {
                        Log.e(TAG, "Ignoring AppRater exceptions");
                    }
                    // "new" sends the first-time-launch beacon and "upgrade" the after-upgrade
                    // beacon; any other value sends nothing.
                    String launchInfo = MacroValueUtils.getAdLaunchInfo(appContext);
                    if ("new".equals(launchInfo)) {
                        TwcCfgBeacons.sendBeacon(WeatherController.this,"first-time-launch");
                    } else if ("upgrade".equals(launchInfo)) {
                        TwcCfgBeacons.sendBeacon(WeatherController.this,"launch-after-upgrade");
                    }
                }
            }.start();

        }
        // Posted on every path, including the redirect; onDestroy removes it.
        handler.postDelayed(broadcastRefreshIntent, DISPLAY_DURATION);
        // Leaves the beacon position on the now tab (1) on every path.
        currentPageSelectedPosition = 1;

    }

    /**
     * Static entry for switching tabs from outside the activity. It needs an activity whose
     * onCreate reached setupTabPageIndicator and that is not yet destroyed, because pageIndicator
     * is null otherwise.
     */
    public static void changeTab(int tab) {
       VideoFragment.sVideoThumbnailClicked = true;

        pageIndicator.setCurrentItem(tab);
    }

    /**
     * Position 1 shows the now tutorial, 3 the ten-day one and 0 the map one; the video tab (2)
     * has none. TutorialViewHelper decides whether a first-use overlay is still due.
     */
    private void displayTutorialOnFirstUse(int pos) {
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        if (pos == 1)
            TutorialViewHelper.displayTutorialOnFirstUse(this,mainLayout, TwcPrefs.Keys.TUTORIAL_NOW);
        else if(pos == 3)
            TutorialViewHelper.displayTutorialOnFirstUse(this,mainLayout, TwcPrefs.Keys.TUTORIAL_FORECAST_TEN_DAY);
        else if(pos == 0)
            TutorialViewHelper.displayTutorialOnFirstUse(this,mainLayout, TwcPrefs.Keys.TUTORIAL_STATIC_MAP);
    }

    /**
     * Shows the tutorial for the pager's current item on request, and does nothing while another
     * tutorial overlay is already shown.
     */
    private void displayTutorial() {
        View tutorial = TutorialViewHelper.getCurrentTutorial(this);
        if (tutorial == null) {
            RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
            int pos = viewPager.getCurrentItem();

            if (pos == 1)
                TutorialViewHelper.displayTutorial(this,mainLayout, TwcPrefs.Keys.TUTORIAL_NOW);
            else if(pos == 3)
                TutorialViewHelper.displayTutorial(this,mainLayout, TwcPrefs.Keys.TUTORIAL_FORECAST_TEN_DAY);
            else if(pos == 0)
                TutorialViewHelper.displayTutorial(this,mainLayout, TwcPrefs.Keys.TUTORIAL_STATIC_MAP);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Lets the next onResume tell a fresh start apart from a resume after pause.
        justStarted = true;

        // Runs on every start for the now tab, whatever tab is current.
        displayTutorialOnFirstUse(1);
    }

    @Override
    protected void onResume() {

        Log.i(TAG, "onResume start");
        super.onResume();
        // justStarted is set only in onStart, so ObveFen start and launch logging happen once per
        // start, not on every resume after a pause.
        if (justStarted) {
            justStarted = false;
            if (FlagshipApplication.isUseObveFen()) {
                ObveFen obvefen = ObveFen.getInstance();
                obvefen.onActivityStart(this);
                final String intentAction = getIntent().getAction();
                if ( "com.weather.Weather.OPEN_FROM_WIDGET".equals(intentAction)) {
                    obvefen.logAction("widget_app_launch");
                    obvefen.presentActivity(com.obvefen.api.ObveFen.ActivityType.ACHIEVEMENT);
                } else {
                    obvefen.logAction("open_app");
                    obvefen.presentActivity(com.obvefen.api.ObveFen.ActivityType.ACHIEVEMENT);
                }

            }
        }
        final ActionBar actionBar = getSupportActionBar();

        // Re-registers the spinner adapter only when onPause unregistered it, so the first resume
        // after onCreate does not register it again.
        if (activityPaused) {
            activityPaused = false;
            weatherLocationListAdapter.register();
        }

        // Callbacks are set again on every resume, so the spinner reflects the adapter's current
        // data.
        actionBar.setListNavigationCallbacks(weatherLocationListAdapter, this);
        if (!UIUtil.hasHoneycomb()) {
            // Pre honeycomb: return to the forecast tab that onPause switched away from
            if (gotoForecast) {
                if ((pageIndicator != null) && (viewPager != null)) {
                    // Before the switch back to tab 3, the forecast fragment's makeAdOrBeaconCalls
                    // flag is cleared, as onPause does for the video fragment before its switch to
                    // tab 2.
                    ForecastFragment.makeAdOrBeaconCalls = false;
                    pageIndicator.setCurrentItem(3);
                }
                gotoForecast = false;
            }
        }

        // Crash reporting is registered on every resume; checkForCrashes drops any exception from
        // it.
        checkForCrashes();

        EventHandlers.get().notifyOnWeatherControllerOnResume();

        // Location changes reach onChange only while the activity is in the foreground; onPause
        // removes this listener.
        LocationChangeBroadcaster.get().addListener(this);
        if (FlagshipApplication.isBuildServerDebug()) {
            ViewServer.get(this).setFocusedWindow(this);
        }

        LocationUtil.scheduleGpsOneShotRequest(appContext);
        // The targeting update is scheduled 4500 ms out, after the one-shot GPS request above.
        LocationUtil.scheduleTargetingUpdate(appContext, (long)4500);

        if(FlagshipApplication.isUseObveFen()){
            ObveFen.getInstance().onActivityResume( this );
        }

        if(UserSelectionUtils.getServerType(this) == TwcCfgObject.ServerType.SERVER_TEST){
            actionBarBackgroundServerTest = new GradientDrawable();
            actionBarBackgroundServerTest.setColor(0xffff0000);
        }else{
            actionBarBackgroundServerTest = new GradientDrawable();
            actionBarBackgroundServerTest.setColor(0xff000000);
        }

        actionBar.setBackgroundDrawable(actionBarBackgroundServerTest);

        // Ad refresh is allowed only from here until onPause or onDestroy.
        this.okForAdRefresh = true;

        Log.i(TAG, "onResume end");
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        Log.d(TAG, "onWindowFocusChanged:" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if(!isDropdownItemSelectd &&
                hasFocus &&
                isLaunchFromBackground &&
                !isLaunch &&
                !fromIntent/*Check launched from intent*/ ) {

            TwcCfgBeacons.sendBeacon(this, "return-from-background");
            TwcCfgBeacons.sendBeacon(this,getBeaconNameForCurrentPage());
            isLaunchFromBackground = false;
        }
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause start");
        // These flags are set before anything else so the next focus gain or spinner callback sees
        // the pause.
        isLaunchFromBackground=true;
        isDropdownItemSelectd = false;                       /*Reset the selection item */
        activityPaused = true;

        EventHandlers.get().notifyOnWeatherControllerOnPause();

        // Must match the addListener in onResume, so no onChange arrives while paused.
        LocationChangeBroadcaster.get().removeListener(this);
        if (weatherLocationListAdapter != null) {
            weatherLocationListAdapter.unregister();
        }
        // Pre-Honeycomb: if paused on the forecast tab, move to the video tab and record it so
        // onResume can come back; the video fragment's makeAdOrBeaconCalls flag is cleared before
        // that switch.
        if (!UIUtil.hasHoneycomb()) {
            if (viewPager != null) {
                int pos = viewPager.getCurrentItem();
                // Pre honeycomb: leave the forecast tab while paused and return to it in onResume
                if (pos == 3) {
                    VideoFragment.makeAdOrBeaconCalls = false;
                    pageIndicator.setCurrentItem(2);
                    gotoForecast = true;
                }
            }
        }

        // Updates the launch info that the onCreate thread reads as "new" or "upgrade".
        MacroValueUtils.updateAdLaunchInfo(this);

        if(FlagshipApplication.isUseObveFen()){
            ObveFen.getInstance().onActivityPause( this );
        }

        super.onPause();
        // Cleared after super.onPause, so isOkForAdRefresh is false from then on.
        this.okForAdRefresh = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(FlagshipApplication.isUseObveFen()){
            ObveFen.getInstance().onActivityStop( this );
        }
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "WC.onDestroy");
        // Stops a still-pending UNIT_CHANGE broadcast from firing after destroy.
        handler.removeCallbacks(broadcastRefreshIntent);
        EventHandlers.get().notifyOnWeatherControllerDestroy();

        if(FlagshipApplication.isBuildServerDebug()) {
            ViewServer.get(this).removeWindow(this);
        }

        UpdateManager.unregister();
        // The static indicator is cleared only if it is this activity's view, so a newer instance
        // that already set its own is not broken.
        if (pageIndicator == findViewById(R.id.indicator)) {
            pageIndicator = null;
        }
        super.onDestroy();

        this.okForAdRefresh = false;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.i("FDA", "ads- WC.onConfigurationChanged");
        // Re-instantiate the pages within the offscreen limit of the current page, so that they can re-orient
        if( viewPager != null ) {
            int position = viewPager.getCurrentItem();
            int limit = viewPager.getOffscreenPageLimit();
            if (NOW_TAB >= (position - limit) && NOW_TAB <= (position + limit)) {
                if ( baseWeatherFragments[NOW_TAB] != null ) {
                    Log.i(TAG, "in onConfigurationChanged  destroying NOW_TAB");
                    tabsAdapter.destroyItem(viewPager, NOW_TAB, baseWeatherFragments[NOW_TAB]);
                    tabsAdapter.instantiateItem(viewPager, NOW_TAB);
                }
            }
            if (FORECAST_TAB >= (position - limit) && FORECAST_TAB <= (position + limit)) {
                if ( baseWeatherFragments[FORECAST_TAB] != null ) {
                    // When leaving portrait while the 48-hour table is shown, the detailed
                    // forecast is closed first with the configuration-change flag set.
                    if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
                        RelativeLayout forty_eightTable = (RelativeLayout) findViewById(R.id.forecast_fortyeight);
                        if(forty_eightTable != null){
                            backFromDetailedForecast(true);
                        }
                    }
                    Log.i(TAG, "in onConfigurationChanged  destroying FORECAST_TAB");
                    tabsAdapter.destroyItem(viewPager, FORECAST_TAB, baseWeatherFragments[FORECAST_TAB]);
                    tabsAdapter.instantiateItem(viewPager, FORECAST_TAB);
                }
            }

            // Runs after the now and forecast pages are rebuilt; it shows or hides the action bar,
            // indicator and ad only when the video tab is current.
            reOrient();

            if (VIDEO_TAB >= (position - limit) && VIDEO_TAB <= (position + limit)) {
                Log.i(TAG, "reOrienting"+ " video tab");
                // The video page is re-oriented in place rather than rebuilt.
                if(baseWeatherFragments[VIDEO_TAB] != null) {
                    baseWeatherFragments[VIDEO_TAB].reOrient();
                }else {
                    Log.i(TAG, "*** Got null fragment even after multiple calls in reorientation ***");
                }
            }

            if (MAP_TAB >= (position - limit) && MAP_TAB <= (position + limit)) {
                if ( baseWeatherFragments[MAP_TAB] != null ) {
                    Log.i(TAG, "in onConfigurationChanged  destroying MAP_TAB");
                    tabsAdapter.destroyItem(viewPager, MAP_TAB, baseWeatherFragments[MAP_TAB]);
                    tabsAdapter.instantiateItem(viewPager, MAP_TAB);
                }
            }

            // One orientation beacon goes out per configuration change, and anything other than
            // portrait is reported as landscape.
            if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                TwcCfgBeacons.sendBeacon(this, "orientation-set-to-portrait");
            }else{
                TwcCfgBeacons.sendBeacon(this, "orientation-set-to-landscape");
            }
            // Redraws any tutorial overlay for the new layout, then the spinner is refreshed.
            refreshTutorial();

            weatherLocationListAdapter.notifyDataSetChanged();
        }

    }

    public boolean onNavigationItemSelected(int itemPosition, long itemId) {

        if (activityPaused == false) {
            // Consumes the one callback caused by handleIntent setting the current location.
            if (fromIntent) {
                fromIntent = false;
                return true;
            }
            // Don't do anything on initial launch or upon orientation change (recreate)
            else if (isLaunch) {
                // Swallows the callback from the initial setListNavigationCallbacks, apart from
                // the LBS-off dialog when find-me is the first item.
                isLaunch = false;

                // If the app launches with "find me" as the default in the spinner and LBS is unavailable, pop up a message.
                // Not shown on the original Kindle.
                if(itemPosition == 0 && !LocationUtil.isOGKindle() && snapshot.getFollowMeStatus() != null &&
                        TwcPrefs.get().getBoolean(TwcPrefs.Keys.USE_LBS, false) && !SystemUtils.lbsIsAvailable() ) {
                    FindMeUtil.showLBSDisabledDialogFragment(this);
                }
                return true;
            }

            Log.i(TAG, "ads- WC.onNavigationItemSelected ip=" + itemPosition + ", ii=" + itemId);

            boolean isSelection = false;
            int count = snapshot.getCount();
            if(itemPosition > 0) {
                // With current index 1 its item is 2; picking item 3 with three locations is a
                // selection, while picking item 4 (manage) is not, since 4 exceeds the count.
                isSelection = (itemPosition != (snapshot.getCurrentLocationIndex() + 1) && itemPosition <= count);
            }else if(snapshot.getFollowMeStatus() != null) {
                // Item 0 counts as a selection only when a follow-me entry exists and is not
                // already current (-2).
                isSelection = (snapshot.getCurrentLocationIndex() != -2);
            }

            if(isSelection){
                // The user picked a different location from the list
                TwcCfgBeacons.sendBeacon(this, "location-selected-from-list");
                TwcCfgBeacons.sendBeacon(this,getBeaconNameForCurrentPage());
                isDropdownItemSelectd = true;
            }


            Log.d(TAG, "count is: "+snapshot.getCount());
            // With no locations only the beacons above are sent.
            if ( snapshot.hasLocations() ) {
                Log.d(TAG, "item id is: "+itemId);

                if ( itemPosition==0 && !LocationUtil.isOGKindle()) {

                    // With a follow-me entry, find-me switches to it (-2) when the LBS preference
                    // is on and location services are up; otherwise it shows the matching dialog.
                    if (snapshot.getFollowMeStatus() != null) {
                        // Check to see if LBS (GPS or Network location providers) are enabled.
                        // If so, activate the find me location; if not activated the dialog to enable
                        if( TwcPrefs.get().getBoolean(TwcPrefs.Keys.USE_LBS, false) ) {
                            if (SystemUtils.lbsIsAvailable()) {
                                triggeredFromOnNavigationItemSelection = true;
                                SavedLocations.get().setCurrentLocation(-2);
                            } else {
                                FindMeUtil.showLBSDisabledDialogFragment(this);
                            }
                        } else {
                            FindMeUtil.showLBSDialog(this, this);
                        }
                    } else {
                        // Fire Find me Pressed beacon and keep the spinner on the current location
                        TwcCfgBeacons.sendBeacon(this, "find-me-pressed");
                        snapshot = SavedLocations.get().createSnapshot();
                        int currentLocationIndex = snapshot.getCurrentLocationIndex();
                        final ActionBar actionBar = getSupportActionBar();
                        actionBar.setSelectedNavigationItem(currentLocationIndex + 1);

                        // Check to see if LBS (GPS or Network location providers) are enabled.
                        // If so, enable the find me location; if not activate the dialog to enable
                        if( TwcPrefs.get().getBoolean(TwcPrefs.Keys.USE_LBS, false) ) {
                            if (SystemUtils.lbsIsAvailable()) {
                                SavedLocations.get().activateLbs(-1);
                            } else {
                                FindMeUtil.showLBSDisabledDialogFragment(this);
                            }
                        } else {
                            FindMeUtil.showLBSDialog(this, this);
                        }
                    }
                } else if ( itemPosition==0 ) {
                    // On the original Kindle find-me only shows a toast.
                    Toast.makeText(this, this.getResources().getString(R.string.lbs_widget_toast), Toast.LENGTH_LONG).show();
                } else if ( itemId - 1 == count ) {
                    // "Manage Locations..."
                    TwcCfgBeacons.sendBeacon(this,"manage-locations-pressed");
                    Intent intent = new Intent(this, ManageLocationsActivity.class);
                    startActivity(intent);
                } else {
                    // The flag is set before the change so the onChange it triggers does not
                    // update the page a second time.
                    triggeredFromOnNavigationItemSelection = true;
                    SavedLocations.get().setCurrentLocation(itemPosition - 1);
                }
            }
        }
        return true;
    }

    /**
     * Builds the page beacon name from currentPageSelectedPosition, not from the pager. On the
     * forecast tab "detail" is used only when the 48-hour table view exists, the forecast fragment
     * is cached and its hourly forecast is visible; every other case is "10day". This also
     * overwrites the hourlyForecast field.
     */
    private String getBeaconNameForCurrentPage(){
        String option ;
        switch(currentPageSelectedPosition){
            case 0:
                option = "display-page:map:landing";
                break;
            case 1:
                option = "display-page:now";
                break;
            case 2:
                // On the video tab the name comes from the currently selected video when there is
                // one.
                if (VideoFragment.currentSelection != null)
                    option = VideoFragment.getBeaconNameFromId(VideoFragment.currentSelection.getId());
                else
                    option = "display-page:video";
                break;
            case 3:
                ForecastFragment forecastFragment = null;
                RelativeLayout forty_eightTable = (RelativeLayout) findViewById(R.id.forecast_fortyeight);

                if( forty_eightTable != null) {
                    forecastFragment = (ForecastFragment) baseWeatherFragments[FORECAST_TAB];

                    if(forecastFragment == null){
                        option = "display-page:weather:10day";
                        break;
                    }
                    hourlyForecast  = forecastFragment.getHf();
                    if(hourlyForecast != null && hourlyForecast.isVisible()){
                        option = "display-page:weather:detail";
                    }else{
                        option = "display-page:weather:10day";
                    }
                }else {
                    option = "display-page:weather:10day";
                }
                break;
            default:
                option = "";
                break;
        }
        return option;
    }

    @Override
    public void openOptionsMenu() {
        // The ObveFen item's visibility is updated before the menu is shown.
        FlagshipApplication.displayObveFenMenuItem(menu);
        // Runs after the ObveFen item's visibility is updated.
        super.openOptionsMenu();
    }

    /*
     * Create options menu
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reached through onCreatePanelMenu; the menu is kept for later visibility changes and
        // search.
        super.onCreateOptionsMenu(menu);
        this.menu = menu;

        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.menu, menu);

        // A new receiver, and with it a new SearchUtil, is created each time the menu is created.
        LocationReceiver locationReceiver = new LocationReceiver(this);


        searchUtil = new SearchUtil();
        searchUtil.setupSearchMenuItem(this, menu, R.id.search, locationReceiver);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        // R's ids are not constants in this build, so the items are told apart with if/else.
        final int itemId = item.getItemId();
        // The home button only closes the detailed forecast; it does nothing on other tabs.
        if (itemId == android.R.id.home) {
            backFromDetailedForecast(false);
        } else if (itemId == R.id.menu_item_share) {
            TwcCfgBeacons.sendBeacon(this, "weather-share");
            startSharing();
        } else if (itemId == R.id.menu_item_refresh) {
            TwcCfgBeacons.sendBeacon(this,"refresh-selected");
            // Refreshes the snapshot's current location and shows the activity indicator for
            // DISPLAY_DURATION.
            Refresh.get().refreshLocation(snapshot.getCurrentLocation());
            RelativeLayout baseLayout = (RelativeLayout) findViewById(R.id.mainLayout);
            ActivityIndicatorHelper.displayActivityIndicator(this, baseLayout, DISPLAY_DURATION);
        } else if (itemId == R.id.menu_item_settings) {
            TwcCfgBeacons.sendBeacon(this,"settings-selected");
            Intent preferenceActivity = new Intent(this, SettingsActivity.class);
            startActivity(preferenceActivity);
        } else if (itemId == R.id.menu_item_feedback) {
            // The feedback item only sends a beacon; its sub-items below do the work.
            TwcCfgBeacons.sendBeacon(this,"feedback-selected");
        } else if (itemId == R.id.menu_item_send_feedback) {
            // Send feedback and help open a URI read from string resources in a viewer.
            Intent feedbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getText(R.string.options_menu_send_feedback).toString()));
            startActivity(feedbackIntent);
        } else if (itemId == R.id.menu_item_report_problem) {
             FeedbackViewHelper.displayReportProblem(this);
        } else if (itemId == R.id.menu_item_help) {
            TwcCfgBeacons.sendBeacon(this,"help-selected");
            Intent getHelpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getText(R.string.options_menu_help).toString()));
            startActivity(getHelpIntent);
        } else if (itemId == R.id.menu_item_tutorial_hints) {
            TwcCfgBeacons.sendBeacon(this,"tutorial-selected");
            displayTutorial();
        } else if (itemId == R.id.menu_item_obvefen) {
            final ObveFen obvefen = ObveFen.getInstance();
            obvefen.presentActivity(com.obvefen.api.ObveFen.ActivityType.PORTAL);
        } else {
            // Any other item goes to the base class, and its result is returned.
            res = super.onOptionsItemSelected(item);
        }

        return res;
    }

    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
        Log.i(TAG, "time- WC.onPrepareOptionsMenu before setOffscreenPageLimit 3");
        if (UIUtil.hasHoneycomb()) {
            if (viewPager.getOffscreenPageLimit() < 3)
                viewPager.setOffscreenPageLimit(3);
        }
        FlagshipApplication.displayObveFenMenuItem(menu);
        boolean res = super.onPrepareOptionsMenu(menu);

        Log.i(TAG, "time- WC.onPrepareOptionsMenu end");
        return res;
    }

	/**
	 * Removes the current tab's tutorial overlay, freeing its bitmaps, and shows it again through
	 * displayTutorial for the current layout; when no overlay for this tab is shown nothing
	 * happens.
	 */
	private void refreshTutorial() {
	    int pos = viewPager.getCurrentItem();
	    final RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        View currentTutorialView = null;

	    if (pos == 1)
           currentTutorialView = findViewById(R.id.tutorial_now);
        else if(pos == 3)
           currentTutorialView = findViewById(R.id.tutorial_forecast_ten_day);
        else if(pos == 0)
           currentTutorialView = findViewById(R.id.tutorial_map);

        if(currentTutorialView != null) {
            TutorialViewHelper.cleanUpBitmaps(currentTutorialView);
            mainLayout.removeView(currentTutorialView);
            displayTutorial();
        }
    }

    /**
     * Any exception from crash-manager registration is dropped, so onResume carries on.
     */
    private void checkForCrashes() {
        // HockeyApp
        try {
            CrashManager.register(this, "YOUR_HOCKEYAPP_APP_ID", new TWCCrashManagerListener());
        } catch(Exception ex) {
        }
    }

    /**
     * Static, so it uses the static appContext rather than holding the activity.
     */
    private static class TWCCrashManagerListener extends CrashManagerListener {
        @Override
        public void onNewCrashesFound() {
            TwcCfgBeacons.sendBeacon(appContext, "launch-after-crash");
        }
    }

    /**
     * Binds the static indicator to the pager, selects the now tab and routes page changes to this
     * activity.
     */
    private void setupTabPageIndicator() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        pageIndicator = (TabPageIndicator)findViewById(R.id.indicator);

        pageIndicator.setViewPager(viewPager);
        pageIndicator.setCurrentItem(NOW_TAB);
        pageIndicator.setOnPageChangeListener(this);

        // Above the default density of 160 dpi, top and bottom padding both become the old top
        // padding plus one, for example top 4 gives 5 and 5.
        if (metrics.densityDpi > DisplayMetrics.DENSITY_DEFAULT ) {
            int verticalPadding = pageIndicator.getPaddingTop()+1;
                pageIndicator.setPadding(pageIndicator.getPaddingLeft(), verticalPadding, pageIndicator.getPaddingRight(), verticalPadding);

            Log.i("Density", "addTab");
        }
    }

    private void checkForUpdates() {
        // Remove this for store builds!
        if ( ! FlagshipApplication.isBuildServerDebug() ) {
            UpdateManager.register(this, "YOUR_HOCKEYAPP_APP_ID");
        }
    }

    /**
     * Lazily falls back to the root context when no WeatherController has set appContext yet.
     */
    public static Context getAppContext() {
        if ( WeatherController.appContext == null ) {
            WeatherController.appContext = FlagshipApplication.getRootContext();
        }
		return WeatherController.appContext;
	}

	/** Sets the location on a Fragment and asks it to update */
	private void updateFragmentInPosition(int position)
	{
        // A missing fragment is built through the adapter's getItem, which creates a new instance
        // from the current snapshot and stores it in the cache.
        if (baseWeatherFragments[position] == null)
        {
            Log.i(TAG, "ads- In updateFragmentInPosition. we got a null fragment in position: "+position);
            baseWeatherFragments[position] = (BaseWeatherFragment) tabsAdapter.getItem(position);
        }
        if(baseWeatherFragments[position] != null) {
            // The page takes the snapshot's current location before updateOnVisible, so it
            // refreshes for that location.
            baseWeatherFragments[position].setLocation(snapshot.getCurrentLocation());
            Log.i(TAG, "calling updateOnVisible from WeatherController.updateFragmentInPosition");
            baseWeatherFragments[position].updateOnVisible();
        }else {
            Log.e(TAG, "ads- *** we still have a null fragment. investigate ***");
        }

	}

    /**
     * Each factory gets the snapshot's current location and its tab position; an unknown position
     * falls back to a now fragment at position 1.
     */
    private Fragment getFragmentInPosition(int pos)
    {
        Fragment f;
        TwcLocation showThisLocation = snapshot.getCurrentLocation();
        switch(pos)
        {
            case 0:
                //Map
                f = MapsFragment.newInstance(showThisLocation, pos);
                break;
            case 1:
                //Now
                f = NowFragment.newInstance(showThisLocation, pos);
                break;
            case 2:
                //Video
                f = VideoFragment.newInstance(showThisLocation, pos);
                break;
            case 3:
                //Forecast
                f =  ForecastFragment.newInstance(showThisLocation, pos);
                break;
            default:
                Log.e(TAG, "this should not happen");
                f = NowFragment.newInstance(showThisLocation, 1);
                break;
        }
        return f;
    }


    /**
     * The search key is routed to the search menu item; this needs onCreateOptionsMenu to have set
     * menu.
     */
    public boolean onSearchRequested() {

         menu.performIdentifierAction(R.id.search, 0);

        return true; // We're showing the search menu item so let's use it...
    }

    /**
     * Receives location changes while resumed. Each structural change replaces the snapshot, and
     * UI work is posted through runOnUiThread, which runs at once on the main thread and queues
     * otherwise.
     */
    public void onChange(LocationChange changed) {
        Log.d(TAG, "onChange<LocationChange>("+changed+")");

        // Plain data updates are ignored; only structural location changes are processed.
        if(changed.getFlags().contains(LocationChange.Flags.UPDATED) == false) {

            // LBS is activated if the new snapshot needs it, before the snapshot is stored.
            FindMeUtil.activateLBSIfNeeded(changed.getSnapshot());

            // The runnable reads this field when it runs, so a later onChange before then makes it
            // see the newer snapshot.
            snapshot = changed.getSnapshot();
            Log.i(TAG,"WeatherController.onChange current location index = "+snapshot.getCurrentLocationIndex());
            Log.i(TAG,"WeatherController.onChange change.getFlags = "+changed.getFlags() );
            TwcLocation currentLocation = snapshot.getCurrentLocation();
            if (currentLocation != null) {
                Set<Integer> widgetIdForCurrLocation =snapshot.getWidgetIds(currentLocation);
                Log.i("Babu","location: "+ currentLocation.getName() + "widget ids: "+widgetIdForCurrLocation);
            }
            runOnUiThread(new Runnable() {

                public void run() {
                    // With no locations the pager keeps one empty tab, and
                    // startedWithZeroLocations makes getItemPosition drop the old pages.
                    if (!snapshot.hasLocations()){
                        // Keep one empty tab so the adapter can still be created without locations
                        weatherTabs = new String[]{""};
                        startedWithZeroLocations = true;
                        tabsAdapter.notifyDataSetChanged();
                        pageIndicator.notifyDataSetChanged();
                    } else {
                        // The first location after the empty state brings back the full tab set.
                        if(snapshot.getCount() == 1 && startedWithZeroLocations){
                            // The first location was added, rebuild the tabs
                            weatherTabs = LocaleUtil.buildTabs(getResources());
                            Log.i(TAG,"item added and getCount is 1");
                            tabsAdapter.notifyDataSetChanged();
                            pageIndicator.notifyDataSetChanged();
                            startedWithZeroLocations = false;
                        }
                        final ActionBar actionBar = getSupportActionBar();
                        int previousLocationIndex = actionBar.getSelectedNavigationIndex();
                        int currentLocationIndex = snapshot.getCurrentLocationIndex();

                        /* The navigation item is only set and compared for real saved locations,
                         * not for -1 or the follow-me index -2.
                         */
                        Log.i(TAG,"setting actionBar.setSelectedNavigationItem with : " +currentLocationIndex +
                                "previous index: "+previousLocationIndex);

                        // Only real saved indexes drive the spinner, at index plus one; for
                        // example current index 2 selects item 3.
                        if(currentLocationIndex != -1 && currentLocationIndex != -2) {
                            actionBar.setSelectedNavigationItem(currentLocationIndex + 1);

                            // When the spinner already showed that item and the change did not
                            // come from the spinner (for example a refresh of the shown location),
                            // the visible page is updated directly with the new location.
                            if (previousLocationIndex == currentLocationIndex + 1 &&
                                    !triggeredFromOnNavigationItemSelection) {

                                if (baseWeatherFragments != null && baseWeatherFragments.length > 0) {
                                    int position = viewPager.getCurrentItem();
                                    Log.i(TAG,"calling updateOnVisible from WeatherConroller.onChange<LocationChange>");
                                    updateFragmentInPosition(position);
                                }

                            }
                        }
                    }
                    // Cleared on every run, including the empty case, so it applies to one change
                    // only.
                    triggeredFromOnNavigationItemSelection = false;

                }

            });
        }

    }

    /**
     * Only page selection is used; scroll events are ignored.
     */
    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Stored for beacon names before the menu and tutorial are updated.
        currentPageSelectedPosition = position;
        Log.i(TAG, "ads- WC onPageSelected: position="+position+", snapshot.getCurrentLocation()=" + snapshot.getCurrentLocation()+ ", f=" + baseWeatherFragments[position]);
        if (snapshot.getCurrentLocation() != null) {
        }
        toggleTutorialHintsMenuItemVisibility();
        // The first-use tutorial, if still due, is shown for the selected page.
        displayTutorialOnFirstUse(position);


        // Each page view is logged as an ObveFen action when ObveFen is on.
        if (FlagshipApplication.isUseObveFen()) {
            final ObveFen sm = ObveFen.getInstance();
            sm.logAction( "page_view" );
            sm.presentActivity( com.obvefen.api.ObveFen.ActivityType.ACHIEVEMENT );
        }
    }

    /**
     * Checks which tab is currently in view, and disables tutorial 2.0 menu on the video tab. */
    private void toggleTutorialHintsMenuItemVisibility() {
        if(menu != null) {
            // The tutorial-hints item is hidden on the video tab and shown elsewhere. The base
            // class's onPrepareOptionsMenu is called, not this class's, so the offscreen limit is
            // left alone.
            final MenuItem item = menu.findItem(R.id.menu_item_tutorial_hints);
            // Hide the tutorial 2.0 menu item from the overflow menu if this is the video tab. Otherwise show it.
            if(isViewPagerCurrentItem(VIDEO_TAB)) {
                item.setVisible(false);
                // Re-prepare the menu to reflect the visibility change.
                super.onPrepareOptionsMenu(menu);
            } else { // not the video tab, so be sure the option is not hidden
                // Outside the video tab the menu is re-prepared only when the item was hidden.
                if(!item.isVisible()) { // only force it when it is currently hidden
                    item.setVisible(true);
                    super.onPrepareOptionsMenu(menu);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(TAG,"in onNewIntent");
        // Replaces the stored intent, so later getIntent() calls, such as the ObveFen check in
        // onResume, see this action.
        setIntent(intent);
        // Runs after setIntent, so the stored intent and this handling agree.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String requestedAction = intent.getAction();
        // A search query goes to the SearchUtil made in onCreateOptionsMenu.
        if (Intent.ACTION_SEARCH.equals(requestedAction)) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            searchUtil.doSearch(query);
        } else if ( "com.weather.Weather.OPEN_FROM_WIDGET".equals(requestedAction) ||
                    "com.weather.Weather.OPEN_FROM_ONGOING_NOTIF".equals(requestedAction) ||
                    "com.weather.Weather.OPEN_FROM_SEVERE_NOTIF".equals(requestedAction)){
            Log.i(TAG,"in open from widget or notifications");
            TwcLocation location = (TwcLocation) intent.getSerializableExtra("com.weather.Weather.LOCATION_EXTRA");
            SavedLocationsSnapshot snapshot = SavedLocations.get().createSnapshot();
            // A location that is no longer saved only has its notifications removed; the current
            // location stays as it was.
            int position = snapshot.findFirstIndex(location);
            if (position != -1) {
                SavedLocations.get().setCurrentLocation(position);
                // Set only when the location was found, so only then is the resulting spinner
                // callback consumed.
                fromIntent = true;
            } else
            {
                WeatherWidgetService.removeNotifications(location);
                Log.i(TAG, "location from intent is not available: "+ location);
            }
            // Switch to the NOW tab
            pageIndicator.setCurrentItem(NOW_TAB);
            if ( "com.weather.Weather.OPEN_FROM_WIDGET".equals(requestedAction)) {
                TwcCfgBeacons.sendBeacon(this,"launch-from-widget");
            } else if ( "com.weather.Weather.OPEN_FROM_ONGOING_NOTIF".equals(requestedAction)) {
                TwcCfgBeacons.sendBeacon(this,"launch-from-ongoing");
            } else if ( "com.weather.Weather.OPEN_FROM_SEVERE_NOTIF".equals(requestedAction)) {
                TwcCfgBeacons.sendBeacon(this,"launch-from-alert");
            }
            TwcCfgBeacons.sendBeacon(this,getBeaconNameForCurrentPage());
            // AppRater runs off the main thread, and its exceptions are logged and dropped.
            new Thread(){
                public void run(){
                    try {
                        AppRater.app_launched( WeatherController.this );
                    }
                    catch (Throwable ex)
                    {
                        Log.e(TAG,"Ignoring AppRater exceptions");
                    }
                }
            }.start();
        }
    }

    public boolean isViewPagerCurrentItem(int viewPagerItem) {
        // False when the pager does not exist yet.
        return (viewPager != null && viewPager.getCurrentItem() == viewPagerItem);
    }

    // Adjusts the layout of the video tab to the current orientation
    public void reOrient() {
        if(isViewPagerCurrentItem(VIDEO_TAB)) {
            int orientation = getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.i(TAG, "in WeatherController.reOrient: LANDSCAPE");
                // changing activity layout and View on the screen for handsets.
                if (!UIUtil.isTablet(appContext)) {
                    /*Hide ActionBar, page indicator during video play*/
                    getSupportActionBar().hide();
                    pageIndicator.setVisibility(View.GONE);
                    viewPager.setPagingEnabled(false);
                    View adView = findViewById(R.id.banner_ad_view);
                    adView.setVisibility(View.GONE);
                }
            } else {
                Log.i(TAG, "in WeatherController.reOrient: PORTRAIT");
                if (!UIUtil.isTablet(appContext)) {
                    getSupportActionBar().show();
                    pageIndicator.setVisibility(View.VISIBLE);
                    viewPager.setPagingEnabled(true);
                    View adView = findViewById(R.id.banner_ad_view);
                    adView.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    /**
     * Called when the activity has detected the user's press of the back key.
     */
    public void onBackPressed() {
        // Back has several stages: on a phone in landscape video it rotates to portrait; otherwise
        // it dismisses a tutorial overlay or ObveFen activity; otherwise it closes the detailed
        // forecast; only then does the default back run.
        Log.i(TAG, "Back Key pressed");
        int orientation = getResources().getConfiguration().orientation;
        if (isViewPagerCurrentItem(VIDEO_TAB) && orientation == Configuration.ORIENTATION_LANDSCAPE && !UIUtil.isTablet(appContext)) {
                // Forces portrait instead of leaving, then releases the orientation lock after
                // 3000 ms if the video tab is still current.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isViewPagerCurrentItem(VIDEO_TAB)) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        }
                    }
                }, 3000);
        }else { // block other viewPager event before ObveFen gets dismissed.
            final ObveFen obvefen = ObveFen.getInstance();
            RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
            View tutorialView = TutorialViewHelper.getCurrentTutorial(this);
            // A tutorial overlay or a presented ObveFen activity is dismissed first, and back
            // goes no further.
            if (tutorialView != null || obvefen.isActivityPresented()) {
                if (tutorialView != null) {
                    mainLayout.removeView(tutorialView);
                }
                if (obvefen.isActivityPresented())
                    obvefen.dismissActivity();
            }else{
                if(!backFromDetailedForecast(false))
                    super.onBackPressed();
            }
        }
    }

    // If we press back in detailed forecast list, then we just change from list view to list item view
    private boolean backFromDetailedForecast(boolean isRunning_onConfigurationChanged){
        boolean isZoomedToForecast = false;
        ForecastFragment forecastFragment;
        RelativeLayout forty_eightTable = (RelativeLayout) findViewById(R.id.forecast_fortyeight);
        if (viewPager.getCurrentItem() == FORECAST_TAB && forty_eightTable != null) {
            forecastFragment = (ForecastFragment)baseWeatherFragments[FORECAST_TAB];
            if(forecastFragment != null){
                hourlyForecast  = forecastFragment.getHf();
                if(hourlyForecast == null){
                    // Builds an hourly forecast for the current location when the fragment has
                    // none, so onBackPress has an object to act on.
                    hourlyForecast = new HourlyForecast(this, snapshot.getCurrentLocation(), forecastFragment);
                }
                forecastFragment.setPortraitDetailed(false);
                hourlyForecast.onBackPress(isRunning_onConfigurationChanged);
                viewPager.setEnabled(false);
                TutorialViewHelper.displayTutorialHintsInOptionsMenu(menu);
                isZoomedToForecast = true;
            }
        }

        return isZoomedToForecast;
    }
    /*
       onUserLeaveHint is a hook for actions to take place when your application's lifecycle is
       about to be placed into the background as a result of the user's choice to launch another activity
    */
    @Override
    public void onUserLeaveHint() {
        // Pressing home or leaving for another app counts as going to the background, as onPause
        // does.
        isLaunchFromBackground = true;
        isDropdownItemSelectd = false;       /* pre-caution*/
    }

    /**
     * Saves a screenshot of the whole window and shares it only if saving worked. The subject is
     * the tab's share text followed by the current location's name; a chooser that fails to start
     * shows a toast.
     */
    private void startSharing() {
        View sharedView = getWindow().getDecorView();
        boolean valid = ShareUtil.saveBitmapFromView(appContext, sharedView, SHARED_FILE_NAME);
        if (valid) {
            String subject;
            switch (viewPager.getCurrentItem()) {
                case 0:
                    subject = getString(R.string.share_map);
                    break;
                case 1:
                    subject = getString(R.string.share_current_conditions);
                    break;
                case 2:
                    subject = getString(R.string.share_video);
                    break;
                case 3:
                    subject = getString(R.string.share_daily_forecast);
                    break;
                // An unknown tab stops sharing without an intent.
                default: return; // unable to identify tab, abort sharing.
            }
            subject += snapshot.getCurrentLocation().getName();
            final Intent shareIntent = ShareUtil.buildShareIntent(getBaseContext(), SHARED_FILE_NAME, subject);
            final Resources resources = getResources();

            try {
                startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_intent_chooser_title)));
            } catch (final Exception e) {
                Toast.makeText(this, resources.getString(R.string.toast_unable_to_launch_share), Toast.LENGTH_LONG).show();
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled: if location services are available on return, LBS is
        // activated with -1, as the find-me branch does.
        if( requestCode == 1 ) {
           if( SystemUtils.lbsIsAvailable() ) {
               //user appeared to have responded YES to the find me dialog,
               //activated the lbs.
               SavedLocations.get().activateLbs(-1);
           }
        }
    }

    public void setOkForAdRefresh(boolean okForAdRefresh) {
        this.okForAdRefresh = okForAdRefresh;
    }

    /**
     * Ads may refresh only while resumed and not while the now tab shows a full-screen ad. Any
     * Throwable from that check, including a missing or mismatched cached fragment, counts as no
     * full-screen ad.
     */
    public boolean isOkForAdRefresh() {
        boolean isFullScreenAdShowing = false;
        try {
            if(viewPager.getCurrentItem() == NOW_TAB) {
                AbstractSponsoredFragment fragment = (AbstractSponsoredFragment)baseWeatherFragments[NOW_TAB];
                isFullScreenAdShowing = fragment.isShowingFullscreenAd();
            }
        } catch(Throwable t) { // protect against something going wrong in AbstractSponsoredFragment
            Log.e(TAG, "Something went wrong checking if a fullscreen ad is showing");
        }
        return okForAdRefresh && !isFullScreenAdShowing;
    }

    public void callHourlyForecast(){
        // Rebuilds the forecast page when it is within the offscreen range of the current page. In
        // landscape, if the 48-hour list exists, it then shows the hourly forecast into it with
        // the banner ad, passing the pager position, and disables the list.
        int position = viewPager.getCurrentItem(), limit = viewPager.getOffscreenPageLimit();
        if(FORECAST_TAB >= (position-limit) && FORECAST_TAB <= (position+limit)){
            if(baseWeatherFragments[FORECAST_TAB] != null){
                Log.i(TAG, "in onConfigurationChanged  destroying FORECAST_TAB");
                tabsAdapter.destroyItem(viewPager, FORECAST_TAB, baseWeatherFragments[FORECAST_TAB]);
                tabsAdapter.instantiateItem(viewPager, FORECAST_TAB);

                ListView fortyEightListView = (ListView) findViewById(R.id.forecast_adapter_view);

                TwcLocation loc = snapshot.getCurrentLocation();
                TwcAdView ad = (TwcAdView)findViewById(R.id.banner_ad_view);
                int orientation = getResources().getConfiguration().orientation;
                if(orientation != Configuration.ORIENTATION_PORTRAIT){
                    ForecastFragment baseWeatherFragmentForecast = (ForecastFragment) baseWeatherFragments[FORECAST_TAB];
                    Log.i("FDA", "forecastFragment --" + baseWeatherFragmentForecast);
                    hourlyForecast = baseWeatherFragmentForecast.getHf();
                    if(fortyEightListView != null) {
                        hourlyForecast.displayHourlyForecast(position, loc, fortyEightListView, true, ad);
                        fortyEightListView.setEnabled(false);
                    }
                }
            }
        }
    }

    public Menu getOverFlowMenu() {
        // Null until the options menu has been created.
        return this.menu;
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
        // The panel opens only when preparing succeeds and at least one item is visible.
        return featureId == Window.FEATURE_OPTIONS_PANEL && onPrepareOptionsMenu(menu) && menu.hasVisibleItems();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return featureId == Window.FEATURE_OPTIONS_PANEL && onOptionsItemSelected(item);
    }
}
