/*
 * Zero-argument function carrying a single captured object whose real type depends on the case
 * number. That object may be a Modal, a header view model, a pager state, a keyboard controller, a
 * Logger, a MutableState or a video view model. invoke casts it to the type its branch expects and
 * hands it to the matching helper.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;

/** Merged single-capture lambdas; the captured value's type depends on {@code $caseIndex}. */
public final class ModalDispatchLambda implements Function0 {
    public final int $caseIndex;
    /**
     * Despite its name, this one slot stores whatever the constructor received. A value whose type
     * does not match the case throws ClassCastException only when invoke runs.
     */
    public final Object $collapsedHeaderHeightPx$delegate;

    /**
     * Takes the value as plain Object, so the caller alone must keep the value and the case number
     * consistent.
     */
    public ModalDispatchLambda(Object captured, int caseIndex) {
        this.$caseIndex = caseIndex;
        this.$collapsedHeaderHeightPx$delegate = captured;
    }

    @Override
    public final Object invoke() {
        switch (this.$caseIndex) {
            case 0:
                return AppSettingsModalKt.modalLambda((Modal) this.$collapsedHeaderHeightPx$delegate);
            case 1:
                return MainExperienceModuleKt.headerViewModelLambda((ExpandableHeaderViewModel) this.$collapsedHeaderHeightPx$delegate);
            case 2:
                return MainExperienceModuleKt.pagerStateLambda((PagerState) this.$collapsedHeaderHeightPx$delegate);
            case 3:
                return ProfileLoginContentModuleKt.keyboardControllerLambda((SoftwareKeyboardController) this.$collapsedHeaderHeightPx$delegate);
            case 4:
                return SubscriptionUpsellModuleKt.loggerLambda((Logger) this.$collapsedHeaderHeightPx$delegate);
            case 5:
                return TitleHeaderModuleKt.mutableStateLambda((MutableState) this.$collapsedHeaderHeightPx$delegate);
            // Case 6 and every higher number cast the slot to the video view model.
            default:
                return VideoContentModuleKt.videoViewModelLambda((VideoContentViewModel) this.$collapsedHeaderHeightPx$delegate);
        }
    }
}
