/*
 * Wraps a trip agenda entry and a one-argument callback as a no-argument function. Invoking it
 * hands both to one of two YouHubAgendaListKt helpers, picked by the branch number fixed at
 * construction.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class YouTabsAgendaActionSupplier implements Function0 {
    public final TripAgendaData agenda;
    public final Function1 callback;
    public final int branch;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects tripAgendaSwipe. Any other value, negatives included, falls to
        // tripAgendaSelect.
        switch (this.branch) {
            case 0:
                return YouHubAgendaListKt.tripAgendaSwipe(this.callback, this.agenda);
            default:
                return YouHubAgendaListKt.tripAgendaSelect(this.callback, this.agenda);
        }
    }

    public YouTabsAgendaActionSupplier(Function1 function1, TripAgendaData tripAgendaData, int i) {
        this.branch = i;
        this.callback = function1;
        this.agenda = tripAgendaData;
    }
}
