/*
 * Draws the body of one of two routine cards inside a column. The constructor overload used
 * decides the variant: the nine-argument form with a risk level builds the next routine instance
 * card, and the form taking lists builds the weather window card. Three Object fields each hold a
 * different type depending on the variant. invoke casts those fields back to their real types and
 * passes them, along with the column scope, composer and Integer, to the matching card function.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class RoutineCardContent implements Function3 {
    // 0: next routine instance card, 1: your weather window card
    public final int variant;
    public final String title;
    public final String subtitle;
    public final String description;
    // ForecastRiskLevel for variant 0, List for variant 1
    public final Object riskLevelOrEntries;
    // ResourceProvider for variant 0, Integer for variant 1
    public final Object resourcesOrIndex;
    public final String timeText;
    public final String locationText;
    public final String actionText;
    // String for variant 0, List for variant 1
    public final Object noteOrItems;

    /**
     * Sets variant 0. The risk level, resources and note go into the shared slots, which are later
     * read back as ForecastRiskLevel, ResourceProvider and String.
     */
    public RoutineCardContent(String title, String subtitle, String description, ForecastRiskLevel riskLevel, ResourceProvider resources, String timeText, String locationText, String actionText, String note) {
        this.variant = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.riskLevelOrEntries = riskLevel;
        this.resourcesOrIndex = resources;
        this.timeText = timeText;
        this.locationText = locationText;
        this.actionText = actionText;
        this.noteOrItems = note;
    }

    /**
     * Sets variant 1. Its parameter order matches yourWeatherWindowCardContent exactly, with items
     * stored in noteOrItems, entries in riskLevelOrEntries and index in resourcesOrIndex.
     */
    public RoutineCardContent(String title, List items, String subtitle, String description, List entries, String timeText, Integer index, String locationText, String actionText) {
        this.variant = 1;
        this.title = title;
        this.noteOrItems = items;
        this.subtitle = subtitle;
        this.description = description;
        this.riskLevelOrEntries = entries;
        this.timeText = timeText;
        this.resourcesOrIndex = index;
        this.locationText = locationText;
        this.actionText = actionText;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Only the constructors assign variant, and they assign only 0 or 1, so the default branch
        // is reached only for weather window cards.
        switch (this.variant) {
            case 0: {
                // A null value in a slot passes these casts and is forwarded to the card as null.
                ForecastRiskLevel riskLevel = (ForecastRiskLevel) this.riskLevelOrEntries;
                ResourceProvider resources = (ResourceProvider) this.resourcesOrIndex;
                String note = (String) this.noteOrItems;
                // The arguments arrive as the column receiver, the Composer, and the boxed
                // Integer, in that order; a value of another type makes its cast throw.
                ColumnScope columnScope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                return NextRoutineInstanceCardKt.nextRoutineInstanceCardContent(this.title, this.subtitle, this.description, riskLevel, resources, this.timeText, this.locationText, this.actionText, note, columnScope, composer, intValue);
            }
            default: {
                List items = (List) this.noteOrItems;
                List entries = (List) this.riskLevelOrEntries;
                // index stays boxed and is handed over as an Integer, so a null index is never
                // unboxed here and reaches the card function unchanged.
                Integer index = (Integer) this.resourcesOrIndex;
                ColumnScope columnScope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                return YourWeatherWindowCardKt.yourWeatherWindowCardContent(this.title, items, this.subtitle, this.description, entries, this.timeText, index, this.locationText, this.actionText, columnScope, composer, intValue);
            }
        }
    }
}
