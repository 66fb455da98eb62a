/*
 * Accepts one value and hands it, together with the captured owner, to a helper chosen by kind.
 * Kind 0 writes a WebAdPrepared into a ProduceStateScope, 1 registers a WebView with a
 * HeliosCoreService, 2 updates a MutableState flag, and any other kind passes a Boolean change
 * against a read-only State.
 */
package com.weather.helios.web;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProduceStateScope;
import androidx.compose.runtime.State;

import com.weather.helios.core.HeliosCoreService;

import kotlin.jvm.functions.Function1;

public final class WebAdResultHandler implements Function1 {
    /**
     * owner is typed Object because its class differs per kind. Constructing with an owner that
     * does not match the kind's cast only fails when invoke runs.
     */
    public final Object owner;
    public final int kind;

    public WebAdResultHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return WebAdViewComposeKt$WebAdViewCompose$prepared$2$1.writePreparedValue(
                        (ProduceStateScope) this.owner,
                        (WebAdPrepared) value
                );
            case 1:
                return WebAdSessionsKt.registerWebViewForAds(
                        (HeliosCoreService) this.owner,
                        (WebView) value
                );
            case 2:
                return WebAdViewComposeKt.updateMutableFlag(
                        (MutableState) this.owner,
                        (Boolean) value
                );
            default:
                return WebAdViewComposeKt.handleFlagChange(
                        (State) this.owner,
                        (Boolean) value
                );
        }
    }
}
