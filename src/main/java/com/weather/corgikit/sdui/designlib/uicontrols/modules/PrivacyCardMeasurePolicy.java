/*
 * A stateless three-argument function that casts its arguments to MeasureScope, Measurable and
 * Constraints and returns whatever PrivacyCardKt.measureMaxWidthDivider yields.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function3;

public final class PrivacyCardMeasurePolicy implements Function3 {
    @Override
    public final Object invoke(Object scope, Object measurable, Object constraints) {
        return PrivacyCardKt.measureMaxWidthDivider((MeasureScope) scope, (Measurable) measurable, (Constraints) constraints);
    }
}
