/*
 * Sends tracking beacons as fire-and-forget HTTP requests on a background pool. A caller either
 * passes a beacon name, which a worker resolves to a URL through the beacon configuration that
 * TwcCfgManager returns for the current server type, or passes a ready URL that is sent as given.
 * Each worker swaps the cache-buster tokens for a random string, waits 50 ms, then opens the URL,
 * reads and discards the response, and logs any failure instead of throwing. prepopulateCache does
 * the same name lookup on the caller's thread and returns the URL without sending it.
 */
package com.weather.Weather.dfpp.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.weather.Weather.util.AppScopeFutures;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A client that uses a configuration obtained from the server.
 */
public final class TwcCfgBeacons {
    /**
     * Beacon names for how the app was launched, passed to sendBeacon(Context, String) and
     * resolved by OmnitureUrlManager.getUrlForBeaconName.
     */
    public static final String BEACON_LAUNCH_INSTALL_NEW = "first-time-launch";
    public static final String BEACON_LAUNCH_INSTALL_UPGRADE = "launch-after-upgrade";
    public static final String BEACON_LAUNCH_AFTER_CRASH = "launch-after-crash";
    public static final String BEACON_LAUNCH_APP_ICON = "launch-from-icon";
    public static final String BEACON_LAUNCH_TEMP_NOTIFICATION = "launch-from-ongoing";
    public static final String BEACON_LAUNCH_ALERT_NOTIFICATION = "launch-from-alert";
    public static final String BEACON_LAUNCH_WIDGET = "launch-from-widget";
    public static final String BEACON_LAUNCH_PUSH_NOTIFICATION = "launch-from-push-notification";
    public static final String BEACON_RETURN_BACKGROUND = "return-from-background";

    /**
     * Beacon names for page displays; the video variants differ only by the suffix after the last
     * colon.
     */
    public static final String BEACON_DISPLAY_NOW = "display-page:now";
    public static final String BEACON_DISPLAY_FORECAST_10DAY = "display-page:weather:10day";
    public static final String BEACON_DISPLAY_FORECAST_HOURLY = "display-page:weather:detail";
    public static final String BEACON_DISPLAY_MAP_LANDING = "display-page:map:landing";
    public static final String BEACON_DISPLAY_MAP_INTERACTIVE = "display-page:map:interactive";
    public static final String BEACON_DISPLAY_VIDEO = "display-page:video";
    public static final String BEACON_DISPLAY_VIDEO_LOCAL = "display-page:video:local";
    public static final String BEACON_DISPLAY_VIDEO_GLOBAL = "display-page:video:global";
    public static final String BEACON_DISPLAY_VIDEO_TV = "display-page:video:tv";
    public static final String BEACON_DISPLAY_VIDEO_MUST = "display-page:video:mustsee";
    public static final String BEACON_DISPLAY_SEVERE_ALERT = "display-page:severe-alert";
    public static final String BEACON_DISPLAY_FORECAST_HOURLY_DETAIL = "expand-weather-detail";


    /**
     * Beacon names for location actions and alert toggles.
     */
    public static final String BEACON_TAP_FIND_ME = "find-me-pressed";
    public static final String BEACON_TAP_LOCATION_FAVORITE = "locations-pressed";
    public static final String BEACON_TYPEHEAD_LOCATION = "typeahead-location-selected";
    public static final String BEACON_PICK_LOCATION_FAVORITE_DROPDOWN = "location-selected-from-list";
    public static final String BEACON_TAP_MANAGE_LOCATION = "manage-locations-pressed";
    public static final String BEACON_TAP_ALERT_LOCATION_OFF = "push-alert-location-off";
    public static final String BEACON_TAP_ALERT_LOCATION_ON = "push-alert-location-on";
    public static final String BEACON_TAP_SEVERE_ALERT = "tap-to-severe-alert";

    /**
     * Beacon names for menu selections.
     */
    public static final String BEACON_TAP_REFRESH_MENU = "refresh-selected";
    public static final String BEACON_TAP_TUTORIAL_MENNU = "tutorial-selected";
    public static final String BEACON_TAP_FEEDBACK_MENU = "feedback-selected";
    public static final String BEACON_TAP_HELP_MENU = "help-selected";
    public static final String BEACON_TAP_SETTING_MENU = "settings-selected";

