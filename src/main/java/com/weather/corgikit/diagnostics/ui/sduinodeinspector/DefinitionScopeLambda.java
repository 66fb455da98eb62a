/*
 * Packs a view model and a node definition into one Kotlin three-argument function whose behaviour
 * is fixed by the int variant given at construction. Variant 0 renders a list item inside a
 * LazyItemScope, and any other value renders the definition's modal content, with the Modal as the
 * first argument.
 */
package com.weather.corgikit.diagnostics.ui.sduinodeinspector;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function3;

public final class DefinitionScopeLambda implements Function3 {
    public final int variant;
    public final SduiNodeDefinition definition;
    public final DiagnosticsViewModel viewModel;

    public DefinitionScopeLambda(DiagnosticsViewModel diagnosticsViewModel, SduiNodeDefinition sduiNodeDefinition, int i) {
        this.variant = i;
        this.viewModel = diagnosticsViewModel;
        this.definition = sduiNodeDefinition;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The variant only picks which function receives the captured pair. The third argument is
        // unboxed from Integer, so a null or non-Integer value there throws.
        int i = this.variant;
        switch (i) {
            case 0:
                return SduiNodeInspectorKt.nodeDefinitionListItem(this.viewModel, this.definition, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return SduiNodeInspectorKt.nodeDefinitionModal(this.viewModel, this.definition, (Modal) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
