/*
 * Adapts a one-argument callback into calls on accordion and location-search handlers. Two
 * captured objects and a kind code are fixed at construction, and invoke casts them, together with
 * the incoming value, to the types the chosen handler needs. Kinds 0 to 2 treat the value as an
 * Integer index; any other kind treats it as a Location, and a value of the wrong type fails its
 * cast.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import com.weather.corgikit.location.LocationSearchViewModel;
import com.weather.corgikit.sdui.rendernodes.ListData;
import com.weather.corgikit.sdui.rendernodes.locationsearch.ShowResults;
import com.weather.location.model.Location;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LocationResultAdapter implements Function1 {
    public final Object first;
    public final Object second;
    public final int kind;

    public LocationResultAdapter(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return AccordionListKt.onAccordionItemIndex((Function2) this.first, (ListData) this.second, (Integer) value);
            case 1:
                Function2 function2 = (Function2) this.first;
                // Here the captured list goes second and the Function2 last, the reverse of the
                // field order the neighbouring cases use.
                return LocationSearchKt.onLocationIndexSelected((List) this.second, (Integer) value, function2);
            case 2:
                return LocationSearchKt.onShowResultsIndex((Function2) this.first, (ShowResults) this.second, (Integer) value);
            default:
                return LocationSearchKt.onLocationSelected((LocationSearchViewModel) this.first, (Function0) this.second, (Location) value);
        }
    }
}
