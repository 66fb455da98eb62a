/*
 * Captures a text, modifier, map config, immutable item list, logger and two ints, and calls one
 * of two tropical storm entry points when invoked. Index 0 calls the module function and any other
 * index calls its content function. Both receive identical arguments in identical order, followed
 * by the composer and unboxed int from the call.
 */
package com.weather.corgikit.sdui.rendernodes.severe.tropical;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.MapConfig;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class TropicalStormModuleContent implements Function2 {
    public final int index;
    public final String text;
    public final Modifier modifier;
    public final MapConfig mapConfig;
    public final ImmutableList items;
    public final Logger logger;
    /**
     * The primary and secondary ints are forwarded in that order, so swapping them at construction
     * swaps them at the call.
     */
    public final int primaryValue;
    public final int secondaryValue;

    /**
     * The index is the last parameter, right after the two ints, so moving an int into that slot
     * changes which entry point runs.
     */
    public TropicalStormModuleContent(String text, Modifier modifier, MapConfig mapConfig, ImmutableList items, Logger logger, int primaryValue, int secondaryValue, int index) {
        this.index = index;
        this.text = text;
        this.modifier = modifier;
        this.mapConfig = mapConfig;
        this.items = items;
        this.logger = logger;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return TropicalStormModuleKt.invokeTropicalStormModule(this.text, this.modifier, this.mapConfig, this.items, this.logger, this.primaryValue, this.secondaryValue, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return TropicalStormModuleKt.invokeTropicalStormModuleContent(this.text, this.modifier, this.mapConfig, this.items, this.logger, this.primaryValue, this.secondaryValue, composer, intValue);
            }
        }
    }
}
