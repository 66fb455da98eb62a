/*
 * Pairs one captured target with a one-argument callback, and routes each call by case id to a
 * helper that gets both the target and the argument. The target may be a ProduceStateScope, a
 * HeliosCoreService, a MutableState or a State. The argument is cast to WebAdPrepared, WebView or
 * Boolean to match.
 */
package com.weather.helios.web;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProduceStateScope;
import androidx.compose.runtime.State;

import com.weather.helios.core.HeliosCoreService;

import kotlin.jvm.functions.Function1;

public final class WebAdCallbackFunction1 implements Function1 {
    public final int caseId;
    /**
     * Cast per case on every call, so the id chosen at construction must match the object stored
     * here.
     */
    public final Object target;

    public WebAdCallbackFunction1(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Ids 0 to 2 are matched; every other id takes the default branch and passes the target as
        // a State.
        switch (this.caseId) {
            case 0:
                return WebAdViewComposeKt$WebAdViewCompose$prepared$2$1.publishPrepared((ProduceStateScope) this.target,
                        (WebAdPrepared) p1);
            case 1:
                return WebAdSessionsKt.registerWebView2((HeliosCoreService) this.target, (WebView) p1);
            case 2:
                // Cases 2 and the default cast to Boolean without unboxing, so a null argument
                // reaches the helper as it is.
                return WebAdViewComposeKt.setBooleanState((MutableState) this.target, (Boolean) p1);
            default:
                return WebAdViewComposeKt.notifyVisibilityChanged((State) this.target, (Boolean) p1);
        }
    }
}
