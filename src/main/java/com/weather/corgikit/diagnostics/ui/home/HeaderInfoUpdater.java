/*
 * Turns a switch row's new Boolean value into a call that updates one diagnostics setting, using
 * the captured DiagnosticsViewModel and Diagnostics pair. The variant chosen at construction picks
 * one of four HomeDiagnosticsKt toggle functions, each receiving the view model, the snapshot and
 * the value in that order.
 */
package com.weather.corgikit.diagnostics.ui.home;

import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;

import kotlin.jvm.functions.Function1;

// Shared lambda class; variant selects which toggle handler receives the new value.
public final class HeaderInfoUpdater implements Function1 {
    public final int variant;
    public final DiagnosticsViewModel viewModel;
    public final Diagnostics diagnostics;

    public HeaderInfoUpdater(int i, Diagnostics diagnostics, DiagnosticsViewModel diagnosticsViewModel) {
        this.variant = i;
        this.viewModel = diagnosticsViewModel;
        this.diagnostics = diagnostics;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        // Unboxes before the switch, so a null or non-Boolean argument throws for every variant.
        // Variant 3 and any unmatched value, such as 9, reach toggleWebviewDebugging.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        DiagnosticsViewModel diagnosticsViewModel = this.viewModel;
        Diagnostics diagnostics = this.diagnostics;
        switch (i) {
            case 0:
                return HomeDiagnosticsKt.toggleInterstitialAdOverride(diagnosticsViewModel, diagnostics, booleanValue);
            case 1:
                return HomeDiagnosticsKt.toggleSrpAlwaysShow(diagnosticsViewModel, diagnostics, booleanValue);
            case 2:
                return HomeDiagnosticsKt.toggleSuggestedTimeOutlook(diagnosticsViewModel, diagnostics, booleanValue);
            default:
                return HomeDiagnosticsKt.toggleWebviewDebugging(diagnosticsViewModel, diagnostics, booleanValue);
        }
    }
}
