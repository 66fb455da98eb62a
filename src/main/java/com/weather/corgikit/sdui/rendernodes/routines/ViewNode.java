/*
 * Captures every input of the routines-screen renderer and replays it when Compose calls this
 * object with a Composer and a boxed Integer. Kind picks the inline or the regular rendering
 * function. Both receive the same nine captured values in the same order, then the composer and
 * the unboxed integer. The fields are final, so every call passes the same captured references.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/** Adapter for ViewNode lambda: (composer, changed) -> ... */
public final class ViewNode implements Function2 {
    /**
     * Only 0 is matched. Any other value, not just 1, takes the renderRoutinesScreen path.
     */
    public final int kind;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final SduiNodeDefinition definition;
    public final SduiNodeDefinition secondaryDefinition;
    public final ImmutableList items;
    public final Logger logger;
    /**
     * primaryInt and secondaryInt pass through untouched, placed after logger and before the
     * composer in both targets.
     */
    public final int primaryInt;
    public final int secondaryInt;

    public ViewNode(Modifier modifier, String title, String subtitle, SduiNodeDefinition definition, SduiNodeDefinition secondaryDefinition, ImmutableList items, Logger logger, int primaryInt, int secondaryInt, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.definition = definition;
        this.secondaryDefinition = secondaryDefinition;
        this.items = items;
        this.logger = logger;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Unboxing assumes changedArg is a non-null Integer. Null throws
                // NullPointerException, and any other type throws ClassCastException.
                int intValue = ((Integer) changedArg).intValue();
                return RoutinesScreenModuleKt.renderRoutinesScreenInline(this.modifier, this.title, this.subtitle, this.definition, this.secondaryDefinition, this.items, this.logger, this.primaryInt, this.secondaryInt, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return RoutinesScreenModuleKt.renderRoutinesScreen(this.modifier, this.title, this.subtitle, this.definition, this.secondaryDefinition, this.items, this.logger, this.primaryInt, this.secondaryInt, composer, intValue);
            }
        }
    }
}
