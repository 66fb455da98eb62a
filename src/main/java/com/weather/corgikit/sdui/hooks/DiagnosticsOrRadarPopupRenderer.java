/*
 * Bundles three composable content builders behind one three-argument function that takes a scope
 * or Modal, a Composer and an int. Kinds 0 and 1 build diagnostics badge content from a String,
 * DiagnosticsViewModel and SduiNodeDefinition, while kind 2 builds a radar severe popup header.
 * The two constructors fill the same Object fields with different types, so the kind must match
 * the constructor that was used.
 */
package com.weather.corgikit.sdui.hooks;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.ui.stateless.radar.RadarPopupSevereKt;
import com.weather.corgikit.ui.stateless.radar.RadarSeverePopupData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DiagnosticsOrRadarPopupRenderer implements Function3 {
    // Selects which call invoke makes.
    public final int kind;
    public final long tint;
    /**
     * content, action and render are untyped because their real types change with kind; invoke
     * casts them back for each branch.
     */
    public final Object content;
    public final Object action;
    public final long widthDp;
    public final Object render;

    /**
     * Always selects the radar popup branch.
     */
    public DiagnosticsOrRadarPopupRenderer(long tint, RadarSeverePopupData content, Function0 action, long widthDp, Function1 render) {
        this.kind = 2;
        this.tint = tint;
        this.content = content;
        this.action = action;
        this.widthDp = widthDp;
        this.render = render;
    }

    /**
     * Meant for kind 0 (modal) or kind 1 (column). Any other value reaches the default branch,
     * where casting the String content to RadarSeverePopupData throws ClassCastException.
     */
    public DiagnosticsOrRadarPopupRenderer(String content, long tint, long widthDp, DiagnosticsViewModel action, SduiNodeDefinition render, int kind) {
        this.kind = kind;
        this.content = content;
        this.tint = tint;
        this.widthDp = widthDp;
        this.action = action;
        this.render = render;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                // The first argument is a Modal here and a ColumnScope in the other two branches.
                Modal modal = (Modal) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return DiagnosticsHookKt.composeBadgeModalContent((String) this.content, this.tint, this.widthDp, (DiagnosticsViewModel) this.action, (SduiNodeDefinition) this.render, modal, composer, intValue);
            }
            case 1: {
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Receives the same captured values as the modal branch; only the scope type and
                // the target function differ.
                return DiagnosticsHookKt.composeBadgeScaffoldContent((String) this.content, this.tint, this.widthDp, (DiagnosticsViewModel) this.action, (SduiNodeDefinition) this.render, columnScope, composer, intValue);
            }
            default: {
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // The argument order differs from the diagnostics branches: tint comes first, then
                // content, action, width and render.
                return RadarPopupSevereKt.radarSeverePopupHeaderContent(this.tint, (RadarSeverePopupData) this.content, (Function0) this.action, this.widthDp, (Function1) this.render, columnScope, composer, intValue);
            }
        }
    }
}
