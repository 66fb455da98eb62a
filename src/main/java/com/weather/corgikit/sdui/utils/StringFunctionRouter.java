/*
 * One Function1 class stands in for many unrelated single-argument functions across several
 * classes. The int given at construction fixes, for the life of the instance, which static target
 * invoke calls. Each branch casts the argument to that target's own parameter type and returns the
 * target's result untouched. The instance holds no other state, so two instances with the same
 * selector behave identically.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.ui.unit.IntRect;

import com.weather.b2c.mobile.flagshipdata.WeatherDataModel;
import com.weather.b2c.mobile.flagshipdata.WeatherParams;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.viewdata.ContentMediaKt;
import com.weather.corgikit.sdui.viewdata.SduiDataRequester;
import com.weather.corgikit.sdui.views.GoogleLoginButtonKt;
import com.weather.corgikit.sdui.views.SocialLoginError;
import com.weather.corgikit.sdui.views.SocialLoginOptionsKt;
import com.weather.corgikit.staticassets.features.repository.FakeSkeletonsFeatureRepository;
import com.weather.corgikit.staticassets.serialization.StaticAssetsJsonKt;
import com.weather.corgikit.ui.impl.navigation.MainNavigationConfigRepository;
import com.weather.corgikit.ui.impl.navigator.NavigatorNodeKt;
import com.weather.corgikit.ui.impl.places.MainPlacesSearchEffects;
import com.weather.corgikit.ui.impl.radar.data.MainRadarForecastRepository;
import com.weather.corgikit.ui.impl.radar.data.MainRadarTapDataFetcher;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class StringFunctionRouter implements Function1 {
    /**
     * Values 0 to 28 pick an explicit case; anything else, negative or above 28, reaches the
     * default branch and MainRadarTapDataFetcher.lambda$3.
     */
    public final int $switching;

    public StringFunctionRouter(int switching) {
        this.$switching = switching;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument type the caller must supply depends on the selector. A mismatch throws
        // ClassCastException at the cast before the target runs, while a null argument passes
        // every cast and reaches the target as null.
        switch (this.$switching) {
            case 0:
                // Selectors 0 to 7 take a String and map to lambda$2 through lambda$9, an offset
                // of two; for example, selector 3 calls lambda$5.
                return ProfileDiagnosticPageComposablesKt.lambda$2((String) obj);
            case 1:
                return ProfileDiagnosticPageComposablesKt.lambda$3((String) obj);
            case 2:
                return ProfileDiagnosticPageComposablesKt.lambda$4((String) obj);
            case 3:
                return ProfileDiagnosticPageComposablesKt.lambda$5((String) obj);
            case 4:
                return ProfileDiagnosticPageComposablesKt.lambda$6((String) obj);
            case 5:
                return ProfileDiagnosticPageComposablesKt.lambda$7((String) obj);
            case 6:
                return ProfileDiagnosticPageComposablesKt.lambda$8((String) obj);
            case 7:
                return ProfileDiagnosticPageComposablesKt.lambda$9((String) obj);
            case 8:
                // The only profile-diagnostic target here that takes an Integer. It is passed
                // boxed and never unboxed, so a null does not fail in this class.
                return ProfileDiagnosticPageComposablesKt.lambda$10((Integer) obj);
            case 9:
                return ContentMediaKt.lambda$0((String) obj);
            case 10:
                // Selectors 10 and 11 both take WeatherParams but reach different
                // SduiDataRequester targets.
                return SduiDataRequester.lambda$0((WeatherParams) obj);
            case 11:
                return SduiDataRequester.lambda$1((WeatherParams) obj);
            case 12:
                // Selectors 12 to 15 pair with login targets: 12 and 15 take a SocialLoginError,
                // while 13 and 14 take a Function0.
                return GoogleLoginButtonKt.lambda$0((SocialLoginError) obj);
            case 13:
                return GoogleLoginButtonKt.lambda$1((Function0) obj);
            case 14:
                return SocialLoginOptionsKt.lambda$0((Function0) obj);
            case 15:
                return SocialLoginOptionsKt.lambda$1((SocialLoginError) obj);
            case 16:
                return FakeSkeletonsFeatureRepository.lambda$0((String) obj);
            case 17:
                return StaticAssetsJsonKt.lambda$0((JsonBuilder) obj);
            case 18:
                return MainNavigationConfigRepository.lambda$0((AppState) obj);
            case 19:
                // Selectors 19 and 20 take an IntRect, and 21 takes a kotlin Pair, all in
                // NavigatorNodeKt.
                return NavigatorNodeKt.lambda$0((IntRect) obj);
            case 20:
                return NavigatorNodeKt.lambda$1((IntRect) obj);
            case 21:
                return NavigatorNodeKt.lambda$2((Pair) obj);
            case 22:
                // Selectors 22 to 24 each pass the same AppState type to a distinct
                // MainPlacesSearchEffects target.
                return MainPlacesSearchEffects.lambda$0((AppState) obj);
            case 23:
                return MainPlacesSearchEffects.lambda$1((AppState) obj);
            case 24:
                return MainPlacesSearchEffects.lambda$2((AppState) obj);
            case 25:
                return MainRadarForecastRepository.lambda$0((AppState) obj);
            case 26:
                // Selectors 26 to 28 alternate between a WeatherDataModel and an AppState for
                // MainRadarTapDataFetcher targets, and the default branch continues that class
                // with lambda$3.
                return MainRadarTapDataFetcher.lambda$0((WeatherDataModel) obj);
            case 27:
                return MainRadarTapDataFetcher.lambda$1((AppState) obj);
            case 28:
                return MainRadarTapDataFetcher.lambda$2((WeatherDataModel) obj);
            default:
                return MainRadarTapDataFetcher.lambda$3((AppState) obj);
        }
    }
}
