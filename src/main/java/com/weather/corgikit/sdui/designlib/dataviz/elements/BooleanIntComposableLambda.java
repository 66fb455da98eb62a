/*
 * Holds a boolean and an int fixed at construction and acts as a two-argument callback taking a
 * Composer and a boxed Integer. It forwards all four values to one of four composable functions.
 * The constructor's third argument, kind, picks the target, and any kind other than 0, 1 or 2
 * reaches the splash-screen target.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebViewKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupKt;
import com.weather.corgikit.ui.stateless.splash.SplashErrorScreenKt;

import kotlin.jvm.functions.Function2;

public final class BooleanIntComposableLambda implements Function2 {
    public final boolean flag;
    public final int changed;
    public final int kind;

    public BooleanIntComposableLambda(boolean z, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null, so callers must
        // pass a real Integer.
        int intValue = (Integer) obj2;
        int i = this.kind;
        boolean z = this.flag;
        int i2 = this.changed;

        // With kind 1 the call goes to ArticleWebViewKt.recomposeWebViewState, and with kind 7 it
        // falls through to the default branch.
        switch (i) {
            case 0:
                return TrendingConditionsGraphKt.recomposeTrendToggle(z, i2, composer, intValue);
            case 1:
                return ArticleWebViewKt.recomposeWebViewState(z, i2, composer, intValue);
            case 2:
                return RoutinesSetupKt.recomposeRoutinesSetup(z, i2, composer, intValue);
            default:
                return SplashErrorScreenKt.refreshIconComposable(z, i2, composer, intValue);
        }
    }
}
