/*
 * Bundles many zero-argument callbacks into one class. Each instance holds a single MutableState
 * and an index fixed at construction. invoke() forwards that state to the static function the
 * index picks and returns whatever that function returns. The callbacks cover the add-flight
 * modal, boarding-pass capture, the plans module, the login button, a text field, the radar
 * timeline, the ratings prompt and several Compose text and tooltip helpers. Instances share
 * nothing beyond whatever the passed state itself carries.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleVideoKt;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherWindowConditionsModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan.BoardingPassImageCaptureKt;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansModuleKt;
import com.weather.corgikit.sdui.views.GoogleLoginButtonKt;
import com.weather.corgikit.ui.stateless.components.AppTextFieldKt;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptModuleKt;

import kotlin.jvm.functions.Function0;

/**
 * Shared lambda over a {@link MutableState}; {@code index} selects which body runs.
 */
public final class MutableBooleanSetter implements Function0 {
    /**
     * Fixed at construction. Values 0 to 17 choose a named case, and any other value, including a
     * negative one, falls to the default branch.
     */
    public final int index;
    /**
     * Handed unchanged to the chosen function; this class never reads or writes it itself.
     */
    public final MutableState state;

    public MutableBooleanSetter(int i, MutableState mutableState) {
        this.index = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The switch runs on every call, but index is final, so a given instance always runs the
        // same body. For example, an instance built with index 8 always calls
        // RadarTimelineKt.openSpeedMenu.
        switch (this.index) {
            case 0:
                return TravelAddFlightModalKt.markScanning(this.state);
            case 1:
                return TravelAddFlightModalKt.closeSubSheet(this.state);
            case 2:
                return TravelAddFlightModalKt.openScanSource(this.state);
            case 3:
                return BoardingPassImageCaptureKt.cancelPendingJob(this.state);
            case 4:
                return YourPlansModuleKt.showModuleVisible(this.state);
            case 5:
                return YourPlansModuleKt.hideModuleVisible(this.state);
            case 6:
                return GoogleLoginButtonKt.markLoading(this.state);
            case 7:
                return AppTextFieldKt.updateFieldState(this.state);
            case 8:
                return RadarTimelineKt.openSpeedMenu(this.state);
            case 9:
                return RadarTimelineKt.closeSpeedMenu(this.state);
            case 10:
                return SmartRatingsPromptModuleKt.onLoveNegativeClick(this.state);
            case 11:
                return TooltipKt.f(this.state);
            case 12:
                return ProTipModuleKt.toggleExpanded(this.state);
            case 13:
                return BasicTextKt.k(this.state);
            case 14:
                return WeatherWindowConditionsModuleKt.toggleState(this.state);
            case 15:
                return AndroidTextContextMenuToolbarProvider_androidKt.a(this.state);
            case 16:
                return PlatformDefaultTextContextMenuProviders_androidKt.c(this.state);
            case 17:
                return ArticleVideoKt.resetPlayingFlag(this.state);
            // Reached for index 18 and for any value outside 0 to 17, so an unexpected index runs
            // this body instead of failing.
            default:
                return BasicTextContextMenuProviderKt.d(this.state);
        }
    }
}
