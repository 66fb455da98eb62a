/*
 * Holds the state for one of two three-argument callbacks, picked by which constructor ran. The
 * first constructor sets variant 0, which lays out a modal column for a node definition given a
 * ColumnScope, Composer and Integer. The second sets variant 1, which takes a MeasureScope,
 * Measurable and Constraints and hands them to TooltipKt.d, together with the packed size, a
 * Function1, a Density, a popup position provider and the visibility state. Both variants share
 * the same fields, so each field's real type depends on the variant.
 */
package com.weather.corgikit.diagnostics.ui.sduinodeinspector;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.TooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.window.PopupPositionProvider;

import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ModalTooltipLambda implements Function3 {
    public final int variant;
    public final long packedSize;
    /**
     * The field names fit variant 1. Under variant 0, content holds the Modal, density holds the
     * view model and popupPosition holds the node definition, and invoke casts them back to those
     * types.
     */
    public final Object content;
    public final Object density;
    public final Object popupPosition;
    public final MutableState visibleState;

    public ModalTooltipLambda(Modal modal, long j, DiagnosticsViewModel diagnosticsViewModel, SduiNodeDefinition sduiNodeDefinition, MutableState mutableState) {
        this.variant = 0;
        this.content = modal;
        this.packedSize = j;
        this.density = diagnosticsViewModel;
        this.popupPosition = sduiNodeDefinition;
        this.visibleState = mutableState;
    }

    public ModalTooltipLambda(long j, Function1 function1, Density density, PopupPositionProvider popupPositionProvider, MutableState mutableState) {
        this.variant = 1;
        this.packedSize = j;
        this.content = function1;
        this.density = density;
        this.popupPosition = popupPositionProvider;
        this.visibleState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts follow the variant, so the fields must have been filled by the matching
        // constructor. Because variant is final and each constructor sets it to its own value, the
        // variant and the field types always agree.
        switch (this.variant) {
            case 0:
                return SduiNodeInspectorKt.nodeDefinitionModalColumn((Modal) this.content, this.packedSize, (DiagnosticsViewModel) this.density, (SduiNodeDefinition) this.popupPosition, this.visibleState, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                Function1 function1 = (Function1) this.content;
                Density density = (Density) this.density;
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) this.popupPosition;
                MeasureScope measureScope = (MeasureScope) obj;
                Measurable measurable = (Measurable) obj2;
                Constraints constraints = (Constraints) obj3;
                return TooltipKt.d(this.packedSize, function1, density, popupPositionProvider, this.visibleState, measureScope, measurable, constraints);
        }
    }
}
