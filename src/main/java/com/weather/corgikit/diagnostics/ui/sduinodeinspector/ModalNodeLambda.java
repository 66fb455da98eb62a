/*
 * Captures a Modal, three long values, a node definition and a view model. On each call it
 * forwards all of them, plus the Modal, Composer and Integer supplied at call time, to a single
 * body-rendering function. There is no variant, so every call takes the same path.
 */
package com.weather.corgikit.diagnostics.ui.sduinodeinspector;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function3;

public final class ModalNodeLambda implements Function3 {
    public final long sizeStart;
    public final SduiNodeDefinition definition;
    public final long sizeTop;
    public final Modal modal;
    public final long sizeEnd;
    public final DiagnosticsViewModel viewModel;

    public ModalNodeLambda(Modal modal, long j, long j2, SduiNodeDefinition sduiNodeDefinition, long j3, DiagnosticsViewModel diagnosticsViewModel) {
        this.modal = modal;
        this.sizeStart = j;
        this.definition = sduiNodeDefinition;
        this.sizeTop = j2;
        this.sizeEnd = j3;
        this.viewModel = diagnosticsViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The call-time Modal is kept apart from the captured this.modal. The callee gets both:
        // the captured one as the fourth argument and the call-time one as the seventh.
        Modal modal = (Modal) obj;
        return SduiNodeInspectorKt.nodeDefinitionModalBody(this.sizeStart, this.definition, this.sizeTop, this.modal, this.sizeEnd, this.viewModel, modal, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
