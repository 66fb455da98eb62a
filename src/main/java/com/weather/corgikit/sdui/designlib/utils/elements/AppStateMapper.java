/*
 * Maps an AppState to the result of RichTextViewModel$1.selectDeviceLanguage, for callers that
 * need a Function1 selector.
 */
package com.weather.corgikit.sdui.designlib.utils.elements;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AppStateMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return RichTextViewModel$1.selectDeviceLanguage((AppState) obj);
    }
}