    public static final String BEACON_ORIENTATION_LANDSCAPE = "orientation-set-to-landscape";
    public static final String BEACON_ORIENTATION_PORTRAIT = "orientation-set-to-portrait";

    /**
     * Beacon names for video playback start, middle and end.
     */
    public static final String BEACON_VIDEO_START = "video-started";
    public static final String BEACON_VIDEO_MID = "video-mid";
    public static final String BEACON_VIDEO_END = "video-finished";

    /**
     * Beacon names for interactive map gestures, layers and animation controls, followed by other
     * taps and sharing.
     */
    public static final String BEACON_MAP_ZOOM = "interactive-map-zoom";
    public static final String BEACON_MAP_PAN = "interactive-map-pan";
    public static final String BEACON_MAP_LAYER = "interactive-map-layer";
    public static final String BEACON_MAP_EVENT = "interactive-map-weather-event";
    public static final String BEACON_MAP_LONG_PRESS = "interactive-map-long-press";
    public static final String BEACON_MAP_ANIMATION_PAUSE = "interactive-map-animations-pause";
    public static final String BEACON_MAP_ANIMATION_PAST = "interactive-map-animations-past";
    public static final String BEACON_MAP_ANIMATION_FUTURE = "interactive-map-animations-future";
    public static final String BEACON_MAP_SCRUB = "interactive-map-animations-scrub";
    public static final String BEACON__MAP_THUMBNAIL = "interactive-map-thumbnail";
    public static final String BEACON_TAP_TRUPOINT = "trupoint-find-me-pressed";
    public static final String BEACON_TAP_WXREADY = "tap-to-wxready";
    public static final String BEACON_TAP_REDCROSS = "tap-to-redcross";
    public static final String BEACON_TAP_EXPAND_NOW = "tap-to-daily-detail";
    public static final String BEACON_TAP_SEVERE = "tab-selected:severe";
    public static final String BEACON_WEATHER_SHARE = "weather-share";

    private static final String TAG = "TwcCfgBeacons";

    /**
     * Private constructor to avoid public instances.
     */
    private TwcCfgBeacons() {

    }

    /**
     * Prefill cache.
     * 
     * @param context may be null
     * @return sample beacon url; null if the beacon configuration is missing
     */
    @CheckForNull
    public static String prepopulateCache( @Nullable final Context context ) {
        Log.i(TAG, "cfg- prepopulateCache start");
        String bn = null;
        // Same config lookup as getBeaconUrl, but it runs synchronously here, so the caller's
        // thread pays for any work TwcCfgManager does.
        final TwcCfgObject.ServerType serverType = UserSelectionUtils.getServerType(context);
        final TwcCfgObject beaconCfgObject =
                TwcCfgManager.getCfgObject(context, TwcCfgObject.ConfigType.CONFIG_BEACONS, serverType);
        if (beaconCfgObject == null) {
            Log.w(TAG, "cfg- prepopulateCache beaconCfgObject isnull");
        }
        else {
            final OmnitureUrlManager omnitureUrlManager = beaconCfgObject.getBeacons();
            if (omnitureUrlManager == null) {
                Log.w(TAG, "cfg- prepopulateCache omnitureUrlManager isnull");
            }
            else {
                // Resolves the launch-from-icon beacon only as a sample, so the returned URL still
                // holds its cache-buster tokens, unlike the URLs that run() sends.
                bn = omnitureUrlManager.getUrlForBeaconName(context, BEACON_LAUNCH_APP_ICON);
                Log.i(TAG, "cfg- prepopulateCache bn.len=" + (bn == null ? 0 : bn.length()) + ", bn=" + bn);
            }
        }
        return bn;
    }

    /**
     * Update the video-specific identifiers used by the video beacons.
     * 
     * @param category video category
     * @param content video content
     * @param id video identifier
     */
    public static void setVideoIdentifier( String category, String content, String id ) {
        // Pure delegation to OmnitureUrlManager's static setter; TwcCfgBeacons keeps no copy of
        // these values.
        OmnitureUrlManager.setVideoIdentifier(category, content, id);
    }

    /**
     * Update the map layer name used by the map beacons.
     * 
     * @param mapLayerName layer
     */
    public static void setMapLayerName( String mapLayerName ) {
        OmnitureUrlManager.setMapLayerName(mapLayerName);
    }

