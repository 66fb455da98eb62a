/*
 * Packs the arguments of one of three composables into a single Function2 that can be called again
 * later with a Composer and an Integer. Each constructor records a fixed id and stores its values
 * in shared untyped slots. invoke switches on that id, casts each slot back to the type that
 * constructor stored, and forwards everything, plus the Composer and Integer it receives, to the
 * matching restart function. The slot a value lands in differs per constructor, so a constructor
 * and its switch case must always be edited together.
 */
package com.weather.corgikit.sdui.designlib.location;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.components.AppSliderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Restart lambda shared by several composables; {@code id} selects which one is recomposed.
 */
public final class SwitchingComposableLambda implements Function2 {
    /**
     * Set only by the constructors: 0 for the location selection overload, 1 for the slider
     * overload and 2 for the app bar overload.
     */
    public final int id;
    public final float floatArg;
    /**
     * The slots typed Object hold a different kind of value per id; for example, trailingArg is a
     * Function1 for ids 0 and 1 but a TopAppBarScrollBehavior for id 2.
     */
    public final Object trailingArg;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Modifier modifier;
    public final Object fourthArg;
    public final Object fifthArg;
    /**
     * changed and defaults are stored as given and passed through untouched on every invoke; they
     * are never combined with the Integer that invoke receives.
     */
    public final int changed;
    public final int defaults;

    /**
     * Slider overload: the Function1 goes to trailingArg and the range and Function0 go to
     * fourthArg and fifthArg, matching the casts in case 1.
     */
    public SwitchingComposableLambda(float f, Function1 function1, String str, String str2, String str3, Modifier modifier, ClosedFloatingPointRange closedFloatingPointRange, Function0 function0, int i, int i2) {
        this.id = 1;
        this.floatArg = f;
        this.trailingArg = function1;
        this.firstArg = str;
        this.secondArg = str2;
        this.thirdArg = str3;
        this.modifier = modifier;
        this.fourthArg = closedFloatingPointRange;
        this.fifthArg = function0;
        this.changed = i;
        this.defaults = i2;
    }

    public SwitchingComposableLambda(LocationSelectionTexts locationSelectionTexts, LocationDisplayItem locationDisplayItem, ImmutableList immutableList, ImmutableList immutableList2, ImmutableList immutableList3, Function1 function1, float f, Modifier modifier, int i, int i2) {
        this.id = 0;
        this.firstArg = locationSelectionTexts;
        this.secondArg = locationDisplayItem;
        this.thirdArg = immutableList;
        this.fourthArg = immutableList2;
        this.fifthArg = immutableList3;
        this.trailingArg = function1;
        this.floatArg = f;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * App bar overload: the first Function2 goes to firstArg and the second to secondArg, so
     * swapping them here would swap them in the forwarded call.
     */
    public SwitchingComposableLambda(Function2 function2, Modifier modifier, Function2 function22, Function3 function3, float f, WindowInsets windowInsets, TopAppBarColors topAppBarColors, TopAppBarScrollBehavior topAppBarScrollBehavior, int i, int i2) {
        this.id = 2;
        this.firstArg = function2;
        this.modifier = modifier;
        this.secondArg = function22;
        this.thirdArg = function3;
        this.floatArg = f;
        this.fourthArg = windowInsets;
        this.fifthArg = topAppBarColors;
        this.trailingArg = topAppBarScrollBehavior;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                // A wrong type in a slot surfaces here as a ClassCastException, and a null second
                // argument as a NullPointerException when it is unboxed.
                return LocationSelectionModalKt.restartLocationSelection((LocationSelectionTexts) this.firstArg, (LocationDisplayItem) this.secondArg, (ImmutableList) this.thirdArg, (ImmutableList) this.fourthArg, (ImmutableList) this.fifthArg, (Function1) this.trailingArg, this.floatArg, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                Function1 function1 = (Function1) this.trailingArg;
                String str = (String) this.firstArg;
                String str2 = (String) this.secondArg;
                String str3 = (String) this.thirdArg;
                ClosedFloatingPointRange closedFloatingPointRange = (ClosedFloatingPointRange) this.fourthArg;
                Function0 function0 = (Function0) this.fifthArg;
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                return AppSliderKt.restartAppSlider(this.floatArg, function1, str, str2, str3, this.modifier, closedFloatingPointRange, function0, this.changed, this.defaults, composer, iIntValue);
            // Reached for id 2 and for any other id, since no case tests for 2 explicitly; no
            // constructor sets any id above 2.
            default:
                Function2 function2 = (Function2) this.secondArg;
                Function3 function3 = (Function3) this.thirdArg;
                WindowInsets windowInsets = (WindowInsets) this.fourthArg;
                TopAppBarColors topAppBarColors = (TopAppBarColors) this.fifthArg;
                TopAppBarScrollBehavior topAppBarScrollBehavior = (TopAppBarScrollBehavior) this.trailingArg;
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return AppBarKt.n((Function2) this.firstArg, this.modifier, function2, function3, this.floatArg, windowInsets, topAppBarColors, topAppBarScrollBehavior, this.changed, this.defaults, composer2, iIntValue2);
        }
    }
}
