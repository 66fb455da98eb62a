/*
 * Dispatches a three-argument call of Modifier, Composer and Number to one of two
 * ComposableSingletons$AgendaActivitiesZeroStateKt helpers. The helper is chosen by the branch
 * fixed at construction, and its result is returned.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class YouTabsModifierComposable implements Function3 {
    public final int branch;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // 0 picks backgroundPreview. Every other value picks backgroundPreviewContent.
        switch (this.branch) {
            case 0:
                return ComposableSingletons$AgendaActivitiesZeroStateKt.backgroundPreview((Modifier) obj, (Composer) obj2, ((Number) obj3).intValue());
            default:
                return ComposableSingletons$AgendaActivitiesZeroStateKt.backgroundPreviewContent((Modifier) obj, (Composer) obj2, ((Number) obj3).intValue());
        }
    }

    public YouTabsModifierComposable(int i) {
        this.branch = i;
    }
}