    /**
     * Queues the given beacon name on the beacon thread pool for fire-and-forget processing.
     * 
     * @param context if null, does nothing
     * @param beaconName if null, does nothing
     */
    public static void sendBeacon( @CheckForNull final Context context, @CheckForNull final String beaconName ) {
        // A null context or name is logged and dropped, so BeaconRunnable's name constructor never
        // receives null.
        if ( context == null || beaconName == null ) {
            Log.w(TAG, "cfg- sendBeacon context or bn isnull; exit; bn=" + beaconName);
        }
        else {
            // Only queues the work; the URL lookup and the network call happen later on a beacon
            // pool thread.
            beaconExecutorService.execute(new BeaconRunnable(context, beaconName));
        }
    }

    /**
     * Sends the given Uri string unchecked; makes no assumptions about it.
     * 
     * @param directBeaconUrl if null or empty, does nothing
     */
    public static void sendBeacon( @CheckForNull final String directBeaconUrl ) {
        Log.i(TAG, "cfg- sendBeacon activeCount=" + Thread.activeCount() + ", directBeaconUrl=" + directBeaconUrl);
        // TextUtils.isEmpty covers both null and "", so the direct-URL constructor never receives
        // either.
        if ( TextUtils.isEmpty(directBeaconUrl) ) {
            Log.w(TAG, "cfg- sendBeacon directBeaconUrl isEmpty;exit");
        }
        else {
            beaconExecutorService.execute(new BeaconRunnable(directBeaconUrl));
        }
    }

    /**
     * Makes named, non-daemon, lowest-priority threads for the beacon pool, similar to the JDK's
     * default factory.
     */
    private static class BeaconThreadFactory implements ThreadFactory {

        /**
         * Static, so each factory instance gets its own pool number; only one instance is created
         * below, so thread names start with "beaconpool-1-thread-".
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        private final ThreadGroup group;

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        private final String namePrefix;

        BeaconThreadFactory() {
            SecurityManager smgr = System.getSecurityManager();
            // Uses the security manager's thread group if one is installed, otherwise the group of
            // the thread that first loads this class.
            group = ( smgr != null ) ? smgr.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "beaconpool-" + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread( Runnable r ) {
            // A stack size of 0 means no size is requested, so the platform default is used.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset explicitly.
            if ( t.isDaemon() )
                t.setDaemon(false);
            if ( t.getPriority() != Thread.MIN_PRIORITY )
                t.setPriority(Thread.MIN_PRIORITY);
            return t;
        }
    }

    /**
     * low level thread pool which calls worker that does the real work
     */
    private static final ThreadFactory beaconThreadFactory = new BeaconThreadFactory();

    /**
     * With an unbounded LinkedBlockingQueue, ThreadPoolExecutor never grows past its core size of
     * 1, so beacons run one at a time in submission order. The 15-second keep-alive applies only
     * to threads above the core size. This field must stay below beaconThreadFactory, because
     * static fields are set in textual order and a null factory would make the constructor throw.
     */
    private static final ExecutorService beaconExecutorService =
            new ThreadPoolExecutor(1, 4, 15L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), beaconThreadFactory);

    /**
     * worker that does the real work
     */
    private static final class BeaconRunnable implements Runnable {
        /**
         * Exactly one mode is set: either directBeaconUrl, or context and beaconName together; the
         * unused fields stay null.
         */
        private final Context context;

        private final String beaconName;

        private final String directBeaconUrl;

        /**
         * Constructs a new runnable that requests the given url directly.
         * 
         * @param directUrl url to request
         */
        BeaconRunnable( @Nonnull String directUrl ) {
            this.context = null;
            this.beaconName = null;
            this.directBeaconUrl = directUrl;
        }

        /**
         * Constructs a new runnable with the assumption that the beacon-name given will be processed
         * {@link OmnitureUrlManager#getUrlForBeaconName(Context, String) here}.
         * 
         * @param context used to look up the beacon configuration
         * @param beaconName name of beacon
         */
        BeaconRunnable( @Nonnull Context context, @Nonnull String beaconName ) {
            this.context = context;
            this.beaconName = beaconName;
            this.directBeaconUrl = null;
        }

