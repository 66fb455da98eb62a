/*
 * Turns one captured pair of a Diagnostics snapshot and a DiagnosticsViewModel into a
 * three-argument callable that renders one lazy-list entry. The variant fixed at construction
 * picks one of eight HomeDiagnosticsKt render functions. Every call forwards the two captured
 * objects first, then the item scope, the Composer and the unboxed int it was called with, and
 * returns whatever that function returns.
 */
package com.weather.corgikit.diagnostics.ui.home;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;

import kotlin.jvm.functions.Function3;

// Shared lambda class; variant selects which lazy list item is rendered.
public final class HomeDiagnosticsLazyItem implements Function3 {
    /**
     * Never changes after construction, so each instance always dispatches to the same render
     * function. Values 0 to 6 select a named case and anything else falls to the default.
     */
    public final int variant;
    /**
     * Passed unchanged as the first argument to every render target, with viewModel second.
     */
    public final Diagnostics diagnostics;
    public final DiagnosticsViewModel viewModel;

    public HomeDiagnosticsLazyItem(int i, Diagnostics diagnostics, DiagnosticsViewModel diagnosticsViewModel) {
        this.variant = i;
        this.diagnostics = diagnostics;
        this.viewModel = diagnosticsViewModel;
    }

    /**
     * Casts the arguments in fixed positions: the first must be a LazyItemScope, the second a
     * Composer and the third a non-null Integer, otherwise the cast or the unboxing throws before
     * the render function is entered.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return HomeDiagnosticsKt.renderWebviewDebuggingItem(this.diagnostics, this.viewModel, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return HomeDiagnosticsKt.renderOnboardingItem(this.diagnostics, this.viewModel, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return HomeDiagnosticsKt.renderTopNavbarTooltipItem(this.diagnostics, this.viewModel, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return HomeDiagnosticsKt.renderThemeSwitcherItem(this.diagnostics, this.viewModel, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return HomeDiagnosticsKt.renderEnableUiDebuggingItem(this.diagnostics, this.viewModel, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return HomeDiagnosticsKt.renderSrpAlwaysShowItem(this.diagnostics, this.viewModel, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return HomeDiagnosticsKt.renderSuggestedTimeOutlookItem(this.diagnostics, this.viewModel, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Catches variant 7 and every other unmatched value, such as 12 or -1, so a mistyped
            // variant renders the interstitial item instead of failing.
            default:
                return HomeDiagnosticsKt.renderInterstitialItem(this.diagnostics, this.viewModel, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
