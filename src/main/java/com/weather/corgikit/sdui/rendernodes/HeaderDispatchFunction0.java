/*
 * Zero-argument callback whose two captured objects are set at construction, cast on invoke, and
 * handed to one of four targets picked by kind. The targets are a header-padding lambda, a
 * content-card click routed to its view model, an update emitted through a core service with a
 * string, and a topics bottom sheet shown on a modal. invoke returns the chosen target's result
 * unchanged.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.MutableFloatState;

import com.weather.corgikit.analytics.marketing.model.ContentCard;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.contentcard.ContentCardsViewModel;
import com.weather.helios.core.HeliosCoreService;

import kotlin.jvm.functions.Function0;

// Shared implementation of several lambdas; kind selects which body runs.
public final class HeaderDispatchFunction0 implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public HeaderDispatchFunction0(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 3 and any unknown value both reach the bottom-sheet branch, so first must then be a
        // Modal and second a String.
        switch (this.kind) {
            case 0:
                return NewMainExperienceModuleKt.getHeaderPadding$lambda51((HeaderScrollConnection) this.first, (MutableFloatState) this.second);
            case 1:
                return AmazonModuleKt.onMoEngageCardClicked$lambda0((ContentCard) this.first, (ContentCardsViewModel) this.second);
            case 2:
                return ModuleListKt.emitLotameUpdate$lambda3((HeliosCoreService) this.first, (String) this.second);
            default:
                return TitleHeaderModuleKt.showTopicsBottomSheet$lambda1((Modal) this.first, (String) this.second);
        }
    }
}
