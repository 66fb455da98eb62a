/*
 * Defers one of three AnalyticsHook callbacks for a fixed hook and node definition until invoke
 * runs. The kind chosen at construction decides which callback is made.
 */
package com.weather.corgikit.sdui.hooks;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;

import kotlin.jvm.functions.Function0;

public final class AnalyticsHookThunk implements Function0 {
    // Selects which call invoke makes.
    public final int kind;
    public final AnalyticsHook hook;
    public final SduiNodeDefinition definition;

    public AnalyticsHookThunk(AnalyticsHook hook, SduiNodeDefinition definition, int kind) {
        this.kind = kind;
        this.hook = hook;
        this.definition = definition;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AnalyticsHook.onModulePartiallyDisplayed(hook, definition);
            case 1:
                return AnalyticsHook.onModuleDisplayed(hook, definition);
            // Any kind other than 0 or 1 lands here, so an unexpected value reports the module as
            // hidden.
            default:
                return AnalyticsHook.onModuleHidden(hook, definition);
        }
    }
}
