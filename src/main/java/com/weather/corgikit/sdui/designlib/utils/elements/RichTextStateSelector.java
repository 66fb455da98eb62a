/*
 * Maps an AppState to whatever RichTextViewModel$1.selectState returns for it, holding no state of
 * its own.
 */
package com.weather.corgikit.sdui.designlib.utils.elements;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class RichTextStateSelector implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return RichTextViewModel$1.selectState((AppState) obj);
    }
}
