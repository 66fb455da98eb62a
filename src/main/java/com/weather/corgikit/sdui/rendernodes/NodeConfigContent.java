/*
 * Stores the arguments of the missing-node-config error composable so it can be called again with
 * a Composer and an int. invoke forwards title, modifier, details, config, env, logger, changed
 * and defaults in that order. It calls NodeConfigErrorKt.recomposeMissingErrorFlags when kind is 0
 * and recomposeMissingErrorScope otherwise.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.services.Host;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class NodeConfigContent implements Function2 {

    // Selects which composable the lambda restarts
    public final int kind;

    public final String title;

    public final Modifier modifier;

    public final String details;

    public final String config;

    public final Host.Env env;

    public final Logger logger;

    public final int changed;

    public final int defaults;

    /**
     * Unlike NodeConfigErrorContent, this constructor takes no message argument.
     */
    public NodeConfigContent(String title, Modifier modifier, String details, String config, Host.Env env, Logger logger, int changed, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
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
        // Unlike NodeConfigErrorContent, kind 0 here selects the Flags variant, so kind values
        // cannot be carried over between the two classes.
        switch (this.kind) {
            case 0:
                return NodeConfigErrorKt.recomposeMissingErrorFlags(this.title, this.modifier, this.details, this.config, this.env, this.logger, this.changed, this.defaults, composer, intValue);
            default:
                return NodeConfigErrorKt.recomposeMissingErrorScope(this.title, this.modifier, this.details, this.config, this.env, this.logger, this.changed, this.defaults, composer, intValue);
        }
    }
}
