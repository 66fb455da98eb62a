/*
 * Bundles two stateless one-argument mappers as a Function1 chosen by kind. Kind 0 maps an
 * AppState, and any other kind maps a String for the email label content.
 */
package com.weather.corgikit.diagnostics;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class StateValueMapper implements Function1 {
    public final int kind;

    public StateValueMapper(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return InstrumentationSettingsActivity$onCreate$1$1$1$1.toStateValue((AppState) obj);
            default:
                return ComposableSingletons$InstrumentationSettingsActivityKt.emailLabelContent$lambda$1$lambda$0((String) obj);
        }
    }
}
