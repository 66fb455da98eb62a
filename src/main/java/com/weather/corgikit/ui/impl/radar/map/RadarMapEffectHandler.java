/*
 * Bundles three callbacks that each take two captured values into one Function1, and what those
 * values mean depends on the index. Index 0 registers a lifecycle observer from a Lifecycle and a
 * RadarMapLifecycle inside a DisposableEffectScope. Index 1 passes a binder, an EntryCallback and
 * a Unit to runIfLive. Any other index maps a LayerConfiguration to a slot using a captured Set
 * and LayerSlot.
 */
package com.weather.corgikit.ui.impl.radar.map;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.Lifecycle;

import com.weather.corgikit.maps.config.LayerConfiguration;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.EntryCallback;
import com.weather.pangea.layer.LayerSlot;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Dispatches single-parameter lambda bodies by case index. */
public final class RadarMapEffectHandler implements Function1 {
    public final int $caseIndex;
    public final Object $first;
    public final Object $second;

    public RadarMapEffectHandler(final Object o, final Object o2, final int n) {
        this.$caseIndex = n;
        this.$first = o;
        this.$second = o2;
    }

    @Override
    public final Object invoke(final Object o) {
        return switch (this.$caseIndex) {
            case 0 -> RadarMapViewKt.registerLifecycleObserver((Lifecycle) this.$first, (RadarMapLifecycle) this.$second, (DisposableEffectScope) o);
            case 1 -> RadarMapBinder.runIfLive((RadarMapBinder) this.$first, (EntryCallback) this.$second, (Unit) o);
            default -> RadarMapBinder.slotForLayer((Set) this.$first, (LayerSlot) this.$second, (LayerConfiguration) o);
        };
    }
}
