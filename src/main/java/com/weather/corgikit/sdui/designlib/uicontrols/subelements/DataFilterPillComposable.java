/*
 * Captures two MutableState holders, so one of two DataFilterPillKt preview composables can be run
 * again with a Composer and int. Kind 0 picks previewContent, and any other value picks the
 * no-crossfade variant.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class DataFilterPillComposable implements Function2 {
    // Selects which preview composable invoke() forwards to.
    public final int kind;
    /**
     * Both holders are references shared with whoever built this object, so any write through them
     * is seen by every reader of the same holders.
     */
    public final MutableState selectedState;

    public final MutableState secondaryState;

    public DataFilterPillComposable(MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.selectedState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // Unboxed once before the switch, so a null or non-Integer second argument throws before
        // either preview runs.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return DataFilterPillKt.previewContent(this.selectedState, this.secondaryState, composer, intValue);
            default:
                return DataFilterPillKt.noCrossfadePreviewContent(this.selectedState, this.secondaryState, composer, intValue);
        }
    }
}
