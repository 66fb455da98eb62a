/*
 * Builds content units for one page, gives each the page's shared settings, fetch manager and view
 * id, and runs page-wide actions on them. Setters only store page-level values. configureUnit
 * copies those values into a unit when it is added, so a setter affects only units added after it
 * runs. Each added unit is tracked through a soft reference in mCreatedWidgets.
 * fetchAllUnitsContent, refreshPage and resetPage walk those references but skip Explore More,
 * banner, interstitial and Deeper Dive units, which have their own entry points. Extra properties
 * that arrive while configuration is awaited are buffered, merged with global ones in
 * onConfigurationReceived, and pushed to existing units. The Explore More and interstitial units
 * are single per page: their init methods create them lazily, and they are shown as a bottom sheet
 * or a separate activity.
 */
package com.taboola.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.taboola.android.explore_more.ExploreMoreBottomSheetDialogFragment;
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.global_components.configuration.TBLConfigManager;
import com.taboola.android.global_components.configuration.TBLPropertyResolver;
import com.taboola.android.global_components.devicesignals.TBLDeviceSignalCollector;
import com.taboola.android.global_components.eventsmanager.TBLEventsManager;
import com.taboola.android.global_components.monitor.TBLMonitorHelper;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.global_components.network.requests.kusto.TBLExploreMoreMobileKustoReport;
import com.taboola.android.global_components.session.TBLSessionHolder;
import com.taboola.android.interstitial.InterstitialActivity;
import com.taboola.android.interstitial.InterstitialViewModelProvider;
import com.taboola.android.listeners.TBLClassicBannerListener;
import com.taboola.android.listeners.TBLClassicDeeperDiveListener;
import com.taboola.android.listeners.TBLClassicInterstitialListener;
import com.taboola.android.listeners.TBLClassicListener;
import com.taboola.android.listeners.TBLExploreMoreClassicListener;
import com.taboola.android.listeners.TBLStoriesListener;
import com.taboola.android.plugins.TBLExternalPluginLoader;
import com.taboola.android.stories.TBLStoriesUnit;
import com.taboola.android.tblweb.TBLMobileLoaderJsManager;
import com.taboola.android.tblweb.TBLWebViewPreloader;
import com.taboola.android.utils.TBLExtraProperty;
import com.taboola.android.utils.TBLLogger;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * This class may be used to add Classic widgets to a general page such as articles.
 * All Classic widgets ("units") of the page are built from it.
 */
@SuppressWarnings({"JavaDoc", "unused"})
public class TBLClassicPage extends TBLPage {

    private static final String TAG = TBLClassicPage.class.getSimpleName();

    // These messages go both to the log and to the interstitial or Explore More listener
    // callbacks, so a listener sees the same text that is logged.
    private static final String INTERSTITIAL_ALREADY_INITIALIZED_ERROR_MESSAGE = "Interstitial is already initialized";
    private static final String INTERSTITIAL_IS_FETCHING_OR_WAITING_TO_BE_SHOWN = "Interstitial is fetching or waiting to be shown";
    private static final String INTERSTITIAL_NOT_LOADED_ERROR_MESSAGE = "Interstitial not loaded";
    private static final String EXPLORE_MORE_NOT_LOADED_ERROR_MESSAGE = "ExploreMore not loaded";
    private static final String EXPLORE_MORE_WAS_OPENED_ERROR_MESSAGE = "ExploreMore was already opened";
    private static final String INTERSTITIAL_NOT_INITIALIZED = "Interstitial feature not initialized, please call initInterstitial first";
    // Compared only in initDeeperDiveUnit. Any other page type produces just a debug log line and
    // changes nothing.
    private static final String PAGE_TYPE_ARTICLE = "article";
    private static final String PAGE_TYPE_HOMEPAGE = "homepage";
    // Upper bound in milliseconds for the random offset that generateViewId adds to the current
    // time. A random draw of 0.25 gives an offset of 2500.
    private static final int TIME_TO_USE_AS_FACTOR_IN_VIEW_ID_CREATION = 10000;

    // Remembers which lifecycle owner already has a back-press callback, so a repeated call for
    // the same owner is skipped. Held weakly, so the page does not keep a finished view's
    // lifecycle owner reachable.
    private WeakReference<LifecycleOwner> mBackPressBoundLifecycleOwner;
    private TBLPublisherInfo mTBLPublisherInfo;
    // Collects every extra property that processPageExtraProperties does not handle itself. The
    // same map instance is handed to units in configureUnit and onConfigurationReceived. Entries
    // accumulate across calls, and a later value for an existing key replaces the earlier one.
    private HashMap<String, String> mUnrecognizedExtraProperties;
    private String mMediatedVia;
    private String mOptionalWidgetStyle;
    private String mUserId;
    // These are boxed so that null can mean not set by the caller. configureUnit skips the null
    // progress values, but it always passes mAutoResizeHeight, even when it is null.
    private Boolean mProgressBarEnabled = null;
    private Integer mProgressColor = null;
    private Float mProgressBarDuration = null;
    private Boolean mAutoResizeHeight = null;
    private String mTag;
    private String mPublisher;
    private TBLClassicFetchManager mTBLClassicFetchManager;
    private TBLExploreMoreCTAButton mTBLExploreMoreCTAButton;
    private TBLClassicInterstitialUnit mTBLInterstitialUnit;
    private TBLClassicExploreMoreUnit mTBLExploreMoreClassicUnit;
    // Defaults sent to every unit. If a setter replaces one with null or an empty string,
    // configureUnit skips that setter, and the unit keeps its own value.
    private String mTargetType = "mix";
    private String mPageId = "auto";
    private String mPageUrl;
    private String mPageType;
    // Starts as true, can be overridden by configuration in the constructor and by the
    // KEEP_VIEW_ID extra property. When false, fetchAllUnitsContent and refreshPage assign a new
    // page view id before acting on units.
    private boolean mShouldKeepViewId = true;
    // When true, setViewIdToUnit gives every unit a freshly generated id instead of the shared
    // page view id.
    private boolean mRequireDistinctViewIdsOnUnits = false;
    private TBLSessionHolder mTBLSessionHolder;
    private TBLWebViewPreloader mTBLWebViewPreloader;
    private TBLExternalPluginLoader mTBLExternalPluginLoader;
    private TBLEventsManager mTBLEventsManager;
    private final TBLMobileLoaderJsManager mMobileLoaderJsManager;
    private final TBLDeviceSignalCollector mTBLDeviceSignalCollector;


