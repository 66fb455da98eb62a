/*
 * Adapts four different no-argument actions to one function type, each working on a single
 * captured target. The case id decides how the target is cast. Case 0 expects a ProduceStateScope,
 * case 1 a WebAdSession, case 2 a HeliosCoreService, and any other id a Context.
 */
package com.weather.helios.web;

import android.content.Context;

import androidx.compose.runtime.ProduceStateScope;

import com.weather.helios.core.HeliosCoreService;

import kotlin.jvm.functions.Function0;

public final class WebAdInitFunction0 implements Function0 {
    public final int caseId;
    /**
     * Typed as Object and cast only when invoked, so pairing a target with the wrong id fails at
     * call time rather than at construction.
     */
    public final Object target;

    public WebAdInitFunction0(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any id other than 0, 1 or 2 treats the target as a Context.
        switch (this.caseId) {
            case 0:
                return WebAdViewComposeKt$WebAdViewCompose$prepared$2$1.disposeProducer((ProduceStateScope) this.target);
            case 1:
                return WebAdSession.snapshot((WebAdSession) this.target);
            case 2:
                return WebAdSessionsKt.isPullToRefresh((HeliosCoreService) this.target);
            default:
                return WebViewSupport.Companion.forContext((Context) this.target);
        }
    }
}
