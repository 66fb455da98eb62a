/*
 * Turns one of three stateless mapping functions into a Function1 selected by kind. Two select
 * values from an AppState for the in-app web view, and the third maps list dialog items.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AppStateMapper implements Function1 {
    // Selects which mapping invoke() forwards to.
    public final int kind;

    public AppStateMapper(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Only kinds 0 and 1 cast the input to AppState. Every other kind passes it uncast to
        // mapListDialogItem.
        switch (this.kind) {
            case 0:
                return WebViewPageKt$InAppWebView$3$1.selectFromAppState((AppState) p0);
            case 1:
                return WebViewPageKt$InAppWebView$3$1$2.selectInnerFromAppState((AppState) p0);
            default:
                return ListDialogModalKt.mapListDialogItem(p0);
        }
    }
}
