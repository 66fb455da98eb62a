/*
 * Shares one Function2 class among eleven composable reruns. They come from the tablet shell,
 * onboarding overlay, tooltip host, radar controls, upsell, lifecycle effect, snowfall, pro tip
 * and text context menu code. Each instance keeps three untyped captures, a flag word and a
 * selector. invoke unboxes the Integer argument, casts the captures to the chosen target's
 * parameter types, and passes them with the flags, the Composer and that integer. Since the
 * captures are plain Objects, the code that builds an instance must supply them in the order and
 * types its target expects.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallAmount;
import com.weather.corgikit.sdui.rendernodes.graphs.shared.SnowfallAmountRowKt;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipData;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipModuleKt;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionOfferingsUiState;
import com.weather.corgikit.sdui.rendernodes.upsells.PremiumUpsellsModuleKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingOverlay;
import com.weather.corgikit.ui.impl.onboarding.OnboardingOverlayHostKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingViewModel;
import com.weather.corgikit.ui.impl.radar.RadarSideCardState;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipHostKt;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipHostState;
import com.weather.corgikit.ui.stateless.radar.RadarAddOnToggleData;
import com.weather.corgikit.ui.stateless.radar.RadarFloatingButtonsKt;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuKt;
import com.weather.corgikit.ui.stateless.radar.RadarOpacityData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LandingComposableDispatchFunction2 implements Function2 {
    /**
     * Given a type only when invoke runs. For selector 8 all three captures must be
     * SnowfallAmount. For selector 9 the first and third are Strings and the second is ProTipData.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Flag word from the original call, passed through untouched as the fourth argument of every
     * target.
     */
    public final int changedFlags;
    // Chooses which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxed before the switch, so a null or non-Integer second argument fails for every
        // selector, including the default.
        int i = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                return TabletShellKt.recomposeTabletRightPane((ApplicationModal) this.first, (RadarSideCardState) this.second, (Function2) this.third, this.changedFlags, (Composer) obj, i);
            case 1:
                return OnboardingOverlayHostKt.recomposeOnboardingOverlay((OnboardingOverlay) this.first, (OnboardingViewModel) this.second, (RegistrationViewModel) this.third, this.changedFlags, (Composer) obj, i);
            case 2:
                return TooltipHostKt.recomposeTooltipHost((TooltipHostState) this.first, (PaddingValues) this.second, (Modifier) this.third, this.changedFlags, (Composer) obj, i);
            case 3:
                return RadarFloatingButtonsKt.replayAddOnToggle((RadarAddOnToggleData) this.first, (String) this.second, (Function0) this.third, this.changedFlags, (Composer) obj, i);
            case 4:
                return RadarMapMenuKt.renderOpacityRow((RadarOpacityData) this.first, (Function1) this.second, (Function0) this.third, this.changedFlags, (Composer) obj, i);
            case 5:
                return PremiumUpsellsModuleKt.renderLegaleseAndFooter((String) this.first, (SubscriptionOfferingsUiState) this.second, (Function0) this.third, this.changedFlags, (Composer) obj, i);
            case 6:
                // Selectors 6 and 7 use the same capture layout: owner, then scope, then a
                // Function1. Only the scope type differs, resume/pause for 6 and start/stop for 7.
                return LifecycleEffectKt.a((LifecycleOwner) this.first, (LifecycleResumePauseEffectScope) this.second, (Function1) this.third, this.changedFlags, (Composer) obj, i);
            case 7:
                return LifecycleEffectKt.c((LifecycleOwner) this.first, (LifecycleStartStopEffectScope) this.second, (Function1) this.third, this.changedFlags, (Composer) obj, i);
            case 8:
                return SnowfallAmountRowKt.recomposeSnowfallAmountRow((SnowfallAmount) this.first, (SnowfallAmount) this.second, (SnowfallAmount) this.third, this.changedFlags, (Composer) obj, i);
            case 9:
                return ProTipModuleKt.renderMainText((String) this.first, (ProTipData) this.second, (String) this.third, this.changedFlags, (Composer) obj, i);
            // Selector 10 and every value outside 0 to 9 reach this case.
            default:
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.first, (TextContextMenuDataProvider) this.second, (Function0) this.third, this.changedFlags, (Composer) obj, i);
        }
    }

    /**
     * Takes the flags first and the selector second, ahead of the three captures. For example, new
     * LandingComposableDispatchFunction2(flags, 3, data, text, onClick) builds the add-on toggle
     * rerun.
     */
    public LandingComposableDispatchFunction2(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.selector = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changedFlags = i;
    }
}
