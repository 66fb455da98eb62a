/*
 * Captures one ArrayList and applies a one-argument operation, chosen by kind, that combines the
 * list with the call argument. The targets find privacy conflicts or trip ICAO codes from an
 * AppState, store values through a Prefs.Editor, add sources to a List, or call TextStreamsKt.a
 * with a String.
 */
package com.weather.corgikit.privacy;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelTripIcaoCodesKt;
import com.weather.helios.module.weatherfx.PrefsPpidCache;
import com.weather.pangea.source.Source;
import com.weather.util.persistance.preferences.Prefs;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;

public final class ConsentListAction implements Function1 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;
    /**
     * The same list object goes to every call, so any change a target makes to it persists across
     * invocations of this instance.
     */
    public final /* synthetic */ ArrayList list;

    public /* synthetic */ ConsentListAction(ArrayList arrayList, int i) {
        this.kind = i;
        this.list = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ConsentConflictsKt.withConflicts(this.list, (AppState) obj);
            case 1:
                return TravelTripIcaoCodesKt.collectTripIcaoCodes(this.list, (AppState) obj);
            case 2:
                return PrefsPpidCache.storePpids(this.list, (Prefs.Editor) obj);
            case 3:
                return Source.Companion.addAllSources(this.list, (List) obj);
            default:
                return TextStreamsKt.a(this.list, (String) obj);
        }
    }
}
