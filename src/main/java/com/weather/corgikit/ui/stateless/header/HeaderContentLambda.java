/*
 * Captures a title string, modifier, visibility flag, long color and two integers, and on invoke
 * hands them, plus the caller's Composer and int, to one of three renderers. Kind 0 selects the
 * collapsed-title header, kind 1 the pull-to-refresh indicator and any other value the
 * pull-to-refresh container. The two constructors take the same values in different orders, and
 * only the seven-argument one lets kind be chosen.
 */
package com.weather.corgikit.ui.stateless.header;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshContainerKt;

import kotlin.jvm.functions.Function2;

public final class HeaderContentLambda implements Function2 {
    public final int kind;
    public final String title;
    public final long color;
    public final int changed;
    public final int changedDefault;
    public final Modifier modifier;
    public final boolean visible;

    /**
     * Always sets kind to 0, so instances built here reach only collapsedTitleHeaderRecompose.
     */
    public HeaderContentLambda(String title, Modifier modifier, boolean visible, long color, int changed, int changedDefault) {
        this.kind = 0;
        this.title = title;
        this.modifier = modifier;
        this.visible = visible;
        this.color = color;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind other than 0 or 1 falls to the container renderer without error.
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changedValue = ((Integer) changedArg).intValue();
                return CompactHeaderKt.collapsedTitleHeaderRecompose(title, modifier, visible, color, changed, changedDefault, composer, changedValue);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changedValue = ((Integer) changedArg).intValue();
                return PullToRefreshContainerKt.invokePullToRefreshIndicator(title, modifier, visible, color, changed, changedDefault, composer, changedValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changedValue = ((Integer) changedArg).intValue();
                return PullToRefreshContainerKt.pullToRefreshContainerRecompose(title, modifier, visible, color, changed, changedDefault, composer, changedValue);
            }
        }
    }

    /**
     * Visible comes first and title third here, the reverse of the six-argument constructor; the
     * types differ, so swapping them does not compile.
     */
    public HeaderContentLambda(boolean visible, Modifier modifier2, String title2, long color2, int changed2, int changedDefault2, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.modifier = modifier2;
        this.title = title2;
        this.color = color2;
        this.changed = changed2;
        this.changedDefault = changedDefault2;
    }
}
