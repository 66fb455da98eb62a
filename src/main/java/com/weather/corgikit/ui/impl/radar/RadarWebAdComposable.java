/*
 * Replays either a page visibility effect or a web ad refresh effect as a function of a Composer
 * and an int, using two captured booleans and a captured int. The untyped target decides the
 * subject: a RadarPageViewModel for kind 0 and a WebAdSession otherwise.
 */
package com.weather.corgikit.ui.impl.radar;

import androidx.compose.runtime.Composer;

import com.weather.helios.web.WebAdSession;
import com.weather.helios.web.WebAdViewComposeKt;

import kotlin.jvm.functions.Function2;

public final class RadarWebAdComposable implements Function2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    // Selects which call invoke() makes.
    public final int kind;
    /**
     * Left untyped so that one class can carry either subject. Its type must match kind, or
     * invoke() throws at the cast.
     */
    public final Object target;
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                RadarPageViewModel radarPageViewModel = (RadarPageViewModel) this.target;
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                return RadarRouteKt.invokePageVisibilityEffect(radarPageViewModel, this.firstFlag, this.secondFlag, this.changed, composer, flags);
            }
            default: {
                WebAdSession webAdSession = (WebAdSession) this.target;
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                // Both branches pass firstFlag, then secondFlag, then changed in the same order,
                // so swapping the two booleans at construction changes which value each callee
                // receives.
                return WebAdViewComposeKt.recomposeCollapsedRefreshEffect(webAdSession, this.firstFlag, this.secondFlag, this.changed, composer, flags);
            }
        }
    }

    /**
     * The constructor stores its values without checks, and a null target reaches the called
     * function as it is.
     */
    public RadarWebAdComposable(Object target, boolean firstFlag, boolean secondFlag, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }
}
