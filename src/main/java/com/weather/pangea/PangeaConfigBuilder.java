package com.weather.pangea;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.weather.pangea.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;

/**
 * Builds a {@link PangeaConfig}. Each config has its own event bus; unset, the HTTP client is a default
 * OkHttp client, the tile cache holds {@value #DEFAULT_TILE_CACHE_SIZE} tiles and a touch searches
 * {@value #DEFAULT_TOUCH_RADIUS_DP} dp around its point.
 */
public class PangeaConfigBuilder {

    static final int DEFAULT_TILE_CACHE_SIZE = 100;
    static final float DEFAULT_TOUCH_RADIUS_DP = 16f;

    private final Context context;
    @Nullable
    private OkHttpClient httpClient;
    @Nullable
    private LifecycleOwner lifecycleOwner;

    public PangeaConfigBuilder(Context context) {
        this.context = Preconditions.checkNotNull(context, "context cannot be null").getApplicationContext();
    }

    public PangeaConfigBuilder setHttpClient(OkHttpClient httpClient) {
        this.httpClient = Preconditions.checkNotNull(httpClient, "httpClient cannot be null");
        return this;
    }

    public PangeaConfigBuilder setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    public PangeaConfig build() {
        float density = context.getResources().getDisplayMetrics().density;
        return new PangeaConfig(context,
                EventBus.builder().build(),
                httpClient == null ? new OkHttpClient() : httpClient,
                DEFAULT_TILE_CACHE_SIZE,
                DEFAULT_TOUCH_RADIUS_DP * density,
                lifecycleOwner);
    }
}
