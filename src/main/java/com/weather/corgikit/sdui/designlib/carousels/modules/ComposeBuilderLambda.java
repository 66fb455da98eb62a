/*
 * Captures the arguments of one of four composable calls so Compose can run the call again through
 * the (Composer, Integer) function shape. Each constructor sets variant itself and stores its
 * object arguments in the three shared Object slots. invoke() casts each slot back to the type its
 * branch needs. Which value sits in which slot differs per constructor: firstValue holds the
 * Modifier for variants 0, 2 and 3 but a Time for variant 1. A constructor and its branch must
 * therefore be changed together.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository;
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time;
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.WheelTimePickerKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp.AboutThisAppModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.TripHubKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ComposeBuilderLambda implements Function2 {
    // selects which of the wrapped calls invoke() makes
    public final int variant;
    /**
     * The four int slots hold the trailing integer arguments of the wrapped call. Their order in
     * the call depends on variant: in the TripHub branch, secondInt is passed after the modifier
     * rather than next to firstInt.
     */
    public final int firstInt;
    public final int secondInt;
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    public final int thirdInt;
    public final int fourthInt;

    /**
     * Wheel time picker case. The time goes in firstValue, the resource provider in secondValue
     * and the callback in thirdValue, matching the casts in branch 1.
     */
    public ComposeBuilderLambda(int firstInt, int secondInt, Time time, ResourceProvider resourceProvider, Function1 callback, int thirdInt, int fourthInt) {
        this.variant = 1;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.firstValue = time;
        this.secondValue = resourceProvider;
        this.thirdValue = callback;
        this.thirdInt = thirdInt;
        this.fourthInt = fourthInt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The int fields are read into locals once, before the switch. The second invoke()
        // argument is unboxed, so it must be a non-null Integer or a NullPointerException follows.
        int firstInt = this.firstInt;
        int thirdInt = this.thirdInt;
        int secondInt = this.secondInt;
        int fourthInt = this.fourthInt;
        switch (this.variant) {
            case 0:
                // The order mirrors the variant 0 constructor: modifier, function, three ints,
                // content, then fourthInt, followed by the Composer and the unboxed Integer.
                return CardStackKt.recomposeCardStack((Modifier) this.firstValue, (Function0) this.secondValue, firstInt, secondInt, thirdInt, (Function2) this.thirdValue, fourthInt, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return WheelTimePickerKt.recomposeWheelTimePicker(firstInt, secondInt, (Time) this.firstValue, (ResourceProvider) this.secondValue, (Function1) this.thirdValue, thirdInt, fourthInt, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // The String comes from secondValue and the repository from thirdValue, then both
                // ints come before the modifier. The stored slot order therefore differs from the
                // call order.
                return AboutThisAppModuleKt.recomposeAboutThisApp((String) this.secondValue, firstInt, secondInt, (DiagnosticsRepository) this.thirdValue, (Modifier) this.firstValue, thirdInt, fourthInt, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Any variant above 2 lands here, though only the ImmutableList constructor sets
                // 3. firstInt precedes the callback and secondInt follows the modifier.
                return TripHubKt.recomposeTripHub((ImmutableList) this.secondValue, firstInt, (Function1) this.thirdValue, (Modifier) this.firstValue, secondInt, thirdInt, fourthInt, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Variant 0 constructor. The modifier, function and content fill firstValue, secondValue and
     * thirdValue in that order.
     */
    public ComposeBuilderLambda(Modifier modifier, Function0 function, int firstInt, int secondInt, int thirdInt, Function2 content, int fourthInt) {
        this.variant = 0;
        this.firstValue = modifier;
        this.secondValue = function;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
        this.thirdValue = content;
        this.fourthInt = fourthInt;
    }

    /**
     * Variant 2 constructor. The text goes in secondValue and the modifier in firstValue, so slot
     * order is not parameter order.
     */
    public ComposeBuilderLambda(String text, int firstInt, int secondInt, DiagnosticsRepository repository, Modifier modifier, int thirdInt, int fourthInt) {
        this.variant = 2;
        this.secondValue = text;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdValue = repository;
        this.firstValue = modifier;
        this.thirdInt = thirdInt;
        this.fourthInt = fourthInt;
    }

    /**
     * Variant 3 constructor. Items, callback and modifier fill secondValue, thirdValue and
     * firstValue, in the order branch 3 reads them back.
     */
    public ComposeBuilderLambda(ImmutableList items, int firstInt, Function1 callback, Modifier modifier, int secondInt, int thirdInt, int fourthInt) {
        this.variant = 3;
        this.secondValue = items;
        this.firstInt = firstInt;
        this.thirdValue = callback;
        this.firstValue = modifier;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
        this.fourthInt = fourthInt;
    }
}
