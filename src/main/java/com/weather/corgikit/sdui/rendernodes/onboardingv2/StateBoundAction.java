/*
 * Binds a single MutableState to one of sixteen no-argument actions from unrelated modules, so a
 * caller holding only the state can pass a Function0 as a click handler or callback. The variant
 * fixed at construction selects the target. Each invoke forwards the same state object, so
 * repeated calls all act on that one shared state. Cases 0 to 14 each name one target, and every
 * other value reaches the last.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipModuleKt;
import com.weather.corgikit.sdui.rendernodes.radar.RadarTimelineSpeedControlKt;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherWindowConditionsModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansModuleKt;
import com.weather.corgikit.sdui.views.GoogleLoginButtonKt;
import com.weather.corgikit.ui.stateless.components.AppTextFieldKt;
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptModuleKt;

import kotlin.jvm.functions.Function0;

public final class StateBoundAction implements Function0 {
    // Selects which state-bound action below this instance forwards to.
    public final int variant;
    /**
     * The state is a raw MutableState, so its value type is not checked here and must match what
     * the chosen target expects.
     */
    public final MutableState state;

    /**
     * Here the variant comes before the state, unlike the other classes in this package, where it
     * is the last constructor argument.
     */
    public StateBoundAction(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return PremiumOnboardingSignupFormKt.invokeSetSignInInactive(state);
            case 1:
                return PremiumPerksParentPageKt.invokeTermsOfUseToggle(state);
            case 2:
                return RadarTimelineSpeedControlKt.toggleSpeedMenu(state);
            case 3:
                return RadarTimelineSpeedControlKt.closeSpeedMenu(state);
            case 4:
                return TravelAddFlightModalKt.toggleAddFlightState(state);
            case 5:
                return YourPlansModuleKt.showPlansMenu(state);
            case 6:
                return YourPlansModuleKt.hidePlansMenu(state);
            case 7:
                return GoogleLoginButtonKt.onGoogleLoginClick(state);
            case 8:
                return AppTextFieldKt.togglePasswordVisibility(state);
            case 9:
                return SmartRatingsPromptModuleKt.dismissRatingsPrompt(state);
            // Variants 10, 11 and 14 and the default call Compose library functions, passing the
            // same state as every other variant.
            case 10:
                return TooltipKt.f(state);
            case 11:
                return BasicTextKt.k(state);
            case 12:
                return ProTipModuleKt.dismissProTip(state);
            case 13:
                return WeatherWindowConditionsModuleKt.toggleConditionsExpanded(state);
            case 14:
                return AndroidTextContextMenuToolbarProvider_androidKt.a(state);
            // Every value outside 0 to 14 lands here.
            default:
                return PlatformDefaultTextContextMenuProviders_androidKt.c(state);
        }
    }
}
