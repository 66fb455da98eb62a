/*
 * Wraps a zero-argument function around two Compose State holders and hands both to one of two
 * derived-state functions, chosen by an int given at construction.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

// Reads two states; variant 0 forwards to the edit-places function, any other value to the places-module one.
public final class MenuItemClickAction implements Function0 {
    public final State first;
    public final int variant;
    public final State second;

    public MenuItemClickAction(final State first, final State second, final int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // The State holders are passed on, not their values; any variant other than 0 takes the
        // default branch.
        switch ( this.variant) {
            case 0: {
                return EditPlacesKt.editPlacesDerivedState( this.first, this.second);
            }
            default: {
                return PlacesModuleKt.placesModuleDerivedState( this.first, this.second);
            }
        }
    }
}
