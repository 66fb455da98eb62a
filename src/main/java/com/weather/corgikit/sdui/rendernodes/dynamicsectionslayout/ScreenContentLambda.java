/*
 * Wraps two ints and a content Function2 into a Function2 of Composer and Integer, and forwards
 * all five values to either previewYouHubScaffold in this package or
 * SimpleScreenKt.simpleScreenContent. The constructor used decides which: the overload whose first
 * parameter is an int sets tag 0, and the one whose first parameter is a Function2 sets tag 1.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final int first;
    public final Function2 content;
    public final int second;

    public ScreenContentLambda(int i, Function2 function2, int i2) {
        // The tag is implied by the constructor overload rather than passed in, so the argument
        // order at the call site is what selects the target.
        this.kind = 0;
        this.first = i;
        this.content = function2;
        this.second = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                return DynamicSectionsLayoutPageModuleKt.previewYouHubScaffold(this.first, this.content, this.second, composer, intValue);
            default:
                return SimpleScreenKt.simpleScreenContent(this.first, this.content, this.second, composer, intValue);
        }
    }

    public ScreenContentLambda(Function2 function2, int i, int i2) {
        // Values land in the same fields as in the other constructor, so invoke passes first,
        // content and second in the same order for both tags.
        this.kind = 1;
        this.content = function2;
        this.first = i;
        this.second = i2;
    }
}
