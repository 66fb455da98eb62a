/*
 * Wraps one PagerState in a no-argument query about its scrolling: whether the page has settled
 * for variant 0, or whether it is being dragged for any other variant. Each call consults the
 * pager again rather than keeping an earlier answer.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PagerStateAction implements Function0 {
    public final int variant;
    public final PagerState value;

    public PagerStateAction(PagerState pagerState, int i) {
        this.variant = i;
        this.value = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object isPageDragging;
        switch (this.variant) {
            case 0:
                isPageDragging = NewDynamicExperienceModuleKt$TabsWithContent$2$1.isPageSettled(this.value);
                break;
            default:
                isPageDragging = NewDynamicExperienceModuleKt$TabsWithContent$2$1.isPageDragging(this.value);
                break;
        }
        return isPageDragging;
    }
}