        /**
         * Consumes and throws away the entire response, if any, from the given connection. Blocks.
         * 
         * @param urlConnection non-null; caller must have opened and will close it
         * @return the number of bytes read
         * @throws IOException if attempt to consume response fails
         */
        private static int consumeResponse( @Nonnull HttpURLConnection urlConnection ) throws IOException {
            byte[] buf = new byte[1024];
            int totalbytesread = 0;
            // getInputStream is what actually sends the GET request and waits for a reply; it
            // throws IOException on HTTP error statuses, and doBlockingRequest catches that.
            InputStream inputStream = urlConnection.getInputStream();
            for ( ;; ) {
                int bytesread = inputStream.read(buf, 0, buf.length);
                // read returns -1 only at end of stream, so the loop drains the whole body, e.g. a
                // 2,500-byte reply is read as 1024 + 1024 + 452 bytes.
                if ( bytesread == -1 ) {
                    break;
                }
                totalbytesread = totalbytesread + bytesread;
            }
            inputStream.close();
            return totalbytesread;
        }

        /**
         * Connects to the given url and consumes the entire response. Blocks. Swallows exceptions.
         * 
         * @param urlstr not checked
         */
        private static void doBlockingRequest( @Nonnull String urlstr ) {
            // Because the pool runs one task at a time, this 50 ms pause also spaces back-to-back
            // beacons at least 50 ms apart.
            AppScopeFutures.sleepUninterruptibly(50L);
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(urlstr);
                urlConnection = (HttpURLConnection) url.openConnection();
                // The connect and read timeouts are 5000 ms each, so one unresponsive host can
                // hold the only worker for about 10 seconds per beacon.
                urlConnection.setConnectTimeout(5000);
                urlConnection.setReadTimeout(5000);
                final int totalbytesread = consumeResponse(urlConnection);
                Log.i(TAG, "sendBeacon.doBlockingRequest: Thread.t=" + Thread.currentThread() + ", size=" + totalbytesread + ", url=" + urlstr);
            }
            catch ( Throwable ex ) {
                Log.w(TAG, "sendBeacon.doBlockingRequest ex=" + ex); // swallow exception
            }
            finally {
                // The connection stays null when new URL or openConnection threw, so disconnect is
                // called only after a connection was actually opened.
                if ( urlConnection != null ) {
                    urlConnection.disconnect();
                }
            }
        }

        /**
         * Retrieves the url corresponding to the given global beacon name.
         * 
         * @return null if configuration is not present
         */
        @CheckForNull
        private String getBeaconUrl() {
            Log.i(TAG, "getBeaconUrl beaconName=" + beaconName);
            String url = null;
            // A direct URL takes priority, so in that mode context and beaconName are never read.
            if ( directBeaconUrl != null ) {
                url = directBeaconUrl;
            }
            else {
                // The configuration is fetched again for each beacon, so a changed server type or
                // refreshed config takes effect on the next send.
                final TwcCfgObject.ServerType serverType = UserSelectionUtils.getServerType(context);
                final TwcCfgObject beaconCfgObject = TwcCfgManager.getCfgObject(context, TwcCfgObject.ConfigType.CONFIG_BEACONS, serverType);
                // Both a missing config object and a config without beacons lead to a null URL,
                // which run() then skips.
                final OmnitureUrlManager beaconCfg = (beaconCfgObject == null) ? null : beaconCfgObject.getBeacons();
                if ( beaconCfg == null ) {
                    Log.w(TAG, "cfg- sendBeacon beaconCfg null; exit");
                }
                else {
                    url = beaconCfg.getUrlForBeaconName(context, beaconName);
                }
            }
            return url;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
            String url = getBeaconUrl();
            // An empty result, whether from missing configuration or from getUrlForBeaconName,
            // sends nothing.
            if ( TextUtils.isEmpty(url) ) {
                Log.w(TAG, "cfg- sendBeacon url empty; exit");
            }
            else {
                // One random string fills both token styles, and String.replace swaps every
                // occurrence. For example, "a=%%CACHEBUSTER%%&b=[timestamp]" becomes "a=R&b=R",
                // where R is that string.
                final String random = MacroValueUtils.getRandomString();
                url = url.replace("%%CACHEBUSTER%%", random);
                url = url.replace("[timestamp]", random);
                Log.i(TAG, "cfg- sendBeacon.run url.len=" + url.length() + ", url=" + url);
                // Runs on the pool thread, so the blocking network call never runs on the thread
                // that called sendBeacon.
                doBlockingRequest(url);
            }
        }

    }

}
