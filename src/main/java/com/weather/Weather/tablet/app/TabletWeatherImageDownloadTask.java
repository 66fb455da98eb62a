package com.weather.Weather.tablet.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;

import com.weather.Weather.R;
import com.weather.Weather.app.LayoutUtils;
import com.weather.Weather.locations.LocationManager;
import com.weather.ads2.branded.background.BrandedBackground;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.ui.Dimension;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Finds the weather background image of the current location, for both orientations, and hands the
 * current orientation's one to the {@link TabletBackgroundManager}. No file of the app shows a
 * weather image service, so the image is the bundled start-up picture (R.drawable.startup) in both
 * orientations.
 */
public class TabletWeatherImageDownloadTask extends AsyncTask<Void, Void, String> {

    private static final String TAG = "TabletWeatherImageDownloadTask";

    @Nullable
    private static volatile String lastPortraitUrl;
    @Nullable
    private static volatile String lastLandscapeUrl;

    private final TabletBackgroundManager backgroundManager;
    private final LocationManager locationManager;

    public TabletWeatherImageDownloadTask(TabletBackgroundManager backgroundManager, LocationManager locationManager) {
        this.backgroundManager = backgroundManager;
        this.locationManager = locationManager;
    }

    @Override
    @Nullable
    protected String doInBackground(Void... params) {
        SavedLocation location = locationManager.getCurrentLocation();
        if (location == null) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_BITMAPS, "no current location: no weather image");
            return null;
        }
        Context context = AbstractTwcApplication.getRootContext();
        String url = "android.resource://" + context.getPackageName() + "/" + R.drawable.startup;
        lastPortraitUrl = url;
        lastLandscapeUrl = url;
        return isPortrait() ? lastPortraitUrl : lastLandscapeUrl;
    }

    @Override
    protected void onPostExecute(@Nullable String url) {
        if (url != null) {
            backgroundManager.loadBackground(url);
        }
    }

    /**
     * The last weather image found for the orientation the screen is not in; null before any.
     */
    @CheckForNull
    public static String getLastUrlWithOppositeOrientation() {
        return isPortrait() ? lastLandscapeUrl : lastPortraitUrl;
    }

    /**
     * The image-cut URL of {@code brandedBackground} for the orientation the screen is not in.
     */
    @CheckForNull
    public static String getBrandedUrlWithOppositeOrientation(BrandedBackground brandedBackground) {
        int opposite = isPortrait() ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        Dimension dimension = LayoutUtils.getScreenDimensions(opposite);
        return dimension == null ? null : brandedBackground.getImageCutUrl(opposite, dimension);
    }

    private static boolean isPortrait() {
        return AbstractTwcApplication.getRootContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }
}
