/*
 * Adapts a captured Placeable and integer offset into a Kotlin Function1 that a layout's placement
 * step can invoke with its Placeable.PlacementScope receiver. One class serves several layouts:
 * the int kind, fixed at construction, picks which static helper receives the placeable, the
 * offset and the scope, and that helper's return value is passed back unchanged.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.ui.layout.Placeable;

import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelDestinationEntryActionsKt;
import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeaderKt;

import kotlin.jvm.functions.Function1;

/**
 * PlacementScope lambda that places a captured placeable with a captured offset; {@code kind} selects the target.
 */
public final class PlacementLambda implements Function1 {

    /**
     * Read on every invoke: values 0 through 5 each map to one helper, and any other value,
     * negatives included, falls through to the default branch.
     */
    public final int kind;
    public final Placeable placeable;
    public final int offset;


    /**
     * Argument order differs from field order: offset comes first, then kind, then placeable.
     */
    public PlacementLambda(int offset, int kind, Placeable placeable) {
        this.kind = kind;
        this.placeable = placeable;
        this.offset = offset;
    }
    
    @Override
    public final Object invoke(Object receiver) {
        // Every branch casts the receiver to PlacementScope, so invoking with any other type
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                return NewSharedContentSubtabModuleKt.placeAtOffset(placeable, offset, (Placeable.PlacementScope) receiver);

            }
            case 1: {
                return CurrentConditionsHeaderModuleKt.placeAtOffset(placeable, offset, (Placeable.PlacementScope) receiver);

            }
            case 2: {
                return HourlyListModuleKt.placeAtOffset(placeable, offset, (Placeable.PlacementScope) receiver);

            }
            case 3: {
                return TravelDestinationEntryActionsKt.placeAtOffset(placeable, offset, (Placeable.PlacementScope) receiver);

            }
            case 4: {
                return CurrentConditionsHeaderKt.placeAtOffset(placeable, offset, (Placeable.PlacementScope) receiver);

            }
            case 5: {
                return AccessibilityUtilKt.e(placeable, offset, (Placeable.PlacementScope) receiver);

            }
            // Kind 6 and every out-of-range kind land here.
            default: {
                return AccessibilityUtilKt.b(placeable, offset, (Placeable.PlacementScope) receiver);

            }
        }
    }
}
