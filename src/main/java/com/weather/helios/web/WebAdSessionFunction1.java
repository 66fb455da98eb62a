/*
 * Binds one WebAdSession to a one-argument function, and sends each call to one of three session
 * handlers chosen by the case id. The argument is cast to a DisposableEffectScope, a Uri or a
 * String, depending on the case.
 */
package com.weather.helios.web;

import android.net.Uri;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class WebAdSessionFunction1 implements Function1 {
    public final int caseId;
    public final WebAdSession session;

    public WebAdSessionFunction1(WebAdSession session, int caseId) {
        this.caseId = caseId;
        this.session = session;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int caseId = this.caseId;
        WebAdSession webAdSession = this.session;
        // Id 0 registers the render effect, id 1 handles a Uri, and any other id treats the
        // argument as a String message.
        switch (caseId) {
            case 0:
                return WebAdDeferredRenderKt.registerRenderEffect(webAdSession, (DisposableEffectScope) p1);
            case 1:
                return WebAdSession.handleUri(webAdSession, (Uri) p1);
            default:
                return WebAdSession.handleMessage(webAdSession, (String) p1);
        }
    }
}
