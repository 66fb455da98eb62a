/*
 * Supplies a value on demand for the web ad flow by calling one helper with the captured owner.
 * Kind 0 reads a prepared value from a ProduceStateScope, 1 preloads session metadata, 2 queries
 * isPullToRefresh on a HeliosCoreService, and any other kind checks WebView availability for a
 * Context.
 */
package com.weather.helios.web;

import android.content.Context;

import androidx.compose.runtime.ProduceStateScope;

import com.weather.helios.core.HeliosCoreService;

import kotlin.jvm.functions.Function0;

public final class WebAdProducer implements Function0 {
    public final Object owner;
    public final int kind;

    public WebAdProducer(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return WebAdViewComposeKt$WebAdViewCompose$prepared$2$1.readPreparedValue((ProduceStateScope) this.owner);
            case 1:
                return WebAdSession.preloadMetadata((WebAdSession) this.owner);
            case 2:
                return WebAdSessionsKt.isPullToRefresh((HeliosCoreService) this.owner);
            default:
                return WebViewSupport.Companion.isWebViewAvailable((Context) this.owner);
        }
    }
}
