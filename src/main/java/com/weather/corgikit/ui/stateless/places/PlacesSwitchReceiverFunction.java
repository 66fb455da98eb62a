/*
 * Dispatches thirty one-argument bodies from the places, settings, splash and subscriptions
 * screens by selector, casting the incoming value to the type the chosen body takes. The argument
 * type varies by selector: Boolean, String, Integer, SemanticsPropertyReceiver, LicenseRowData or
 * a keyframes config. The caller must therefore pair each selector with a matching value, or the
 * cast throws ClassCastException.
 */
package com.weather.corgikit.ui.stateless.places;

import androidx.compose.animation.core.KeyframesSpec;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.ui.stateless.settings.AppExperienceRowData;
import com.weather.corgikit.ui.stateless.settings.LicenseRowData;
import com.weather.corgikit.ui.stateless.settings.LicensesScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsLabelledToggleData;
import com.weather.corgikit.ui.stateless.settings.SettingsPreviewFakesKt;
import com.weather.corgikit.ui.stateless.settings.SettingsRowsKt;
import com.weather.corgikit.ui.stateless.settings.SettingsToggleCardData;
import com.weather.corgikit.ui.stateless.splash.SplashErrorScreenKt;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;

import kotlin.jvm.functions.Function1;

/**
 * Capture-free single-argument lambdas of the places, settings, splash and
 * subscriptions screens; the selector picks which body is run.
 */
public final class PlacesSwitchReceiverFunction implements Function1<Object, Object> {

    /**
     * Fixed at construction. Values 0 to 28 each pick a body, and every other value falls through
     * to the last.
     */
    public final int selector;

    public PlacesSwitchReceiverFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            // Selectors 0 to 5 are the search field preview callbacks and alternate between
            // Boolean focus values and String text values, so the expected argument type changes
            // from one selector to the next.
            case 0: return ComposableSingletons$PlacesSearchFieldKt.onPrefilledFocusChanged((Boolean) value);
            case 1: return ComposableSingletons$PlacesSearchFieldKt.onSpanishPreviewTextChanged((String) value);
            case 2: return ComposableSingletons$PlacesSearchFieldKt.onSpanishFocusChanged((Boolean) value);
            case 3: return ComposableSingletons$PlacesSearchFieldKt.onPreviewTextChanged((String) value);
            case 4: return ComposableSingletons$PlacesSearchFieldKt.onFocusChanged((Boolean) value);
            case 5: return ComposableSingletons$PlacesSearchFieldKt.onPrefilledTextChanged((String) value);
            // Selectors 6 to 13, and 25 further down, take a SemanticsPropertyReceiver.
            case 6: return CurrentLocationCardKt.setTraversalGroupSemantics((SemanticsPropertyReceiver) value);
            case 7: return CurrentLocationCardKt.setButtonRoleSemantics((SemanticsPropertyReceiver) value);
            case 8: return CurrentLocationCardKt.setPromptSemantics((SemanticsPropertyReceiver) value);
            case 9: return MyPlacesHeaderKt.headingSemantics((SemanticsPropertyReceiver) value);
            case 10: return MyPlacesHeaderKt.buttonRoleSemantics((SemanticsPropertyReceiver) value);
            case 11: return PlaceSearchResultsKt.setNoPlaceSearchResultsLiveRegion((SemanticsPropertyReceiver) value);
            case 12: return PlaceSearchResultsKt.setPlaceSearchResultRowRole((SemanticsPropertyReceiver) value);
            case 13: return PlaceSearchResultsKt.setCalloutButtonRole((SemanticsPropertyReceiver) value);
            case 14: return PlacesSearchScreenKt.ignoreQueryChange((String) value);
            // From 15 to 26 the bodies belong to settings types and files; 16 is the only one that
            // takes a LicenseRowData.
            case 15: return AppExperienceRowData.Toggle.emptyOnToggle((Boolean) value);
            case 16: return LicensesScreenKt.licenseRowKey((LicenseRowData) value);
            case 17: return SettingsLabelledToggleData.ignoreToggle((Boolean) value);
            case 18: return SettingsPreviewFakesKt.noOpHapticRow((Boolean) value);
            case 19: return SettingsPreviewFakesKt.noOpPreviewToggle((Boolean) value);
            case 20: return SettingsPreviewFakesKt.noOpRetroModeSecond((Boolean) value);
            case 21: return SettingsPreviewFakesKt.noOpRetroModeFirst((Boolean) value);
            case 22: return SettingsPreviewFakesKt.noOpEmailTogglesFirst((Boolean) value);
            case 23: return SettingsPreviewFakesKt.noOpEmailTogglesSecond((Boolean) value);
            case 24: return SettingsPreviewFakesKt.noOpOnRouterPop((Boolean) value);
            case 25: return SettingsRowsKt.applyHeadingSemantics((SemanticsPropertyReceiver) value);
            case 26: return SettingsToggleCardData.noOpToggle((Boolean) value);
            // Selector 27 is the splash screen body and expects a KeyframesSpecConfig, while 28
            // and the default belong to subscriptions.
            case 27: return SplashErrorScreenKt.configureRefreshKeyframes((KeyframesSpec.KeyframesSpecConfig) value);
            case 28: return SubscriptionsScreenKt.previewOnTabSelected((Integer) value);
            // Selector 29 and any value outside 0 to 28 run this body, which takes a String.
            default: return SubscriptionsScreenKt.ignoreStringCallback((String) value);
        }
    }
}
