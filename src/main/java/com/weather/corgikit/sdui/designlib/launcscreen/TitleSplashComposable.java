/*
 * Captures a title, a long color value, a boolean and two int flag words, and as a
 * Composer-and-int content lambda passes them unchanged to either the splash title body or the
 * title header module body. Both targets share one argument list, so switching targets needs only
 * a different branch index.
 */
package com.weather.corgikit.sdui.designlib.launcscreen;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.TitleHeaderModuleKt;

import kotlin.jvm.functions.Function2;

/**
 * Function2 over a {@link Composer} and an int that passes the captured title, color and flags
 * to the composable body selected by {@code branch}.
 */
public final class TitleSplashComposable implements Function2 {

    public final String title;
    /**
     * Stored as a raw long and forwarded without conversion to either target.
     */
    public final long color;
    public final boolean flag1;
    public final int primaryFlags;
    public final int secondaryFlags;
    public final int branch;

    public TitleSplashComposable(
            final String title,
            final long colorValue,
            final boolean flag1,
            final int primaryFlags,
            final int secondaryFlags, final int branch
    ) {
        this.branch = branch;
        this.title = title;
        this.color = colorValue;
        this.flag1 = flag1;
        this.primaryFlags = primaryFlags;
        this.secondaryFlags = secondaryFlags;
    }

    /**
     * p1 is cast to Composer and p2 unboxed from Integer, so a wrong type throws
     * ClassCastException and a null p2 throws NullPointerException.
     */
    @Override
    public Object invoke(Object p1, Object p2) {

        // Only 0 reaches the splash title; any other index, including negatives, reaches the title
        // header.
        switch (branch) {
            case 0:
                return SplashScreenKt.titleSplashContent(
                        this.title,
                        this.color,
                        this.flag1,
                        this.primaryFlags,
                        this.secondaryFlags,
                        (Composer) p1, ((Integer) p2).intValue());


            default:
                return TitleHeaderModuleKt.titleHeaderContent(
                        this.title,
                        this.color,
                        this.flag1,
                        this.primaryFlags,
                        this.secondaryFlags,
                        (Composer) p1, ((Integer) p2).intValue());

        }

    }
}
