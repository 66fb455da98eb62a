/*
 * Wraps a DiagnosticsViewModel as a three-argument callable for a lazy-list entry that takes no
 * Diagnostics snapshot. Variant 0 forwards to renderMockGooglePlayItem and every other value to
 * renderResetTooltipsItem, each receiving the view model, item scope, Composer and unboxed int.
 */
package com.weather.corgikit.diagnostics.ui.home;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;

import kotlin.jvm.functions.Function3;

// Shared lambda class; variant selects which lazy list item is rendered.
public final class DiagnosticsLazyItemContent implements Function3 {
    public final int variant;
    public final DiagnosticsViewModel viewModel;

    /**
     * Takes the view model first and the variant second, the reverse of HomeDiagnosticsLazyItem;
     * because the types differ, swapping them at a call site will not compile.
     */
    public DiagnosticsLazyItemContent(DiagnosticsViewModel diagnosticsViewModel, int i) {
        this.variant = i;
        this.viewModel = diagnosticsViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return HomeDiagnosticsKt.renderMockGooglePlayItem(this.viewModel, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return HomeDiagnosticsKt.renderResetTooltipsItem(this.viewModel, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
