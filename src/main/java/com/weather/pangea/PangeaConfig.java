package com.weather.pangea;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;

/**
 * What a Pangea map and its layers share: the application context, the event bus their events go
 * through, the HTTP client for downloads, the size of the tile caches and the size of the area a
 * touch searches. Made by {@link PangeaConfigBuilder}.
 */
public class PangeaConfig {

    private final Context applicationContext;
    private final EventBus eventBus;
    private final OkHttpClient httpClient;
    private final int tileCacheSize;
    private final float touchRadiusPixels;
    @Nullable
    private final LifecycleOwner lifecycleOwner;

    PangeaConfig(Context applicationContext, EventBus eventBus, OkHttpClient httpClient, int tileCacheSize,
                 float touchRadiusPixels, @Nullable LifecycleOwner lifecycleOwner) {
        this.applicationContext = applicationContext;
        this.eventBus = eventBus;
        this.httpClient = httpClient;
        this.tileCacheSize = tileCacheSize;
        this.touchRadiusPixels = touchRadiusPixels;
        this.lifecycleOwner = lifecycleOwner;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * The number of tiles a layer's cache holds.
     */
    public int getTileCacheSize() {
        return tileCacheSize;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * The screen area a touch at the given point searches: a square around it.
     */
    public RectF getTouchBounds(PointF center) {
        return new RectF(center.x - touchRadiusPixels, center.y - touchRadiusPixels,
                center.x + touchRadiusPixels, center.y + touchRadiusPixels);
    }
}
