/*
 * A two-argument callback that stores every argument needed to run one of two composables later,
 * then adds the Composer and int it receives. The fields are typed Object and named for the
 * location-selection content, but the second constructor reuses them for app bar arguments, so the
 * names fit only selector 0. invoke casts each field back to the type its constructor stored.
 */
package com.weather.corgikit.sdui.designlib.location;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class LocationContentComposable implements Function2 {
    public final int selector;
    /**
     * Under selector 1, this field holds a Function2, $selectedLocation a Function2,
     * $recentLocations a Function3, $popularCities the WindowInsets, $searchResults the
     * TopAppBarColors and $onLocationClick the TopAppBarScrollBehavior.
     */
    public final Object $localTexts;
    public final Object $selectedLocation;
    public final Object $recentLocations;
    public final Object $popularCities;
    public final Object $searchResults;
    public final Object $onLocationClick;
    public final float $bottomBarHeight;
    public final Modifier $modifier;
    /**
     * $$changed and $$default are passed through unchanged to whichever target runs, in the two
     * positions just before the composer.
     */
    public final int $$changed;
    public final int $$default;

    /**
     * Sets selector 0; the float lands in $bottomBarHeight and is forwarded right after the click
     * callback.
     */
    public LocationContentComposable(LocationSelectionTexts locationSelectionTexts, LocationDisplayItem locationDisplayItem, ImmutableList immutableList, ImmutableList immutableList2, ImmutableList immutableList3, Function1 function1, float f, Modifier modifier, int i, int i11) {
        this.selector = 0;
        this.$localTexts = locationSelectionTexts;
        this.$selectedLocation = locationDisplayItem;
        this.$recentLocations = immutableList;
        this.$popularCities = immutableList2;
        this.$searchResults = immutableList3;
        this.$onLocationClick = function1;
        this.$bottomBarHeight = f;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // These casts restore the types stored by the first constructor, the only one that
                // sets selector 0.
                return LocationSelectionModalKt.recomposeLocationSelectionContent((LocationSelectionTexts) this.$localTexts, (LocationDisplayItem) this.$selectedLocation, (ImmutableList) this.$recentLocations, (ImmutableList) this.$popularCities, (ImmutableList) this.$searchResults, (Function1) this.$onLocationClick, this.$bottomBarHeight, this.$modifier, this.$$changed, this.$$default, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // The argument order follows the second constructor's parameter order, not the
                // field order: the modifier goes second and the float fifth, after the Function3.
                return AppBarKt.n((Function2) this.$localTexts, this.$modifier, (Function2) this.$selectedLocation, (Function3) this.$recentLocations, this.$bottomBarHeight, (WindowInsets) this.$popularCities, (TopAppBarColors) this.$searchResults, (TopAppBarScrollBehavior) this.$onLocationClick, this.$$changed, this.$$default, composer2, intValue2);
        }
    }

    /**
     * Sets selector 1, which is the only way to reach the AppBarKt branch.
     */
    public LocationContentComposable(Function2 function2, Modifier modifier, Function2 function22, Function3 function3, float f, WindowInsets windowInsets, TopAppBarColors topAppBarColors, TopAppBarScrollBehavior topAppBarScrollBehavior, int i, int i11) {
        this.selector = 1;
        this.$localTexts = function2;
        this.$modifier = modifier;
        this.$selectedLocation = function22;
        this.$recentLocations = function3;
        this.$bottomBarHeight = f;
        this.$popularCities = windowInsets;
        this.$searchResults = topAppBarColors;
        this.$onLocationClick = topAppBarScrollBehavior;
        this.$$changed = i;
        this.$$default = i11;
    }
}
