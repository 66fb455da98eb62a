/*
 * Binds a captured Set to one of four two-argument helpers so that they can be passed where a
 * single-argument Kotlin function is expected. The argument given to invoke is cast to the type
 * the selected helper needs: a Map for id 0, a Prefs.Editor for id 1, and the matching parameter
 * types of the last two helpers for id 2 and for every other id.
 */
package com.weather.corgikit.diagnostics.usecases;

import com.inmobi.media.Ll;
import com.inmobi.media.N4;
import com.inmobi.media.Zi;
import com.inmobi.media.vl;
import com.weather.corgikit.sdui.rendernodes.notification.flights.FlightReminderOptOutStore;
import com.weather.util.persistance.preferences.Prefs;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class SetFilterFunction implements Function1 {
    // Selects which lambda body this instance dispatches to.
    public final int classId;
    /**
     * The same Set reference goes to whichever helper runs; this class neither copies nor changes
     * it.
     */
    public final Set values;

    public SetFilterFunction(Set values, int classId) {
        this.classId = classId;
        this.values = values;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        Set set = this.values;
        switch (i) {
            case 0:
                return ExperimentBucketingUseCase.noIndividualInclusion(set, (Map) obj);
            case 1:
                return FlightReminderOptOutStore.editPreferences(set, (Prefs.Editor) obj);
            case 2:
                return Ll.a(set, (vl) obj);
            // Every id above 2, and any negative id, reaches this branch, so the argument must
            // have the type this helper expects or the cast throws.
            default:
                return Zi.a(set, (N4) obj);
        }
    }
}
