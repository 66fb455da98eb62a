/*
 * Routes a click or selection from an accordion list or the location search screen to the function
 * that handles it. The two captured objects are untyped, and each branch casts them to what its
 * handler needs, so $onPlaceClick and $state hold different types depending on $classId.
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

public final class ListModuleDispatch implements Function1 {
    // Selects which lambda body this instance runs.
    public final int $classId;
    public final Object $onPlaceClick;
    public final Object $state;

    public ListModuleDispatch(Object obj, Object obj2, int i) {
        this.$classId = i;
        this.$onPlaceClick = obj;
        this.$state = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$classId) {
            case 0:
                // Ids 0, 2 and the default expect a boxed Integer index, while id 1 expects a
                // Location. Passing the wrong kind throws ClassCastException.
                return AccordionListKt.onAccordionItemClick((Function2) this.$onPlaceClick, (ListData) this.$state, ((Integer) obj).intValue());
            case 1:
                // Id 1 uses $onPlaceClick for a LocationSearchViewModel and $state for a
                // no-argument function.
                return LocationSearchKt.onLocationSelected((LocationSearchViewModel) this.$onPlaceClick, (Function0) this.$state, (Location) obj);
            case 2:
                // The argument order differs here: the list from $state comes first and the
                // Function2 from $onPlaceClick last.
                return LocationSearchKt.onRecentSearchClick((List) this.$state, ((Integer) obj).intValue(), (Function2) this.$onPlaceClick);
            default:
                return LocationSearchKt.onSearchResultClick((Function2) this.$onPlaceClick, (ShowResults) this.$state, ((Integer) obj).intValue());
        }
    }
}
