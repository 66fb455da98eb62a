/*
 * Turns one stored no-argument callback into a Function0 whose invoke() passes that callback to
 * one of fourteen static functions. The targets sit in tooltip, search field, nav pill, round
 * button, privacy page, mosquito module, toast and nav button code. An int fixed at construction
 * picks the target, so one class serves many call sites, and the target's return value becomes
 * invoke()'s result.
 */
package com.weather.corgikit.sdui.designlib.tooltip;

import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchFieldsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.NavPillKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonKt;
import com.weather.corgikit.sdui.pages.LocationAndYourPrivacyKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoModuleKt;
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class CallbackDispatcher implements Function0 {
    // Chooses which callback wrapper invoke() runs.
    public final int selector;

    /**
     * Passed unchanged, as the only argument, to whichever target the selector picks; it is read
     * once per invoke() call.
     */
    public final Function0 callback;

    /**
     * Takes the callback first and the selector second, the reverse of the field order; the
     * selector is not range-checked here.
     */
    public CallbackDispatcher(Function0 onClick, int i) {
        this.selector = i;
        this.callback = onClick;
    }

    @Override
    public final Object invoke() {
        Function0 function0 = this.callback;
        // Cases 0 to 12 each map to exactly one target function.
        switch (this.selector) {
            case 0:
                return TooltipPopupKt.invokeTooltipCallback(function0);
            case 1:
                return SearchFieldsKt.invokeSearchFieldCallback(function0);
            case 2:
                return SearchFieldsKt.invokeSearchFieldSecondaryCallback(function0);
            case 3:
                return NavPillKt.invokeNavPillClick(function0);
            case 4:
                return RoundButtonKt.invokeRoundButtonClick(function0);
            case 5:
                return RoundButtonKt.invokeRoundButtonSecondaryClick(function0);
            case 6:
                return LocationAndYourPrivacyKt.invokeLocationPrivacyCallback(function0);
            case 7:
                return DailyMosquitoModuleKt.invokeCtaClick(function0);
            case 8:
                return ToastsKt.invokeToastDismiss(function0);
            case 9:
                return ToastsKt.invokeToastAction(function0);
            case 10:
                return ToastsKt.invokeToastClose(function0);
            case 11:
                return Handshake.a(function0);
            case 12:
                return NavButtonComboKt.invokeNavButtonComboClick(function0);
            // Every selector outside 0 to 12, negatives included, lands here, so an unexpected
            // value runs the nav button combo's secondary click instead of failing.
            default:
                return NavButtonComboKt.invokeNavButtonComboSecondaryClick(function0);
        }
    }
}
