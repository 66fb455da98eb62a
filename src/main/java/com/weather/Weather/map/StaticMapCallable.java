/*
 * Fetches the base static map for a key from StaticMapConnection's file cache and decodes it as a
 * mutable bitmap that tiles can be drawn over. If decoding fails, it returns a white RGB_565
 * bitmap sized from the whole-tile counts. The return type is Object so it can share a
 * Futures.allAsList with the capability fetch.
 */
package com.weather.Weather.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.weather.util.bitmaps.BitmapUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.concurrent.Callable;

class StaticMapCallable implements Callable<Object> {
    private final StaticMapCacheKey key;
    private final int numberOfWholeTilesForHeight;
    private final int numberOfWholeTilesForWidth;

    StaticMapCallable(StaticMapCacheKey key, int numberOfWholeTilesForHeight, int numberOfWholeTilesForWidth) {
        this.key=key;
        this.numberOfWholeTilesForHeight = numberOfWholeTilesForHeight;
        this.numberOfWholeTilesForWidth = numberOfWholeTilesForWidth;
    }

    @Override
    public Object call() throws Exception {
        String file = StaticMapConnection.getInstance().fetch(key);
        // Mutable decoding is required because MapThumbnailCache wraps the result in a Canvas.
        Bitmap bitmap = BitmapUtil.decodeFileMutable(file).bitmap;

        if(bitmap==null) {
            // no base map could be decoded: fall back to a blank white one
            final int mapWidth = numberOfWholeTilesForWidth*256;
            final int mapHeight = numberOfWholeTilesForHeight*256;
            bitmap = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.RGB_565);
            // The check skips building the bitmap description when debug logging is off.
            if(LogUtil.isLoggable(LoggingMetaTags.TWC_GENERAL, Log.DEBUG)) {
                LogUtil.d("StaticMapCallable", LoggingMetaTags.TWC_GENERAL, "call: %s", BitmapUtil.getBitMapInfo(bitmap));
            }
            bitmap.eraseColor(Color.WHITE);
        }
        return bitmap;
    }



}
