/*
 * Bundles the twenty-five captured parameters of a places card composable so they can be replayed
 * as a two-argument Composer lambda. invoke() passes every field, in one fixed order, to either
 * placesCardContent or placesCardVariantContent, then appends the Composer and an Integer flags
 * value. Both targets take the identical argument list, so only the selector decides which card is
 * drawn.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class CardContentLambda2 implements Function2 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    public final Function0 action1;
    public final Function0 action2;
    public final Function0 action3;
    public final Function0 action4;
    public final Function1 callback1;
    public final Function1 callback2;
    public final Function1 callback3;
    public final Function5 content3;
    public final Function2 content6;
    public final Function2 content7;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    /**
     * number1 to number4 are the last captured values passed, arguments 22 to 25, just before the
     * Composer and its flags.
     */
    public final int number1;
    public final int number2;
    public final int number3;
    public final int number4;
    public final String text1;
    public final String text2;
    public final String text3;
    public final String text4;
    public final String text5;
    public final String text6;
    public final String text7;
    public final String title;

    /**
     * Parameter order differs from the field grouping. The two Function2 values come fourth and
     * fifth, the second action pair sixth and seventh, and the five trailing ints are four numbers
     * followed by the selector. Swapping two same-typed arguments at a call site still compiles,
     * but it reorders what the card receives.
     */
    public CardContentLambda2(String str, Function0 function0, Function0 function02, Function2 function2, Function2 function22, Function0 function03, Function0 function04, String str2, String str3, String str4, String str5, String str6, String str7, Function1 function1, String str8, Function1 function12, boolean z, boolean z2, Function5 function5, boolean z3, Function1 function13, int i, int i2, int i3, int i4, int i5) {
        this.selector = i5;
        this.title = str;
        this.action1 = function0;
        this.action2 = function02;
        this.content6 = function2;
        this.content7 = function22;
        this.action3 = function03;
        this.action4 = function04;
        this.text1 = str2;
        this.text2 = str3;
        this.text3 = str4;
        this.text4 = str5;
        this.text5 = str6;
        this.text6 = str7;
        this.callback1 = function1;
        this.text7 = str8;
        this.callback2 = function12;
        this.flag1 = z;
        this.flag2 = z2;
        this.content3 = function5;
        this.flag3 = z3;
        this.callback3 = function13;
        this.number1 = i;
        this.number2 = i2;
        this.number3 = i3;
        this.number4 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return PlacesCardKt.placesCardContent(this.title, this.action1, this.action2, this.content6, this.content7, this.action3, this.action4, this.text1, this.text2, this.text3, this.text4, this.text5, this.text6, this.callback1, this.text7, this.callback2, this.flag1, this.flag2, this.content3, this.flag3, this.callback3, this.number1, this.number2, this.number3, this.number4, (Composer) obj, ((Integer) obj2).intValue());
            // Selector 1 and any other value besides 0 draw the variant card.
            default:
                return PlacesCardKt.placesCardVariantContent(this.title, this.action1, this.action2, this.content6, this.content7, this.action3, this.action4, this.text1, this.text2, this.text3, this.text4, this.text5, this.text6, this.callback1, this.text7, this.callback2, this.flag1, this.flag2, this.content3, this.flag3, this.callback3, this.number1, this.number2, this.number3, this.number4, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