    /**
     * Page constructor.
     *
     * @param tblNetworkManager   will be used for network request.
     * @param tblConfigManager    will be used to handle configurations.
     * @param tblPublisherInfo    will be passed to the page's units.
     * @param tblAdvertisingIdInfo will be passed to the page's units.
     * @param tblMonitorHelper    will be passed to the page's units.
     * @param tblSessionHolder    will be passed to the page's units.
     */
    public TBLClassicPage( TBLNetworkManager tblNetworkManager, TBLConfigManager tblConfigManager,
                    TBLPublisherInfo tblPublisherInfo, TBLAdvertisingIdInfo tblAdvertisingIdInfo,
                    TBLMonitorHelper tblMonitorHelper, TBLSessionHolder tblSessionHolder, TBLWebViewPreloader tblWebViewPreloader,
                    TBLExternalPluginLoader tblExternalPluginLoader, TBLEventsManager tblEventsManager,
                    TBLMobileLoaderJsManager tblMobileLoaderJsManager, TBLDeviceSignalCollector tblDeviceSignalCollector) {
        super(tblNetworkManager, tblConfigManager, tblAdvertisingIdInfo, tblMonitorHelper);
        mTBLPublisherInfo = tblPublisherInfo;
        mUnrecognizedExtraProperties = new HashMap<>();

        // The property name is resolved to its configuration key first. The configured value wins,
        // and the field's initial true is only the fallback.
        String keepViewIdConfig = TBLPropertyResolver.resolve(TBLExtraProperty.KEEP_VIEW_ID);
        mShouldKeepViewId = mTBLConfigManager.getConfigValue(keepViewIdConfig, mShouldKeepViewId);

        // One fetch manager serves all units of this page: every unit constructor below receives
        // this same instance, so their fetches are coordinated in one queue.
        mTBLClassicFetchManager = new TBLClassicFetchManager(tblConfigManager, mTBLNetworkManager);
        mTBLSessionHolder = tblSessionHolder;
        mTBLWebViewPreloader = tblWebViewPreloader;
        mTBLExternalPluginLoader = tblExternalPluginLoader;
        mTBLEventsManager = tblEventsManager;
        mMobileLoaderJsManager = tblMobileLoaderJsManager;
        mTBLDeviceSignalCollector = tblDeviceSignalCollector;
    }

    // Copies the page state into a unit. Placement data is always set. Optional values are set
    // only when present, so an unset page value leaves the unit's own default alone. The view id
    // comes after the keep-view-id flag, and adjustUnitToType runs last, once every setting is in
    // place.
    private void configureUnit(TBLClassicUnit tblClassicUnit, int placementType, String pageUrl, String pageType, String placement, String mode) {
        // Units built by this page already received the manager in their constructor. This branch
        // covers a unit that has none, such as the banner unit, whose constructor takes no fetch
        // manager.
        if (tblClassicUnit.getTBLClassicFetchManager() == null) {
            tblClassicUnit.setClassicFetchManager(mTBLClassicFetchManager); // Set the Page's Fetch Manger
        }

        tblClassicUnit.setPlacementType(placementType);
        tblClassicUnit.setPageUrl(pageUrl);
        tblClassicUnit.setPageType(pageType);
        tblClassicUnit.setPlacement(placement);
        tblClassicUnit.setMode(mode);
        tblClassicUnit.setAddedToPage();

        if (null != mProgressColor) {
            tblClassicUnit.setProgressBarColor(mProgressColor);
        }

        if (null != mProgressBarDuration) {
            tblClassicUnit.setProgressBarDuration(mProgressBarDuration);
        }

        if (!TextUtils.isEmpty(mOptionalWidgetStyle)) {
            tblClassicUnit.setOptionalWidgetStyle(mOptionalWidgetStyle);
        }

        if (!TextUtils.isEmpty(mMediatedVia)) {
            tblClassicUnit.setMediatedVia(mMediatedVia);
        }

        if (!TextUtils.isEmpty(mUserId)) {
            tblClassicUnit.setUserId(mUserId);
        }

        if (!TextUtils.isEmpty(mTargetType)) {
            tblClassicUnit.setTargetType(mTargetType);
        }

        if (!TextUtils.isEmpty(mPageId)) {
            tblClassicUnit.setPageId(mPageId);
        }

        // While configuration is still awaited, the properties are not passed here.
        // onConfigurationReceived later delivers the accumulated map to every live unit, including
        // this one.
        if (null != mUnrecognizedExtraProperties &&
                !mTBLConfigManager.shouldWaitForConfiguration()) {
            tblClassicUnit.setUnitExtraProperties(mUnrecognizedExtraProperties);
        }

        if (!TextUtils.isEmpty(mPublisher)) {
            tblClassicUnit.setPublisherName(mPublisher);
        }

        if (!TextUtils.isEmpty(mTag)) {
            tblClassicUnit.setTag(mTag);
        }

        tblClassicUnit.setAutoResizeHeight(mAutoResizeHeight);

        tblClassicUnit.setShouldKeepViewId(mShouldKeepViewId);
        // Uses either the shared page view id or a generated one, depending on
        // mRequireDistinctViewIdsOnUnits.
        setViewIdToUnit(tblClassicUnit);
        tblClassicUnit.adjustUnitToType(placementType, false);
    }

    /**
     * set the trigger for opening explore more when pressed back.
     * this can only be set on the root screen.
     *
     * @param activity             activity to set trigger back button trigger.
     *                             this method should be called over root contentScreen.
     * @param onBackPressedDispatcher the dispatcher that navigates into {@link OnBackPressedCallback}
     * @param viewLifecycleOwner   the lifecycle owner that uses to get onBackPressed event
     * @param fragmentManager      the fragment manager that uses when showing Explore More fragment
     */

    public void setExploreMoreBackButtonTrigger(Activity activity, OnBackPressedDispatcher onBackPressedDispatcher, LifecycleOwner viewLifecycleOwner, FragmentManager fragmentManager) {
        // isTaskRoot is true only for the first activity in its task. Any other activity gets an
        // error log and no callback.
        if (!activity.isTaskRoot()) {
            TBLLogger.e(TAG, "setExploreMoreBackButtonTrigger() | back button trigger can only be set on the root screen");
            return;
        }
        // A cleared weak reference reads as null here, so after the previous owner is collected a
        // new registration proceeds. A different owner gets a new callback, while the earlier one
        // stays tied to its own owner.
        LifecycleOwner alreadyBoundLifecycleOwner = mBackPressBoundLifecycleOwner != null ? mBackPressBoundLifecycleOwner.get() : null;
        if (alreadyBoundLifecycleOwner == viewLifecycleOwner) {
            TBLLogger.d(TAG, "setExploreMoreBackButtonTrigger() | already bound to this viewLifecycleOwner, skipping");
            return;
        }
        setOnBackPressedDispatcher(onBackPressedDispatcher, viewLifecycleOwner, fragmentManager);
        mBackPressBoundLifecycleOwner = new WeakReference<>(viewLifecycleOwner);
    }

