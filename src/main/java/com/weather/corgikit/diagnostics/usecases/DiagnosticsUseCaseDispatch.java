/*
 * Pairs a Set captured at construction with an opcode, so one Function1 class can pass that set,
 * together with the invoke argument, to one of four functions. The set is held by reference and
 * shared by every invoke on this instance, so any change a target makes to it is visible on later
 * calls.
 */
package com.weather.corgikit.diagnostics.usecases;

import com.inmobi.media.Ll;
import com.inmobi.media.N4;
import com.inmobi.media.Zi;
import com.inmobi.media.vl_2;
import com.weather.corgikit.sdui.rendernodes.notification.flights.FlightReminderOptOutStore;
import com.weather.util.persistance.preferences.Prefs;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class DiagnosticsUseCaseDispatch implements Function1 {
    public final int $opcode;
    /**
     * Never reassigned after construction; it is passed to the target exactly as given, including
     * null.
     */
    public final Set $builder;

    public DiagnosticsUseCaseDispatch(Set set, int opcode) {
        this.$opcode = opcode;
        this.$builder = set;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.$opcode) {
            case 0:
                return ExperimentBucketingUseCase.applyBucketing(this.$builder, (Map) value);
            case 1:
                return FlightReminderOptOutStore.writeOptOuts(this.$builder, (Prefs.Editor) value);
            case 2:
                return Ll.a(this.$builder, (vl_2) value);
            // Opcode 3 and every value not matched above land here.
            default:
                return Zi.a(this.$builder, (N4) value);
        }
    }
}
