/*
 * Holds the arguments of one earlier composable call and, when invoked with a Composer and an
 * Integer, calls one of six recompose functions with them again. The variant field picks the
 * target: 0 and 1 go to the airport weather risk modal and its content, 2 to the end notes module,
 * 3 to the learn title module, 4 to weather window conditions, and any other value to the weather
 * window conditions content. Every target receives the same three strings, modifier, logger and
 * two stored int flags in one fixed order, followed by the Composer and the int from invoke. All
 * state is final and set once in a constructor, so an instance can be invoked repeatedly with the
 * same captured values.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.endnotes.EndNotesModuleKt;
import com.weather.corgikit.sdui.rendernodes.learn.LearnTitleModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherWindowConditionsModuleKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class TravelModuleContentLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final Modifier modifier;
    public final Logger logger;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final int $$changed;
    public final int $$default;

    /**
     * General constructor where the caller supplies the variant. Any value is accepted, including
     * ones above 4, and the switch in invoke routes it later.
     */
    public TravelModuleContentLambda(int changed, int defaults, int variant, Modifier modifier, Logger logger, String firstText, String secondText, String thirdText) {
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.modifier = modifier;
        this.logger = logger;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Fixes variant 2, so invoke always reaches recomposeEndNotesModule. Only the parameter order
     * differs from the general constructor, and each argument still lands in the field of the same
     * name.
     */
    public TravelModuleContentLambda(String firstText, Modifier modifier, String secondText, String thirdText, Logger logger, int changed, int defaults) {
        this.variant = 2;
        this.firstText = firstText;
        this.modifier = modifier;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.logger = logger;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Fixes variant 3, the learn title module. Unlike the other two constructors, the modifier
     * comes third and the logger fourth here.
     */
    public TravelModuleContentLambda(String firstText, String secondText, Modifier modifier, Logger logger, String thirdText, int changed, int defaults) {
        this.variant = 3;
        this.firstText = firstText;
        this.secondText = secondText;
        this.modifier = modifier;
        this.logger = logger;
        this.thirdText = thirdText;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The casts throw ClassCastException if the arguments are not a Composer and an
                // Integer, and unboxing throws NullPointerException if the second argument is
                // null.
                int intValue = ((Integer) obj2).intValue();
                return TravelAirportWeatherRiskModalKt.recomposeAirportWeatherRiskModal(this.firstText, this.modifier, this.secondText, this.thirdText, this.logger, this.$$changed, this.$$default, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return TravelAirportWeatherRiskModalKt.recomposeAirportWeatherRiskContent(this.firstText, this.modifier, this.secondText, this.thirdText, this.logger, this.$$changed, this.$$default, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return EndNotesModuleKt.recomposeEndNotesModule(this.firstText, this.modifier, this.secondText, this.thirdText, this.logger, this.$$changed, this.$$default, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return LearnTitleModuleKt.recomposeLearnTitleModule(this.firstText, this.modifier, this.secondText, this.thirdText, this.logger, this.$$changed, this.$$default, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return WeatherWindowConditionsModuleKt.recomposeWeatherWindowConditions(this.firstText, this.modifier, this.secondText, this.thirdText, this.logger, this.$$changed, this.$$default, composer5, intValue5);
            // Reached for variant 5 and for any unlisted value such as -1 or 9; all of them call
            // the weather window conditions content.
            default:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return WeatherWindowConditionsModuleKt.recomposeWeatherWindowConditionsContent(this.firstText, this.modifier, this.secondText, this.thirdText, this.logger, this.$$changed, this.$$default, composer6, intValue6);
        }
    }
}
