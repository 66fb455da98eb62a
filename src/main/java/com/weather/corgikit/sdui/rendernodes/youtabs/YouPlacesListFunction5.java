/*
 * A stateless five-argument callback that casts its arguments to String, String, Function0,
 * Composer and Integer, unboxes the last, and forwards them to f in the places list holder.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class YouPlacesListFunction5 implements Function5 {
    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        return ComposableSingletons$YouPlacesListModuleKt.f((String) obj, (String) obj2, (Function0) obj3, (Composer) obj4,
                ((Integer) obj5).intValue());
    }
}
