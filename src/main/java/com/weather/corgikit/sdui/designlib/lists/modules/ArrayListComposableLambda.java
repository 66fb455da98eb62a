/*
 * Captures an ArrayList and, when invoked with a Composer and a boxed Integer, emits one of three
 * preview composables for it. Variant 0 emits an accordion list preview, 1 a registered forecast
 * customization preview, and any other value the unregistered one.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class ArrayListComposableLambda implements Function2 {
    // Selects which composable receives the captured list.
    public final int variant;
    /**
     * The list reference is stored as given, without copying. Later changes the caller makes to it
     * are therefore seen at the next invocation.
     */
    public final ArrayList items;

    public ArrayListComposableLambda(ArrayList arrayList, int i) {
        this.variant = i;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return AccordionListKt.renderAccordionListPreviewContent(this.items, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CustomizeYourForecastModalKt.renderRegisteredPreviewContent(this.items, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CustomizeYourForecastModalKt.renderUnregisteredPreviewContent(this.items, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
