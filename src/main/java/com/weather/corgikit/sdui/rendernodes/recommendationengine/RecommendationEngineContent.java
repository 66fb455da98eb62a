/*
 * Captures the argument list of one of three large composables so it can be restarted with a
 * Composer and an Integer. The positional fields are typed Object because they carry eight Strings
 * for the recommendation engine variants, and a UiState, lambdas and a ColorScheme for the radar
 * variant. The first constructor fixes variant 2, and the second takes the variant from the
 * caller. invoke casts the fields back to match the variant and forwards them with modifier, index
 * and the three int flags.
 */
package com.weather.corgikit.sdui.rendernodes.recommendationengine;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.maps.RadarViewModel;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme;
import com.weather.corgikit.sdui.rendernodes.RadarModuleKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition callback; the variant selects which composable is restarted.
public final class RecommendationEngineContent implements Function2 {
    /**
     * 2 from the radar constructor, or whatever the caller passes to the string constructor; only
     * the default branch reads the fields as radar types.
     */
    public final int variant;
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    public final Object fourthValue;
    public final Object fifthValue;
    public final Object sixthValue;
    public final Object seventhValue;
    public final Object eighthValue;
    /**
     * Navigation in variants 0 and 1, ResourceProvider in variant 2.
     */
    public final Object provider;
    public final Modifier modifier;
    /**
     * Kept apart from the Object fields; the string branches pass it third, right after
     * secondValue, while the radar branch passes it after modifier.
     */
    public final int index;
    /**
     * AnalyticsLogger in variants 0 and 1, RadarViewModel in variant 2.
     */
    public final Object service;
    /**
     * changed, changed1 and defaults reach the restart call unchanged, after all the other stored
     * arguments.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public RecommendationEngineContent(RadarViewModel.UiState firstValue, Function2 secondValue, Function0 thirdValue, Function0 fourthValue, Function0 fifthValue, Function0 sixthValue, Function0 seventhValue,
            ColorScheme eighthValue, ResourceProvider provider, Modifier modifier, int index, RadarViewModel service, int changed, int changed1, int defaults) {
        // Fixed to 2 so that invoke's default branch reads these radar-typed fields.
        this.variant = 2;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.provider = provider;
        this.modifier = modifier;
        this.index = index;
        this.service = service;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Variant 0 restarts the module and variant 1 the content; both cast the same
                // eight Strings and pass them in the same positions.
                String str = (String) this.firstValue;
                String str2 = (String) this.secondValue;
                String str3 = (String) this.thirdValue;
                String str4 = (String) this.fourthValue;
                String str5 = (String) this.fifthValue;
                String str6 = (String) this.sixthValue;
                String str7 = (String) this.seventhValue;
                String str8 = (String) this.eighthValue;
                Navigation navigation = (Navigation) this.provider;
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.service;
                return RecommendationEngineModuleKt.restartRecommendationEngineModule(str, str2, this.index, str3, str4, str5, str6, str7, str8, this.modifier, navigation, analyticsLogger, this.changed, this.changed1, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                String str9 = (String) this.firstValue;
                String str10 = (String) this.secondValue;
                String str11 = (String) this.thirdValue;
                String str12 = (String) this.fourthValue;
                String str13 = (String) this.fifthValue;
                String str14 = (String) this.sixthValue;
                String str15 = (String) this.seventhValue;
                String str16 = (String) this.eighthValue;
                Navigation navigation2 = (Navigation) this.provider;
                AnalyticsLogger analyticsLogger2 = (AnalyticsLogger) this.service;
                return RecommendationEngineModuleKt.restartRecommendationEngineContent(str9, str10, this.index, str11, str12, str13, str14, str15, str16, this.modifier, navigation2, analyticsLogger2, this.changed, this.changed1, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // These casts match only what the first constructor stored; a String in firstValue
                // would throw ClassCastException here.
                RadarViewModel.UiState uiState = (RadarViewModel.UiState) this.firstValue;
                Function2 function2 = (Function2) this.secondValue;
                Function0 function0 = (Function0) this.thirdValue;
                Function0 function02 = (Function0) this.fourthValue;
                Function0 function03 = (Function0) this.fifthValue;
                Function0 function04 = (Function0) this.sixthValue;
                Function0 function05 = (Function0) this.seventhValue;
                ColorScheme colorScheme = (ColorScheme) this.eighthValue;
                ResourceProvider resourceProvider = (ResourceProvider) this.provider;
                RadarViewModel radarViewModel = (RadarViewModel) this.service;
                return RadarModuleKt.restartRadarModuleContent(uiState, function2, function0, function02, function03, function04, function05, colorScheme, resourceProvider, this.modifier, this.index, radarViewModel, this.changed, this.changed1, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The caller chooses the variant, and the casts line up with these Strings only in branches 0
     * and 1. index sits third in the parameter list, the same position at which invoke passes it
     * to both restart functions.
     */
    public RecommendationEngineContent(String firstValue, String secondValue, int index, String thirdValue, String fourthValue, String fifthValue, String sixthValue, String seventhValue, String eighthValue,
            Modifier modifier, Navigation navigation, AnalyticsLogger logger, int changed, int changed1, int defaults, int variant) {
        this.variant = variant;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.index = index;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.modifier = modifier;
        this.provider = navigation;
        this.service = logger;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }
}
