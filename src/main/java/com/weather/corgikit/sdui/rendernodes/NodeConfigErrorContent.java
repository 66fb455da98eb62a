/*
 * Holds the arguments of a node-config error composable so it can be called again with a Composer
 * and an int. invoke forwards every captured value unchanged, and kind picks the target:
 * NodeConfigErrorKt.recomposeErrorScope for 0 and recomposeErrorFlags for any other value. Because
 * every field is final, one instance always calls the same target with the same arguments.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.services.Host;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class NodeConfigErrorContent implements Function2 {

    // Selects which composable the lambda restarts
    public final int kind;

    public final String title;

    public final String message;

    public final Modifier modifier;

    public final String details;

    public final String config;

    public final Host.Env env;

    public final Logger logger;

    /**
     * changed and defaults are passed through untouched as the last captured ints, before the
     * composer and the int that invoke receives.
     */
    public final int changed;

    public final int defaults;

    public NodeConfigErrorContent(String title, String message, Modifier modifier, String details, String config, Host.Env env, Logger logger, int changed, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.message = message;
        this.modifier = modifier;
        this.details = details;
        this.config = config;
        this.env = env;
        this.logger = logger;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        switch (this.kind) {
            case 0:
                return NodeConfigErrorKt.recomposeErrorScope(this.title, this.message, this.modifier, this.details, this.config, this.env, this.logger, this.changed, this.defaults, composer, intValue);
            // Any kind other than 0, negative values included, falls into this branch.
            default:
                return NodeConfigErrorKt.recomposeErrorFlags(this.title, this.message, this.modifier, this.details, this.config, this.env, this.logger, this.changed, this.defaults, composer, intValue);
        }
    }
}