    private void setOnBackPressedDispatcher(OnBackPressedDispatcher onBackPressedDispatcher, LifecycleOwner viewLifecycleOwner, FragmentManager fragmentManager) {
        // The callback starts enabled only when the fragment back stack is empty, so back presses
        // that should pop a fragment reach normal navigation instead.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(fragmentManager.getBackStackEntryCount() == 0) {
            @Override
            public void handleOnBackPressed() {
                // The back press is consumed only when the Explore More unit exists and
                // tryShowExploreMoreOnBackPress returns true. In that case the sheet is shown and
                // the dispatcher is not called.
                if (getExploreMoreClassicUnit() != null) {
                    if (getExploreMoreClassicUnit().tryShowExploreMoreOnBackPress()) {
                        showExploreMore(fragmentManager);
                        return;
                    }
                }
                // The callback disables itself before re-dispatching. Otherwise onBackPressed
                // would route straight back into this same callback. It stays disabled until a
                // back-stack change re-enables it through BackStackChangeListener.
                setEnabled(false);
                onBackPressedDispatcher.onBackPressed();
            }
        };

        // The back-stack listener is attached before the callback is added, so the callback's
        // enabled state tracks the back stack from the moment it can receive events.
        syncBackPressedCallbackWithFragmentBackStack(fragmentManager, onBackPressedCallback, viewLifecycleOwner);

        onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback);
    }

    private void syncBackPressedCallbackWithFragmentBackStack(FragmentManager fragmentManager, OnBackPressedCallback onBackPressedCallback, LifecycleOwner viewLifecycleOwner) {
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        // A destroyed owner would never deliver ON_DESTROY again, so a listener added now would
        // never be removed. Registration is skipped instead.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            TBLLogger.w(TAG, "syncBackPressedCallbackWithFragmentBackStack() | viewLifecycleOwner already DESTROYED, skipping back-stack listener registration");
            return;
        }
        FragmentManager.OnBackStackChangedListener listener = new BackStackChangeListener(onBackPressedCallback, fragmentManager);
        fragmentManager.addOnBackStackChangedListener(listener);
        // Removing the listener on ON_DESTROY keeps the fragment manager from holding the callback
        // after the view that owns it is gone.
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                fragmentManager.removeOnBackStackChangedListener(listener);
            }
        });
    }

    // The callback is enabled exactly when the back stack is empty. With one entry it is disabled,
    // and popping back to zero enables it again.
    private static void updateCallbackEnabled(OnBackPressedCallback callback, FragmentManager fm) {
        callback.setEnabled(fm.getBackStackEntryCount() == 0);
    }

    /**
     * Adds a Stories unit to the page, backed by an internal ClassicUnit.
     *
     * @param context         view context of the unit.
     * @param tblStoriesUnit  Stories Unit to set up with the internal ClassicUnit.
     * @param placement       Placement name of the unit.
     * @param mode            Mode of the unit.
     * @param tblStoriesListener will be called if you want receive event from unit.
     */
    public void addStoriesUnitToPage(Context context,
                                     final TBLStoriesUnit tblStoriesUnit,
                                     String placement,
                                     String mode,
                                     TBLStoriesListener tblStoriesListener) {
        // A null Stories unit stops here, with nothing added to the page. A null listener is only
        // logged, and setup continues.
        if (tblStoriesUnit == null) {
            TBLLogger.e(TAG, "Error adding Stories Unit to Page, internal ClassicUnit is null.");
            return;
        }
        if (tblStoriesListener == null) {
            TBLLogger.e(TAG, "Notice, tblStoriesListener is null..");
        } else {
            tblStoriesUnit.setTBLStoriesListener(tblStoriesListener);
        }
        // The backing unit is built with the same shared collaborators as build(), plus the same
        // fixed false and null arguments.
        TBLClassicUnit internalClassicUnit = new TBLClassicUnit(context, mTBLClassicFetchManager, tblStoriesListener, mTBLNetworkManager, mTBLConfigManager, mTBLPublisherInfo, mTBLAdvertisingIdInfo, mTBLMonitorHelper, mTBLSessionHolder, mTBLWebViewPreloader, false, mTBLExternalPluginLoader, null, mTBLEventsManager,mMobileLoaderJsManager,mTBLDeviceSignalCollector);

        // An anonymous HashMap subclass whose initializer block puts the single keepDependencies
        // entry. These unit-level properties are set before the unit is configured by the page.
        HashMap<String, String> storiesExtraProperty = new HashMap<String, String>() {
            {
                put("keepDependencies", "true");
            }
        };
        internalClassicUnit.setUnitExtraProperties(storiesExtraProperty);
        // Stories always use placement type 3. The listener is also installed as the unit's
        // classic listener inside addUnitToPage.
        addUnitToPage(internalClassicUnit, placement, mode, 3, tblStoriesListener);
        // The backing unit is handed to the Stories unit only after configureUnit has placed it on
        // the page with its view id and settings.
        tblStoriesUnit.setupClassicUnit(internalClassicUnit);
    }

    /**
     * Adds a ClassicUnit to TBLClassicPage
     *
     * @param tblClassicUnit      ClassicUnit to add
     * @param tblClassicListener      will be called if you want receive event from unit.
     */
    public void addUnitToPage(TBLClassicUnit tblClassicUnit, String placement, String mode, int placementType, TBLClassicListener tblClassicListener) {
        TBLLogger.d("TaboolaSDK", "API:TBLClassicPage" + "addUnitToPage() - placement: " + placement + " mode: " + mode + " placementType: " + placementType);
        // A null listener is allowed and only logged. The unit then keeps whatever listener its
        // constructor received.
        if (tblClassicListener == null) {
            TBLLogger.e(TAG, "Notice, tblClassicListener is null..");
        } else {
            tblClassicUnit.setTBLClassicListener(tblClassicListener);
        }
        // Page URL and page type are read at this moment. Changing them later with setPageUrl or
        // setPageType does not reach units already added.
        configureUnit(tblClassicUnit, placementType, mPageUrl, mPageType, placement, mode);
        // Held through a soft reference, so the page does not keep the unit strongly reachable.
        // Cleared entries are skipped by every loop over mCreatedWidgets and are never removed
        // from the collection here.
        mCreatedWidgets.add(new SoftReference<>(tblClassicUnit));
    }

    /**
     * Creates a new TBLClassicUnit instance with a specific placement and mode.
     * You can then call {@link TBLClassicUnit fetchContent} to start adding the cells to the
     * received widget container.
     *
     * @param context   will be passed into the ClassicUnit
     * @param listener  will be called if you want receive event from unit.
     * @param placement will be passed to the backend to know which configuration applies
     * @param mode      will be passed to the backend to know which configuration applies
     * @return the created ClassicUnit instance
     */
    public TBLClassicUnit build(Context context, String placement, String mode, int placementType, TBLClassicListener listener) {
        TBLLogger.d("TaboolaSDK", "API:TBLClassicPage" + "build() - placement: " + placement + " mode: " + mode + " placementType: " + placementType);
        // The listener goes both to the constructor and to addUnitToPage, where it is set again
        // when non-null.
        TBLClassicUnit tblClassicUnit = new TBLClassicUnit(context, mTBLClassicFetchManager, listener, mTBLNetworkManager, mTBLConfigManager, mTBLPublisherInfo, mTBLAdvertisingIdInfo, mTBLMonitorHelper, mTBLSessionHolder, mTBLWebViewPreloader, false, mTBLExternalPluginLoader, null, mTBLEventsManager,mMobileLoaderJsManager,mTBLDeviceSignalCollector);
        addUnitToPage(tblClassicUnit, placement, mode, placementType, listener);
        return tblClassicUnit;
    }

    private TBLClassicBannerUnit buildBannerUnit(Context context, String placement, String mode,
                                                 int placementType, TBLClassicBannerListener listener) {
        TBLLogger.d("TaboolaSDK", "API:TBLClassicBannerUnit" + "build() - placement: " + placement + " mode: " + mode + " placementType: " + placementType);
        // The banner constructor gets fewer collaborators than the other units. The shared fetch
        // manager is attached afterwards by configureUnit.
        TBLClassicBannerUnit bannerUnit = new TBLClassicBannerUnit(context, mTBLNetworkManager, mTBLConfigManager, null);
        addUnitToPage(bannerUnit, placement, mode, placementType, listener);
        return bannerUnit;
    }
    private TBLClassicExploreMoreUnit buildExploreMoreUnit(Context context, String placement, String mode,
                                                           int placementType, String pageId, TBLExploreMoreClassicListener listener) {
        TBLLogger.d("TaboolaSDK", "API:TBLClassicExploreMoreUnit" + "build() - placement: " + placement + " mode: " + mode + " placementType: " + placementType);
        // pageId here is the placement view id passed to initExploreMore, handed directly to the
        // unit's constructor.
        TBLClassicExploreMoreUnit exploreMoreUnit = new TBLClassicExploreMoreUnit(context, mTBLClassicFetchManager, listener, mTBLNetworkManager, mTBLConfigManager, mTBLPublisherInfo, mTBLAdvertisingIdInfo, mTBLMonitorHelper, mTBLSessionHolder, mTBLWebViewPreloader, mTBLExternalPluginLoader, pageId, mTBLEventsManager, mMobileLoaderJsManager,mTBLDeviceSignalCollector);
        addUnitToPage(exploreMoreUnit, placement, mode, placementType, listener);
        return exploreMoreUnit;
    }

    private TBLClassicInterstitialUnit buildInterstitialUnit(String placement, String mode,
                                                             int placementType, String pageId, TBLClassicInterstitialListener listener) {
        TBLLogger.d("TaboolaSDK", "API:TBLClassicInterstitialUnit" + "build() - placement: " + placement + " mode: " + mode + " placementType: " + placementType);
        // The application context is used because no caller context is available. The interstitial
        // is later shown in its own activity started from that same context.
        TBLClassicInterstitialUnit interstitialUnit = new TBLClassicInterstitialUnit(Taboola.getTBLImpl().getApplicationContext(), mTBLClassicFetchManager, listener, mTBLNetworkManager, mTBLConfigManager, mTBLPublisherInfo, mTBLAdvertisingIdInfo, mTBLMonitorHelper, mTBLSessionHolder, mTBLWebViewPreloader, mTBLExternalPluginLoader, pageId, mTBLEventsManager,mMobileLoaderJsManager,mTBLDeviceSignalCollector);
        addUnitToPage(interstitialUnit, placement, mode, placementType, listener);
        return interstitialUnit;
    }


    /**
     * Creates a new TBLClassicComposeUnit instance with a specific placement and mode.
     *
     * @param context   will be passed into the ComposeUnit
     * @param placement will be passed to the backend to know which configuration applies
     * @param mode      will be passed to the backend to know which configuration applies
     * @param listener  will be called if you want receive event from unit.
     * @return the created ComposeUnit instance
     */
    public TBLClassicComposeUnit buildComposeUnit(Context context, String placement, String mode, int placementType, TBLClassicListener listener) {
        TBLLogger.d("TaboolaSDK", "API:TBLClassicPage" + "buildComposeUnit() - placement: " + placement + " mode: " + mode + " placementType: " + placementType);
        // Same construction pattern as build(): shared collaborators in, then the unit is
        // registered and configured through addUnitToPage.
        TBLClassicComposeUnit tblComposeUnit = new TBLClassicComposeUnit(context, mTBLClassicFetchManager, listener, mTBLNetworkManager, mTBLConfigManager, mTBLPublisherInfo, mTBLAdvertisingIdInfo, mTBLMonitorHelper, mTBLSessionHolder, mTBLWebViewPreloader, mTBLExternalPluginLoader,mTBLEventsManager,mMobileLoaderJsManager,mTBLDeviceSignalCollector);
        addUnitToPage(tblComposeUnit, placement, mode, placementType, listener);
        return tblComposeUnit;
    }

    /**
     * Creates a {@link TBLStoriesUnit} and adds it to the page.
     *
     * @param context     will be passed into the TBLStoriesUnit.
     * @param placement   will be passed into the TBLStoriesUnit.
     * @param mode        will be passed into the TBLStoriesUnit.
     * @param listener will be called if you want receive event from unit.
     * @return the created TBLStoriesUnit instance.
     */
    public TBLStoriesUnit buildStoriesUnit(Context context, String placement, String mode, final TBLStoriesListener listener) {
        TBLStoriesUnit tblStoriesUnit = new TBLStoriesUnit(context, listener);
        // The Stories unit itself is not added to mCreatedWidgets. Only its internal classic unit
        // is, through addStoriesUnitToPage.
        addStoriesUnitToPage(context, tblStoriesUnit, placement, mode, listener);
        return tblStoriesUnit;
    }

    public TBLClassicBannerUnit createBannerWithPlacement(Context context, String placement, String mode, TBLClassicBannerListener listener) {
        // Banners created here always use placement type 0, and, like every banner, are excluded
        // from page-wide fetch, refresh and reset.
        return buildBannerUnit(context, placement, mode, 0, listener);
    }


    /**
     * Creates a new compose TBLClassicComposeDeeperDiveUnit instance.
     * You can then call {@link TBLUnit fetchContent} to start adding the cells to the
     * received widget container.
     *
     * @param fragmentManager will be passed into the TBLClassicComposeDeeperDiveUnit
     * @param listener will be called if you want receive event from unit.
     * @return the created TBLClassicComposeDeeperDiveUnit instance
     */
    public TBLClassicComposeDeeperDiveUnit createDeeperDiveComposeUnit(FragmentManager fragmentManager, TBLClassicDeeperDiveListener listener) {
        // The application context is used, and the fragment manager is passed to the unit.
        // Placement settings are filled in by initDeeperDiveUnit.
        TBLClassicComposeDeeperDiveUnit unit = new TBLClassicComposeDeeperDiveUnit(Taboola.getTBLImpl().getApplicationContext(), mTBLClassicFetchManager, listener, mTBLNetworkManager, mTBLConfigManager, mTBLPublisherInfo, mTBLAdvertisingIdInfo, mTBLMonitorHelper, mTBLSessionHolder, mTBLWebViewPreloader, mTBLExternalPluginLoader, fragmentManager, mTBLEventsManager, mMobileLoaderJsManager,mTBLDeviceSignalCollector);
        return initDeeperDiveUnit(unit, listener);
    }

    /**
     * Creates a new TBLClassicDeeperDiveUnit instance.
     * You can then call {@link TBLUnit fetchContent} to start adding the cells to the
     * received widget container.
     *
     * @param fragmentManager will be passed into the TBLClassicDeeperDiveUnit
     * @param listener will be called if you want receive event from unit.
     * @return the created TBLClassicDeeperDiveUnit instance
     */
    public TBLClassicDeeperDiveUnit createDeeperDiveUnit(FragmentManager fragmentManager, TBLClassicDeeperDiveListener listener) {
        // Same flow as the compose variant, with an extra false constructor argument that the
        // compose constructor does not take.
        TBLClassicDeeperDiveUnit unit = new TBLClassicDeeperDiveUnit(Taboola.getTBLImpl().getApplicationContext(), mTBLClassicFetchManager, listener, mTBLNetworkManager, mTBLConfigManager, mTBLPublisherInfo, mTBLAdvertisingIdInfo, mTBLMonitorHelper, mTBLSessionHolder, mTBLWebViewPreloader, mTBLExternalPluginLoader, fragmentManager, mTBLEventsManager, false, mMobileLoaderJsManager,mTBLDeviceSignalCollector);
        return initDeeperDiveUnit(unit, listener);
    }

    // Registers either Deeper Dive variant under a fixed placement name, mode and type. The page
    // type is only checked to log a notice and never changes what is built.
    private <T extends TBLClassicDeeperDiveUnit> T initDeeperDiveUnit(T unit,
                                                                      TBLClassicDeeperDiveListener listener) {

        // equals is invoked on the constants, so an unset mPageType is allowed. Only a value that
        // is neither article nor homepage reaches the log line.
        if (!PAGE_TYPE_ARTICLE.equals(this.mPageType)) {
            if (!PAGE_TYPE_HOMEPAGE.equals(this.mPageType)) {
                TBLLogger.d(TAG, "Create deeper dive unit | pageType '" + this.mPageType + "' is not 'article' or 'homepage'. Deeper Dive will be returned as article Deeper Dive (with suggested questions).");
            }
        }

        // These fixed values replace any caller-supplied placement. Placement type 0 matches what
        // banners use.
        int placementType = 0;
        String placementName = "Trigger Deeper Dive";
        String placementMode = "deeperdive-mode";

        TBLLogger.d("TaboolaSDK", "API:TBLClassicDeeperDiveUnit" + "build() - placement: " + placementName + " mode: " + placementMode + " placementType: " + placementType);
        addUnitToPage(unit, placementName, placementMode, placementType, listener);
        return unit;
    }

    /**
     * Start fetching each unit's content, skipping Explore More, banner, interstitial
     * and Deeper Dive units.
     */
    public void fetchAllUnitsContent() {
        // With view ids not kept, the page view id is renewed first. Units are not given the new
        // id here; refreshPage is the method that reassigns ids unit by unit.
        if (!mShouldKeepViewId) {
            assignNewViewId();
        }

        // Cleared references and excluded unit types (Explore More, banner, interstitial, Deeper
        // Dive) are skipped. Every other live unit starts fetching in list order.
        for (SoftReference<TBLUnit> ref : mCreatedWidgets) {
            if (ref == null) continue;
            TBLUnit unit = ref.get();
            if (unit != null && shouldExecutePageActionForUnit(unit)) {
                TBLClassicUnit classicUnit = (TBLClassicUnit) unit;
                classicUnit.fetchContent();
            }
        }
    }

    /**
     * Used by the SDK to get the instance of the {@link TBLClassicFetchManager}.
     *
     * @return the Fetch Manager instance for this page
     */
    public TBLClassicFetchManager getFetchQueue() {
        // Returns the current page-wide manager, which setTaboolaClassicFetchManagerMock can
        // replace.
        return mTBLClassicFetchManager;
    }

    public String getPageViewId() {
        // The field is inherited from the page base class. assignNewViewId, called when view ids
        // are not kept, renews it.
        return mPageViewId;
    }

    /**
     * Sets whether units built from this page resize their height automatically.
     *
     * @param autoResizeHeight a boolean true to set auto resize height, and false else
     */
    public TBLClassicPage setAutoResizeHeight(boolean autoResizeHeight) {
        // Returns this page so calls can be chained. configureUnit passes the value on to every
        // unit added afterwards.
        this.mAutoResizeHeight = autoResizeHeight;
        return this;
    }


    /**
     * Sets the mediatedVia value passed to units built from this page.
     *
     * @param mediatedVia (Optional) mediatedVia value.
     */
    public TBLClassicPage setMediatedVia(String mediatedVia) {
        // Applied in configureUnit only when non-empty, so null or an empty string leaves units
        // with their own value.
        this.mMediatedVia = mediatedVia;
        return this;
    }


    /**
     * You are able to set your required widget's style.
     *
     * @param widgetStyle optional widget style passed to units built from this page.
     */
    public TBLClassicPage setOptionalWidgetStyle(String widgetStyle) {
        // Like the mediatedVia value, it is applied only when non-empty and only to units added
        // after this call.
        this.mOptionalWidgetStyle = widgetStyle;
        return this;
    }


    // Null until the first deferred call. Successive calls merge into it, with later values
    // winning per key. onConfigurationReceived consumes it and resets it to null.
    private HashMap<String, String> mPendingPageExtraProperties;

    /**
     * Allows you to pass extra properties to configure some advanced options.
     * While the configuration is awaited, the properties are kept and applied once it arrives.
     *
     * @param extraPageProperties extra properties to set for the page
     * @return the page object instance
     */
    public TBLClassicPage setPageExtraProperties(HashMap<String, String> extraPageProperties) {
        TBLLogger.d("TaboolaSDK", "API:TBLClassicPage" + "setPageExtraProperties() - extraProperties = " + extraPageProperties);
        // A null or empty map is ignored, and the page is still returned for chaining.
        if (extraPageProperties != null && !extraPageProperties.isEmpty()) {
            // While configuration is awaited, the values are buffered rather than processed, so
            // that configured values can be merged with them later in onConfigurationReceived.
            if (mTBLConfigManager.shouldWaitForConfiguration()) {
                if (mPendingPageExtraProperties == null) {
                    mPendingPageExtraProperties = new HashMap<>();
                }
                mPendingPageExtraProperties.putAll(extraPageProperties);
            } else {
                processPageExtraProperties(extraPageProperties);
            }
        }
        return this;
    }

    /**
     * Process page-level extra properties
     * @param extraProperties validated extra properties ready to be applied
     */
    private void processPageExtraProperties(HashMap<String, String> extraProperties) {
        // The loop iterates over a private copy, so changes the caller makes to its own map during
        // or after this call do not affect the iteration.
        HashMap<String, String> extraPropertiesCopy = new HashMap<>(extraProperties);
        for (Map.Entry<String, String> extraEntry : extraPropertiesCopy.entrySet()) {
            String action = extraEntry.getKey();
            String value = extraEntry.getValue();

            TBLExtraProperty extraProperty = TBLExtraProperty.getExtraProperty(action);

            switch (extraProperty) {
                case KEEP_VIEW_ID:
                    // Boolean.parseBoolean yields true only for "true" in any letter case, so
                    // "yes" becomes false. A configured value for the same key then overrides it,
                    // and the result is written back to the configuration.
                    mShouldKeepViewId = Boolean.parseBoolean(value);
                    mShouldKeepViewId = mTBLConfigManager.getConfigValue(action, mShouldKeepViewId);
                    mTBLConfigManager.set(action, mShouldKeepViewId);
                    break;
                case SET_FETCH_POLICY:
                    String coverted = null;
                    // Only "0" and "1" are converted numerically. Any other string, or a
                    // conversion that returns null, falls back to the configured value, with the
                    // raw string as default. The result is stored and also applied to the shared
                    // fetch manager.
                    if (value.equals("0") || value.equals("1")) {
                        coverted = FetchPolicy.covertFetchPolicy(Integer.parseInt(value));
                    }
                    if (coverted == null) {
                        coverted = mTBLConfigManager.getConfigValue(action, value);
                    }
                    mTBLConfigManager.set(action, coverted);
                    mTBLClassicFetchManager.setFetchQueuePolicy(coverted);
                    break;
                default:
                    // Keys that are not handled above are kept for the units rather than dropped.
                    mUnrecognizedExtraProperties.put(action, value);
                    break;
            }
        }
    }

    @Override
    public void onConfigurationReceived(Map<String, String> globalLevelExtraProperties) {
        // Global properties go in first and pending page properties second, so the page value wins
        // on a shared key. With global k=a and page k=b, k=b is processed.
        HashMap<String, String> mergedExtraProperties = new HashMap<>();
        if (globalLevelExtraProperties != null) {
            TBLLogger.d(TAG, "onConfigurationReceived extra properties passed from global level " + globalLevelExtraProperties);
            mergedExtraProperties.putAll(globalLevelExtraProperties);
        }
        if (mPendingPageExtraProperties != null) {
            mergedExtraProperties.putAll(mPendingPageExtraProperties);
            // Clearing the buffer means values already applied are not merged again on a later
            // configuration call.
            mPendingPageExtraProperties = null;
        }
        if (!mergedExtraProperties.isEmpty()) {
            processPageExtraProperties(mergedExtraProperties);
        }

        // Every live classic unit receives the accumulated unrecognized properties. This includes
        // units added while waiting, for which configureUnit skipped this step. A cleared
        // reference yields null, which fails the instanceof check.
        for (SoftReference<TBLUnit> ref : mCreatedWidgets) {
            if (ref == null) continue;
            TBLUnit unit = ref.get();
            if (unit instanceof TBLClassicUnit) {
                ((TBLClassicUnit) unit).onConfigurationReceived(mUnrecognizedExtraProperties);
            }
        }
    }

    /**
     * A unique ID to identify a user.
     **/
    public TBLClassicPage setUserId(String userId) {
        // Applied by configureUnit only when non-empty.
        this.mUserId = userId;
        return this;
    }

    /**
     * Sets the target type passed to units built from this page.
     */
    public TBLClassicPage setTargetType(String targetType) {
        // Replacing the default "mix" with null or an empty string makes configureUnit skip the
        // target type.
        this.mTargetType = targetType;
        return this;
    }

    /**
     * The name of the publisher, passed to units built from this page.
     */
    public TBLClassicPage setPublisher(String publisher) {
        this.mPublisher = publisher;
        return this;
    }

    /**
     * Sets the page Id passed to units built from this page. Defaults to "auto".
     */
    public TBLClassicPage setPageId(String pageId) {
        // As with target type, an empty or null id is not passed to units.
        this.mPageId = pageId;
        return this;
    }

    /**
     * Sets the page type passed to units built from this page.
     */
    public TBLClassicPage setPageType(String pageType) {
        // Besides reaching units through configureUnit, this value is read by initDeeperDiveUnit,
        // which calls equals on it.
        this.mPageType = pageType;
        return this;
    }

    /**
     * This should be the full URL of the current page.
     */
    public TBLClassicPage setPageUrl(String pageUrl) {
        this.mPageUrl = pageUrl;
        return this;
    }

    /**
     * Sets the progress bar duration applied to units built after this call.
     *
     * @param duration unit animation duration
     */
    public TBLClassicPage setProgressBarDuration(float duration) {
        // Stored boxed. Units added before any call receive no duration at all.
        this.mProgressBarDuration = duration;
        return this;
    }

    /**
     * Stores whether the progress bar is enabled.
     *
     * @param progressBarEnabled unit progress bar enabled
     */
    public TBLClassicPage setProgressBarEnabled(boolean progressBarEnabled) {
        this.mProgressBarEnabled = progressBarEnabled;
        return this;
    }

    /**
     * Sets the progress bar color applied to units built after this call.
     *
     * @param progressBarColor unit progress bar color (RGB value)
     */
    public TBLClassicPage setProgressBarColor(int progressBarColor) {
        // Stored boxed, so only units configured after this call receive the color.
        this.mProgressColor = progressBarColor;
        return this;
    }

    /**
     * Sets the tag applied to units built after this call.
     *
     * @param tag - Name of tag
     */
    public TBLClassicPage setTag(String tag) {
        this.mTag = tag;
        return this;
    }

    /**
     * When true, each unit gets its own generated view id instead of the page's view id.
     *
     * @param requireDistinctViewIdsOnUnits boolean
     */
    public void requireDistinctViewIdsOnUnits(boolean requireDistinctViewIdsOnUnits) {
        // Read by setViewIdToUnit both when a unit is added and on every refreshPage. This setter
        // does not return the page, so it cannot be chained.
        mRequireDistinctViewIdsOnUnits = requireDistinctViewIdsOnUnits;
    }

    /**
     * Refreshes the page's regular units. A new page view id is assigned first
     * unless view ids are kept.
     */
    @Deprecated
    public void refreshPage() {
        TBLLogger.d("TaboolaSDK", "API:TBLClassicPage" + "refreshPage()");
        // The page view id is renewed first, when not kept. Each regular unit then receives a view
        // id again: the new page id, or a fresh generated one when distinct ids are required.
        if (!mShouldKeepViewId) {
            assignNewViewId();
        }

        for (SoftReference<TBLUnit> ref : mCreatedWidgets) {
            if (ref == null)
                continue;

            TBLUnit unit = ref.get();
            if (unit == null || !shouldExecutePageActionForUnit(unit))
                continue;
            TBLClassicUnit classicUnit = (TBLClassicUnit) unit;
            setViewIdToUnit(classicUnit);
            classicUnit.refresh(true);
        }
    }

    /**
     * resets the page's regular units
     */
    public void resetPage() {
        // Walks the same filtered set of units as fetchAllUnitsContent. No view id changes happen
        // here.
        for (SoftReference<TBLUnit> ref : mCreatedWidgets) {
            if (ref == null)
                continue;
            TBLUnit unit = ref.get();
            if (unit != null && shouldExecutePageActionForUnit(unit)) {
                TBLClassicUnit classicUnit = (TBLClassicUnit) unit;
                classicUnit.reset();
            }
        }
    }


    /**
     * Sets the dedup timeout of the page's fetch manager.
     *
     * @param fetchBatchTimeoutMillis milliseconds
     */
    public void setSerialFetchTimeout(long fetchBatchTimeoutMillis) {
        // Delegates to the shared fetch manager, so the timeout applies to all units that use that
        // manager.
        mTBLClassicFetchManager.setDedupTimeoutMillis(fetchBatchTimeoutMillis);
    }

    public void setTaboolaClassicFetchManagerMock(TBLClassicFetchManager tblClassicFetchManager) {
        // Only units constructed after this call receive the replacement through their
        // constructors. configureUnit sets it only on units whose manager is still null.
        mTBLClassicFetchManager = tblClassicFetchManager;
    }

    /**
     * init the explore more unit
     *
     * @param context           context
     * @param listener          listener for explore more callbacks
     * @param placementName     placement
     * @param placementMode     mode
     * @param placementViewId   passed to the explore more unit
     * @param fragmentManager   the fragment manager that uses when showing Explore More fragment
     * @return TBLExploreMoreMobileCTA button
     */
    public TBLExploreMoreCTAButton initExploreMore(Context context, TBLExploreMoreClassicListener listener, String placementName, String placementMode, String placementViewId, FragmentManager fragmentManager) {
        // Only the first call builds the unit, with placement type 2, and starts its fetch. A
        // later call's listener is not attached to the unit. That listener is told of an error
        // only when the sheet has already been shown. Every call returns the same call-to-action
        // button.
        if (mTBLExploreMoreClassicUnit == null) {
            mTBLExploreMoreClassicUnit = buildExploreMoreUnit(context, placementName, placementMode, 2, placementViewId, listener);
            mTBLExploreMoreClassicUnit.fetchContent();
        } else {
            if (listener != null && mTBLExploreMoreClassicUnit.getDidShow())
                listener.exploreMoreDidReceiveError(EXPLORE_MORE_WAS_OPENED_ERROR_MESSAGE);
        }
        return getExploreMoreCTAButton(context,fragmentManager);
    }

    /**
     * init the interstitial unit
     *  @param placementName      placement
     * @param placementMode      mode
     * @param placementViewId    placement view id
     * @param listener           listener for interstitial callbacks
     */
    public void initInterstitial(String placementName, String placementMode, String placementViewId, TBLClassicInterstitialListener listener) {
        // A second call reports the error to the new listener, which is dereferenced without a
        // null check, so a non-null listener is required there.
        if (mTBLInterstitialUnit == null)
            mTBLInterstitialUnit = buildInterstitialUnit(placementName, placementMode, 0, placementViewId, listener);
        else {
            listener.interstitialDidFailToLoadAdWithError(INTERSTITIAL_ALREADY_INITIALIZED_ERROR_MESSAGE);
            TBLLogger.d(TAG, INTERSTITIAL_ALREADY_INITIALIZED_ERROR_MESSAGE);
        }
    }

    /**
     * load the interstitial unit
     */
    public synchronized void loadInterstitial() {
        // Being synchronized, the method cannot have two concurrent calls both read isAdLoading as
        // false and both start a fetch. The loading flag is set inside the same lock, right after
        // the fetch starts.
        if (mTBLInterstitialUnit == null)
            TBLLogger.e(TAG, INTERSTITIAL_NOT_INITIALIZED);
        else if (mTBLInterstitialUnit.isAdLoading()) {
            mTBLInterstitialUnit.getInterstitialListener().interstitialDidFailToLoadAdWithError(INTERSTITIAL_IS_FETCHING_OR_WAITING_TO_BE_SHOWN);
            TBLLogger.d(TAG, INTERSTITIAL_IS_FETCHING_OR_WAITING_TO_BE_SHOWN);
        } else {
            mTBLInterstitialUnit.fetchContent();
            mTBLInterstitialUnit.setAdLoading(true);
        }
    }

    /**
     * show the interstitial unit
     */
    public void showInterstitial() {

        if (null == mTBLInterstitialUnit) {
            TBLLogger.e(TAG, INTERSTITIAL_NOT_INITIALIZED);
            return;
        }

        TBLClassicInterstitialListener listener = mTBLInterstitialUnit.getInterstitialListener();

        // Reaching this point requires a completed load. Otherwise the failure callback fires,
        // even though no load was attempted here.
        if (!mTBLInterstitialUnit.getDidLoad()) {
            TBLLogger.e(TAG, INTERSTITIAL_NOT_LOADED_ERROR_MESSAGE);
            listener.interstitialDidFailToLoadAdWithError(INTERSTITIAL_NOT_LOADED_ERROR_MESSAGE);
        } else {
            listener.onInterstitialWillPresent();

            Context applicationContext = Taboola.getTBLImpl().getApplicationContext();
            // The view model is created from the unit before the activity starts, so the activity
            // can obtain it through the provider.
            InterstitialViewModelProvider.INSTANCE.createViewModel(mTBLInterstitialUnit);

            Intent pluginIntent = new Intent(applicationContext, InterstitialActivity.class);
            // Starting an activity from the application context, which is not an activity,
            // requires FLAG_ACTIVITY_NEW_TASK.
            pluginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(pluginIntent);
        }
    }

    private TBLExploreMoreCTAButton getExploreMoreCTAButton(Context context, FragmentManager fragmentManager) {
        // Created once. Later calls return the same button even with a different context or
        // fragment manager, and the tap action keeps using the fragment manager captured by the
        // first call.
        if (mTBLExploreMoreCTAButton == null) {
            mTBLExploreMoreCTAButton = new TBLExploreMoreCTAButton(
                    context,
                    () -> showExploreMoreFromCta(this, fragmentManager),
                    () -> {
                        // A dismissal of the call-to-action button sends a ctaDismissed event
                        // through the network manager's report handler. Returning Unit.INSTANCE
                        // satisfies the Kotlin function type.
                        TBLExploreMoreMobileKustoReport kustoEventAction = new TBLExploreMoreMobileKustoReport("ctaDismissed", null);
                        mTBLNetworkManager.getKustoHandler().sendEventToKusto(kustoEventAction, null);
                        return Unit.INSTANCE;
                    });
        }

        return mTBLExploreMoreCTAButton;
    }

    private TBLClassicExploreMoreUnit getExploreMoreClassicUnit() {
        return this.mTBLExploreMoreClassicUnit;
    }

    public void showExploreMore(FragmentManager fragmentManager) {
        // There are four outcomes: not initialized, which only logs; not loaded, which reports an
        // error; loaded but not yet shown, which opens the sheet; and already shown, which reports
        // an error.
        if (mTBLExploreMoreClassicUnit == null) {
            TBLLogger.e(TAG, "ExploreMore feature not initialized, please call initExploreMore first");
            return;
        }

        TBLExploreMoreClassicListener listener = mTBLExploreMoreClassicUnit.getTblExploreMoreClassicListener();

        if (!mTBLExploreMoreClassicUnit.getDidLoad()) {
            if (listener != null) listener.exploreMoreDidReceiveError(EXPLORE_MORE_NOT_LOADED_ERROR_MESSAGE);
        } else {
            if (!mTBLExploreMoreClassicUnit.getDidShow()) {
                // The shown flag is set before the dialog opens, so a second back press or button
                // tap takes the already-opened branch. Nothing in this class sets it back to
                // false.
                mTBLExploreMoreClassicUnit.setDidShow(true);

                if (mTBLExploreMoreCTAButton != null) {
                    // The call-to-action button is removed as soon as the sheet opens, since the
                    // unit cannot be shown a second time through this page.
                    mTBLExploreMoreCTAButton.removeExploreMoreButton();
                }

                ExploreMoreBottomSheetDialogFragment dialog = ExploreMoreBottomSheetDialogFragment.newInstance(
                        this.mTBLExploreMoreClassicUnit,
                        () -> notifyExploreMoreClosed(this, listener)
                );

                dialog.show(fragmentManager, dialog.getTag());

                if (listener != null) {
                    listener.exploreMoreDidOpen();
                }
                TBLExploreMoreMobileKustoReport kustoEventAction = new TBLExploreMoreMobileKustoReport("didShow", null);
                // The didShow event is sent only on a real opening, never for the error branches.
                mTBLNetworkManager.getKustoHandler().sendEventToKusto(kustoEventAction, null);
            } else {
                if (listener != null) listener.exploreMoreDidReceiveError(EXPLORE_MORE_WAS_OPENED_ERROR_MESSAGE);
            }
        }
    }

    // A static bridge, so the button's Kotlin callback can call back into the page and return
    // Unit.INSTANCE.
    private static Unit showExploreMoreFromCta(TBLClassicPage page, FragmentManager fragmentManager) {
        page.showExploreMore(fragmentManager);
        return Unit.INSTANCE;
    }

    private static Unit notifyExploreMoreClosed(TBLClassicPage page, TBLExploreMoreClassicListener callbackListener) {

        // The listener may be null. The close event is reported either way.
        if (callbackListener != null) callbackListener.exploreMoreDidClose();
        TBLExploreMoreMobileKustoReport kustoEventAction = new TBLExploreMoreMobileKustoReport("didClose", null);
        page.mTBLNetworkManager.getKustoHandler().sendEventToKusto(kustoEventAction, null);
        return Unit.INSTANCE;
    }

    // The instanceof checks also match subclasses. TBLClassicComposeDeeperDiveUnit must extend
    // TBLClassicDeeperDiveUnit to satisfy initDeeperDiveUnit's bound, so it is excluded as well.
    private boolean shouldExecutePageActionForUnit(TBLUnit tblUnit) {
        //Filtering out EM, banner, INT and Deeper Dive units since they should not be reloaded/refreshed with the rest of the page's units.
        return !(tblUnit instanceof TBLClassicExploreMoreUnit) &&
                !(tblUnit instanceof TBLClassicBannerUnit) &&
                !(tblUnit instanceof TBLClassicInterstitialUnit) &&
                !(tblUnit instanceof TBLClassicDeeperDiveUnit);
    }

    private void setViewIdToUnit(TBLClassicUnit classicUnit) {
        // With distinct ids required, each call draws a new id, so refreshPage also gives each
        // unit a new distinct id.
        String viewId = mRequireDistinctViewIdsOnUnits ? generateViewId() : mPageViewId;
        classicUnit.setViewId(viewId);
    }

    //Current time plus a random offset below TIME_TO_USE_AS_FACTOR_IN_VIEW_ID_CREATION milliseconds
    private String generateViewId() {
        // A random draw of 0.4321 gives a deviation of 4321. With a clock reading of 1000000
        // milliseconds, the id is "1004321".
        long deviation = (long) (Math.random() * TIME_TO_USE_AS_FACTOR_IN_VIEW_ID_CREATION);
        long time = (System.currentTimeMillis() + deviation);
        return Long.toString(time);
    }

    /**
     * Unit status Getters
     */

    public HashMap<String, String> getUnrecognizedExtraProperties() {
        // Returns the live map, not a copy, so changes made by a caller reach units that receive
        // the map later.
        return mUnrecognizedExtraProperties;
    }

    // A static nested class, so the fragment manager's listener holds only the callback and the
    // fragment manager, not the page.
    private static class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
        private final OnBackPressedCallback mOnBackPressedCallback;
        private final FragmentManager mFragmentManager;

        BackStackChangeListener(OnBackPressedCallback onBackPressedCallback, FragmentManager fragmentManager) {
            mOnBackPressedCallback = onBackPressedCallback;
            mFragmentManager = fragmentManager;
        }

        @Override
        public void onBackStackChanged() {
            // Runs on every push or pop, keeping the back-press callback enabled only while the
            // back stack is empty.
            updateCallbackEnabled(mOnBackPressedCallback, mFragmentManager);
        }
    }

}
