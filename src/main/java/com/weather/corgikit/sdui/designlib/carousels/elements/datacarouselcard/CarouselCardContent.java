/*
 * Holds two untyped references, a count, two longs and a flags int. It forwards them, with the
 * Composer and an Integer, to one of four composables picked by lambdaId. What primary and
 * secondary hold depends on the branch, and each constructor fills them for one branch only. The
 * id and the field contents must therefore agree, or invoke throws ClassCastException.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.navbar.NavBarButtonComboKt;
import com.weather.corgikit.ui.stateless.navbar.NavPillData;
import com.weather.corgikit.ui.stateless.navbar.NavPillKt;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class CarouselCardContent implements Function2 {
    public final int lambdaId;
    /**
     * Holds a String in cases 0 and 1, an ImmutableList in case 2, and NavPillData in the default.
     */
    public final Object primary;
    /**
     * Holds a String in case 0 and a Modifier in every other case.
     */
    public final Object secondary;
    public final int count;
    public final long first;
    public final long second;
    public final int flags;

    /**
     * Fixes lambdaId at 1. The String goes into primary and the Modifier into secondary, which is
     * the layout case 1 reads back.
     */
    public CarouselCardContent(Modifier modifier, long first, int count, long second, String text, int flags) {
        this.lambdaId = 1;
        this.secondary = modifier;
        this.first = first;
        this.count = count;
        this.second = second;
        this.primary = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.lambdaId) {
            case 0: {
                String title = (String) this.primary;
                String subtitle = (String) this.secondary;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return TodayBreakdownKt.a(title, subtitle, this.count, this.first, this.second, this.flags, composer, intValue);
            }
            case 1: {
                Modifier modifier = (Modifier) this.secondary;
                String text = (String) this.primary;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Here count sits between first and second and the text follows them, an order no
                // other branch uses.
                return RadarMapMenuKt.r(modifier, this.first, this.count, this.second, text, this.flags, composer, intValue);
            }
            case 2: {
                ImmutableList immutableList = (ImmutableList) this.primary;
                Modifier modifier = (Modifier) this.secondary;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Cases 2 and 3 pass first, second, then count, after the data and the Modifier.
                return NavBarButtonComboKt.i(immutableList, modifier, this.first, this.second, this.count, this.flags, composer, intValue);
            }
            default: {
                NavPillData navPillData = (NavPillData) this.primary;
                Modifier modifier = (Modifier) this.secondary;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return NavPillKt.a(navPillData, modifier, this.first, this.second, this.count, this.flags, composer, intValue);
            }
        }
    }

    /**
     * Fixes lambdaId at 0. Its parameter order is count, title, first, subtitle, second, while
     * TodayBreakdownKt.a receives title, subtitle, count, first, second.
     */
    public CarouselCardContent(int count, String title, long first, String subtitle, long second, int flags) {
        this.lambdaId = 0;
        this.primary = title;
        this.secondary = subtitle;
        this.count = count;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * General constructor for cases 2 and 3. Data must be an ImmutableList for id 2 and
     * NavPillData for any other id outside 0 to 2, including negative ids, since all of those
     * reach the default.
     */
    public CarouselCardContent(Object data, Modifier modifier, long first, long second, int count, int flags, int lambdaId) {
        this.lambdaId = lambdaId;
        this.primary = data;
        this.secondary = modifier;
        this.first = first;
        this.second = second;
        this.count = count;
        this.flags = flags;
    }
}
