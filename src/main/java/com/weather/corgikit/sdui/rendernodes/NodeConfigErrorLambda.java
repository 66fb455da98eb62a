/*
 * Acts as a two-argument function that re-runs one of two composables with the values captured at
 * construction. invoke takes a Composer and a boxed int. lambdaId sends them, with the stored
 * strings, modifier, environment, logger and the changed and defaults ints, to the recompose
 * function for either the config-error node or the config-missing-error node.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.services.Host;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class NodeConfigErrorLambda implements Function2 {
    // Selects which captured body invoke runs.
    public final int lambdaId;
    public final String firstValue;
    public final Modifier modifier;
    public final String secondValue;
    public final String thirdValue;
    public final Host.Env env;
    public final Logger logger;
    /**
     * Passed back unchanged, together with defaults, on both recompose calls.
     */
    public final int changed;
    public final int defaults;

    public NodeConfigErrorLambda(String firstValue, Modifier modifier, String secondValue, String thirdValue,
            Host.Env env, Logger logger, int changed, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.firstValue = firstValue;
        this.modifier = modifier;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.env = env;
        this.logger = logger;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Id 0 runs the config-error recompose; any other id runs the missing-error one.
        switch (lambdaId) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // Unboxing a null second argument would throw NullPointerException.
                    int intValue = (Integer) o1;
                    return NodeConfigErrorKt.recomposeNodeConfigError(firstValue, modifier, secondValue, thirdValue,
                            env, logger, changed, defaults, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return NodeConfigErrorKt.recomposeNodeConfigMissingError(firstValue, modifier, secondValue,
                            thirdValue, env, logger, changed, defaults, composer, intValue);
                }
        }
    }
}
