/*
 * Pairs a Page with the diagnostics view model and exposes them as a two-argument composable
 * function. Variant 0 renders the inspected page's content and any other variant renders its
 * actions. Both branches receive the page and the view model first, then the Composer and the
 * unboxed Integer.
 */
package com.weather.corgikit.diagnostics.ui.sduinodeinspector;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;

import kotlin.jvm.functions.Function2;

public final class PageViewModelLambda implements Function2 {
    public final int variant;
    public final DiagnosticsViewModel viewModel;
    public final Page page;

    public PageViewModelLambda(Page page, DiagnosticsViewModel viewModel, int i) {
        this.variant = i;
        this.page = page;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return SduiNodeInspectorKt.inspectedPageContent(this.page, this.viewModel, composer, intValue);
            default:
                return SduiNodeInspectorKt.inspectedPageActions(this.page, this.viewModel, composer, intValue);
        }
    }
}
