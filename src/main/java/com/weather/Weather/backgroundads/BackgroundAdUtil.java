package com.weather.Weather.backgroundads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.weather.Weather.R;
import com.weather.Weather.dfpp.ads.TwcCfgManager;
import com.weather.Weather.dfpp.ads.TwcCfgObject;
import com.weather.Weather.dfpp.ads.TwcCustomEventBanner;
import com.weather.Weather.util.BitmapUtil;
import com.weather.Weather.util.ResizedBitmapMemoryCache;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The sponsored backgrounds' configuration and the loading of their images that need no download:
 * the app's own default background and image files on the device.
 */
public final class BackgroundAdUtil {
    private static final String TAG = "BackgroundAdUtil";
    /** image sizes: a screen whose longer side reaches these many pixels gets the larger image */
    private static final int LARGE_MIN_PIXELS = 1280;
    private static final int MEDIUM_MIN_PIXELS = 800;

    private BackgroundAdUtil() {
    }

    /**
     * The sponsored background configuration of that server, as TwcCfgManager keeps it (it asks
     * for a new one when the kept one is missing or old). Null without one; a configuration that
     * can't be read comes back with its error.
     */
    @CheckForNull
    public static BackgroundAdConfig getBackgroundAdConfig(@Nullable Context context, @Nonnull TwcCfgObject.ServerType serverType) {
        if (context == null) {
            return null;
        }
        // loads (and refetches when stale) the config through the shared cache
        TwcCfgManager.getCfgObject(context, TwcCfgObject.ConfigType.CONFIG_SPONSORED_BACKGROUND, serverType);
        final String body = TwcCfgManager.getConfigBody(context, TwcCfgObject.ConfigType.CONFIG_SPONSORED_BACKGROUND, serverType);
        if (TextUtils.isEmpty(body)) {
            Log.w(TAG, "bkad- getBackgroundAdConfig no config for st=" + serverType);
            return null;
        }
        try {
            return BackgroundAdConfig.createBackgroundAdConfig(body);
        } catch (Exception ex) {
            Log.w(TAG, "bkad- getBackgroundAdConfig bad config: " + ex);
            return BackgroundAdConfig.createErrorBackgroundAdConfig(String.valueOf(ex));
        }
    }

    /**
     * The image url for this screen: the large one on tablets and big screens, the medium or small
     * one on smaller screens; where that one is empty, the next larger (then smaller) one.
     */
    @Nonnull
    public static String selectImageUri(@Nonnull BackgroundAdConfig.ImageData imageData, boolean tablet, int deviceWidth, int deviceHeight) {
        final int longSide = Math.max(deviceWidth, deviceHeight);
        final String[] bySize = {imageData.getImageUriSmall(), imageData.getImageUriMedium(), imageData.getImageUriLarge()};
        final int wanted = tablet || longSide >= LARGE_MIN_PIXELS ? 2 : longSide >= MEDIUM_MIN_PIXELS ? 1 : 0;
        for (int i = wanted; i < bySize.length; i++) {
            if (!TextUtils.isEmpty(bySize[i])) {
                return bySize[i];
            }
        }
        for (int i = wanted - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(bySize[i])) {
                return bySize[i];
            }
        }
        return "";
    }

    /**
     * Shows an image file of the device (a path or a file: url), cropped to the screen.
     */
    public static void loadFilename(@Nonnull BackgroundAdInfoWrapper adInfo, @Nonnull String filename, @Nonnull String caller) {
        final String pathName = filename.startsWith("file://") ? filename.substring("file://".length()) : filename;
        final DisplayMetrics metrics = adInfo.activity.getResources().getDisplayMetrics();
        final String key = ResizedBitmapMemoryCache.key(pathName, metrics.widthPixels, metrics.heightPixels);
        final Bitmap cached = ResizedBitmapMemoryCache.CACHE.get(key);
        BitmapWrapper bitmapWrapper;
        if (cached != null) {
            bitmapWrapper = new BitmapWrapper(pathName, cached, true);
        } else {
            bitmapWrapper = BitmapUtil.crop(pathName, metrics.widthPixels, metrics.heightPixels);
            if (bitmapWrapper.bitmap != null) {
                ResizedBitmapMemoryCache.CACHE.put(key, bitmapWrapper.bitmap);
            }
        }
        Log.i(TAG, "bkad- loadFilename pn=" + pathName + ", bitmap=" + bitmapWrapper.bitmap + ", caller=" + caller);
        TwcCustomEventBanner.updateUi(adInfo, bitmapWrapper, caller + ":loadFilename");
    }

    /**
     * Shows the app's own background (no ad, not from DFP), drawn at width x height.
     */
    public static void loadDefault(@Nonnull Activity activity, boolean tablet, int width, int height, @Nonnull String caller) {
        Log.i(TAG, "bkad- loadDefault tablet=" + tablet + ", w=" + width + ", h=" + height + ", caller=" + caller);
        if (width < 1 || height < 1) {
            final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        final String key = ResizedBitmapMemoryCache.key("default", width, height);
        Bitmap bitmap = ResizedBitmapMemoryCache.CACHE.get(key);
        if (bitmap == null) {
            @SuppressWarnings("deprecation")
            final Drawable drawable = activity.getResources().getDrawable(R.drawable.startup);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            ResizedBitmapMemoryCache.CACHE.put(key, bitmap);
        }
        final BackgroundAdInfoWrapper adInfo = new BackgroundAdInfoWrapper(null, activity, null, null, null, false, false);
        TwcCustomEventBanner.updateUi(adInfo, new BitmapWrapper(null, bitmap, true), caller + ":loadDefault");
    }
}
