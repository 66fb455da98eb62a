/*
 * Provides one Function1 type whose stored index picks among thirty single-argument functions
 * taken from navigation, places search, static assets, JSON setup, semantics and several stateless
 * UI components. Each branch casts the incoming Object to the type its target expects and returns
 * the target's result unchanged. The caller must therefore pair each index with a matching
 * argument type, or a ClassCastException results. An instance carries nothing but its index, so
 * one instance per index can be reused.
 */
package com.weather.corgikit.sdui.views;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.IntRect;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.staticassets.features.repository.FakeSkeletonsFeatureRepository;
import com.weather.corgikit.staticassets.serialization.StaticAssetsJsonKt;
import com.weather.corgikit.ui.impl.navigator.NavigatorNodeKt;
import com.weather.corgikit.ui.impl.places.MainPlacesSearchEffects;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppCheckboxKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppSwitchKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppTextFieldKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$SubtabShelfKt;
import com.weather.corgikit.ui.stateless.components.InlineErrorKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class SingletonFunctionDispatcher implements Function1 {
    /**
     * Values 0 through 28 select the numbered cases; anything else, such as 29 or -1, lands on
     * inlineErrorSemantics.
     */
    public final int switchIndex;

    public SingletonFunctionDispatcher(int i) {
        this.switchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switchIndex) {
            case 0:
                // Cases 0 and 1 both target SocialLoginOptionsKt, but one takes a Function0 and
                // the other a SocialLoginError.
                return SocialLoginOptionsKt.acceptFunction0((Function0) obj);
            case 1:
                return SocialLoginOptionsKt.acceptSocialLoginError((SocialLoginError) obj);
            case 2:
                return FakeSkeletonsFeatureRepository.nullSkeletonAnimation((String) obj);
            case 3:
                return StaticAssetsJsonKt.configureJsonBuilder((JsonBuilder) obj);
            case 4:
                // Cases 4 and 5 both take an IntRect, so swapping these two indexes would still
                // compile and run but would call the other NavigatorNodeKt function.
                return NavigatorNodeKt.topOf((IntRect) obj);
            case 5:
                return NavigatorNodeKt.leftOf((IntRect) obj);
            case 6:
                return NavigatorNodeKt.formatTarget((Pair) obj);
            case 7:
                // Cases 7 through 9 all take an AppState, so the index alone decides which
                // MainPlacesSearchEffects function receives it.
                return MainPlacesSearchEffects.disableLandingPage((AppState) obj);
            case 8:
                return MainPlacesSearchEffects.enableLandingPage((AppState) obj);
            case 9:
                return MainPlacesSearchEffects.passThroughState((AppState) obj);
            case 10:
                return CustomizeActivitiesSheetKt.activitiesSheetSemantics((SemanticsPropertyReceiver) obj);
            case 11:
                // Cases 11 to 21 cast to Boolean; a null argument passes the cast and is handed on
                // as null.
                return ComposableSingletons$AppCheckboxKt.ignoreStatesChangeA((Boolean) obj);
            case 12:
                return ComposableSingletons$AppCheckboxKt.ignoreStatesChangeB((Boolean) obj);
            case 13:
                return ComposableSingletons$AppCheckboxKt.ignoreLargeChange((Boolean) obj);
            case 14:
                return ComposableSingletons$AppCheckboxKt.ignoreLargeChangeB((Boolean) obj);
            case 15:
                return ComposableSingletons$AppCheckboxKt.ignoreDefaultChange((Boolean) obj);
            case 16:
                return ComposableSingletons$AppCheckboxKt.ignoreDefaultChangeB((Boolean) obj);
            case 17:
                return ComposableSingletons$AppSwitchKt.ignoreSwitchStateFirst((Boolean) obj);
            case 18:
                return ComposableSingletons$AppSwitchKt.ignoreSwitchStateSecond((Boolean) obj);
            case 19:
                return ComposableSingletons$AppSwitchKt.ignoreSwitchStateThird((Boolean) obj);
            case 20:
                // Index 20 reaches the Fifth function and 21 the Fourth, so the numeric order here
                // does not follow the names.
                return ComposableSingletons$AppSwitchKt.ignoreSwitchStateFifth((Boolean) obj);
            case 21:
                return ComposableSingletons$AppSwitchKt.ignoreSwitchStateFourth((Boolean) obj);
            case 22:
                return ComposableSingletons$AppTextFieldKt.ignoreEmailChange((String) obj);
            case 23:
                return ComposableSingletons$AppTextFieldKt.ignorePasswordChange((String) obj);
            case 24:
                return ComposableSingletons$AppTextFieldKt.ignoreInvalidEmailChange((String) obj);
            case 25:
                // Cases 25 to 28 take a boxed Integer and pass it on without unboxing it.
                return ComposableSingletons$SubtabShelfKt.ignoreAllSubtabSelection((Integer) obj);
            case 26:
                return ComposableSingletons$SubtabShelfKt.ignoreDayNightSubtabSelection((Integer) obj);
            case 27:
                return ComposableSingletons$SubtabShelfKt.ignoreForecastSubtabSelection((Integer) obj);
            case 28:
                return ComposableSingletons$SubtabShelfKt.ignoreSpeciesSubtabSelection((Integer) obj);
            // Catches every index above 28 or below 0 and casts to SemanticsPropertyReceiver, the
            // same type that case 10 uses.
            default:
                return InlineErrorKt.inlineErrorSemantics((SemanticsPropertyReceiver) obj);
        }
    }
}
