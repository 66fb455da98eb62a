/*
 * Adapts a five-argument call into previewPlaceRow by casting the arguments, in order, to two
 * Strings, an action callback, a Composer and an Integer.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class YouPlacesFiveArgLambda implements Function5 {
    @Override
    public final Object invoke(Object first, Object second, Object action, Object composer, Object changed) {
        return ComposableSingletons$YouPlacesListModuleKt.previewPlaceRow((String) first, (String) second, (Function0) action, (Composer) composer,
                (Integer) changed);
    }
}
