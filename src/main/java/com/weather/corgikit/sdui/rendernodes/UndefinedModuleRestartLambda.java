/*
 * Callback for composable bodies that share one argument shape: a modifier, two strings, a logger
 * and two int values, followed by the Composer and unboxed Integer that invoke receives. kind
 * picks one of nine targets across the undefined-module, radar-card, health-and-safety,
 * flight-status and weekly-forecast bodies, and invoke returns that target's result. The two
 * constructors take parameters in different orders but fill the same fields, so the constructor
 * used does not affect dispatch.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.routines.RadarCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthAndSafetyFactorsModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelFlightStatusModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelWeeklyForecastModuleKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

// Shared implementation of several composable lambdas; kind selects which body runs.
public final class UndefinedModuleRestartLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * firstText and secondText keep their order into every target: firstText is always the second
     * argument and secondText the third.
     */
    public final String firstText;
    public final String secondText;
    public final Logger logger;
    /**
     * flags and extraFlags are passed as the fifth and sixth arguments, in that order, in every
     * branch; this class never inspects them.
     */
    public final int flags;
    public final int extraFlags;

    public UndefinedModuleRestartLambda(Modifier modifier, String firstText, String secondText, Logger logger, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.firstText = firstText;
        this.secondText = secondText;
        this.logger = logger;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Pairs 0/1, 3/4 and 7/8 each serve one module, with names differing only by a restart or
        // recompose prefix. Kind 2 is the only radar-card entry, and 5 and 6 are the two
        // flight-status forwards.
        switch (this.kind) {
            case 0:
                return UndefinedModuleKt.restartUndefinedModule$lambda1(this.modifier, this.firstText, this.secondText, this.logger, this.flags, this.extraFlags, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return UndefinedModuleKt.recomposeUndefinedModule$lambda4(this.modifier, this.firstText, this.secondText, this.logger, this.flags, this.extraFlags, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return RadarCardModuleKt.recomposeRadarCardModule$lambda2(this.modifier, this.firstText, this.secondText, this.logger, this.flags, this.extraFlags, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return HealthAndSafetyFactorsModuleKt.recomposeHealthAndSafetyFactorsModule$lambda0(this.modifier, this.firstText, this.secondText, this.logger, this.flags, this.extraFlags, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                return HealthAndSafetyFactorsModuleKt.restartHealthAndSafetyFactorsModule$lambda1(this.modifier, this.firstText, this.secondText, this.logger, this.flags, this.extraFlags, (Composer) p1, ((Integer) p2).intValue());
            case 5:
                return TravelFlightStatusModalKt.forwardTravelFlightStatusModalCopy$lambda4(this.modifier, this.firstText, this.secondText, this.logger, this.flags, this.extraFlags, (Composer) p1, ((Integer) p2).intValue());
            case 6:
                return TravelFlightStatusModalKt.forwardTravelFlightStatusModal$lambda5(this.modifier, this.firstText, this.secondText, this.logger, this.flags, this.extraFlags, (Composer) p1, ((Integer) p2).intValue());
            case 7:
                return TravelWeeklyForecastModuleKt.recomposeTravelWeeklyForecast$lambda0(this.modifier, this.firstText, this.secondText, this.logger, this.flags, this.extraFlags, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Kind 8 and any unknown kind land here.
                return TravelWeeklyForecastModuleKt.restartTravelWeeklyForecast$lambda1(this.modifier, this.firstText, this.secondText, this.logger, this.flags, this.extraFlags, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Strings-first constructor; apart from parameter order it matches the one above, including
     * taking kind as an argument.
     */
    public UndefinedModuleRestartLambda(String firstText, String secondText, Modifier modifier, Logger logger, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
        this.modifier = modifier;
        this.logger = logger;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
