/*
 * Binds a RegionPropertyChangeEvents instance to a callback: index 0 casts the argument to
 * MapRegion for onRegion, while any other index passes it uncast to onPropertyChanged, and the
 * handler's result is returned.
 */
package com.weather.pangea.map;

import kotlin.jvm.functions.Function1;

/** Forwards region events to a handler of the bound change-events object, chosen by index. */
public final class RegionEventDispatcher implements Function1 {
    public final RegionPropertyChangeEvents target;
    public final int index;

    public RegionEventDispatcher(RegionPropertyChangeEvents regionPropertyChangeEvents, int i) {
        this.index = i;
        this.target = regionPropertyChangeEvents;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return RegionPropertyChangeEvents.onRegion(this.target, (MapRegion) obj);
            default:
                return RegionPropertyChangeEvents.onPropertyChanged(this.target, obj);
        }
    }
}
