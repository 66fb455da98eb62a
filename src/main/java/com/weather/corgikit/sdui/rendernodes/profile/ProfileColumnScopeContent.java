/*
 * Wraps a text, a float and a list so that one of two content blocks can be called later with a
 * layout scope, a Composer and an Integer. Each constructor fixes both the variant and the list
 * type. The (String, float, ImmutableList) constructor sets 0 for FAQ content in a ColumnScope.
 * The (float, ArrayList, String) constructor sets 1 for flight-confirm content in a
 * BoxWithConstraintsScope.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightConfirmKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class ProfileColumnScopeContent implements Function3 {
    // Selects which composable is invoked; set by the constructor used.
    public final int variant;
    public final float dimension;
    /**
     * Declared as List because it holds either list type. The cast in invoke only matches because
     * each constructor pairs its list type with its variant.
     */
    public final List items;
    public final String text;

    public ProfileColumnScopeContent(float dimension, ArrayList items, String text) {
        variant = 1;
        this.dimension = dimension;
        this.items = items;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (variant) {
            case 0:
                {
                    ImmutableList items = (ImmutableList) this.items;
                    // Passing an object that is not a ColumnScope as the first argument throws
                    // ClassCastException. In the default branch the same applies to
                    // BoxWithConstraintsScope.
                    ColumnScope scope = (ColumnScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return ResetPasswordFAQModalKt.renderFaqContent(text, dimension, items, scope, composer, intValue);
                }
            default:
                {
                    ArrayList items = (ArrayList) this.items;
                    BoxWithConstraintsScope scope = (BoxWithConstraintsScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return TravelFlightConfirmKt.renderFlightConfirmContent(dimension, items, text, scope, composer, intValue);
                }
        }
    }

    public ProfileColumnScopeContent(String text, float dimension, ImmutableList items) {
        variant = 0;
        this.text = text;
        this.dimension = dimension;
        this.items = items;
    }
}
