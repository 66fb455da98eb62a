/*
 * Holds every argument of a pushed radar route call so that it can be replayed later as a
 * two-argument function of a Composer and an int. invoke() casts its two arguments back to those
 * types. It then passes the stored text, map, three callbacks, modal and navigations, the two
 * stored ints, and finally the composer and flags to one of two PushedRadarRouteKt functions
 * chosen by kind.
 */
package com.weather.corgikit.ui.impl.radar;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.navigation.FilteredNavigations;
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RadarPushedComposable implements Function2 {
    public final FilteredNavigations filteredNavigations;
    public final Map map;
    public final ApplicationModal applicationModal;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final Function0 thirdCallback;
    public final String text;
    public final int changed;
    public final int defaults;
    // Selects which call invoke() makes.
    public final int kind;

    /**
     * All fields are final and set once here. Kind 0 selects rerunPushedRadarRouteChanged, and
     * every other value selects rerunPushedRadarRoute.
     */
    public RadarPushedComposable(String text, Map map, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, ApplicationModal applicationModal, FilteredNavigations filteredNavigations, int changed, int defaults, int kind) {
        this.kind = kind;
        this.text = text;
        this.map = map;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.applicationModal = applicationModal;
        this.filteredNavigations = filteredNavigations;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // p2 must be a boxed Integer; a null or another type throws here, before the route
                // function runs.
                int flags = ((Integer) p2).intValue();
                // changed and defaults are the values captured at construction, while flags comes
                // new from each call, so one instance can be invoked many times with different
                // flags.
                return PushedRadarRouteKt.rerunPushedRadarRouteChanged(this.text, this.map, this.firstCallback, this.secondCallback, this.thirdCallback, this.applicationModal, this.filteredNavigations, this.changed, this.defaults, composer, flags);
            }
            default: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                return PushedRadarRouteKt.rerunPushedRadarRoute(this.text, this.map, this.firstCallback, this.secondCallback, this.thirdCallback, this.applicationModal, this.filteredNavigations, this.changed, this.defaults, composer, flags);
            }
        }
    }
}
