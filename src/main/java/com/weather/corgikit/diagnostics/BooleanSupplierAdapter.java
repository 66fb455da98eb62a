/*
 * Wraps four no-argument suppliers behind one Function0, chosen by the constructor's kind. Nothing
 * else is captured, so instances with the same kind behave the same.
 */
package com.weather.corgikit.diagnostics;

import kotlin.jvm.functions.Function0;

public final class BooleanSupplierAdapter implements Function0 {
    public final int kind;

    public BooleanSupplierAdapter(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InstrumentationSettingsActivity$onCreate$1$1$1$1.invoke$lambda$0$lambda$1();
            case 1:
                // Kinds 1 and 2 produce primitive booleans, so they are boxed to fit Function0's
                // Object result.
                return Boolean.valueOf(AppStrictModeKt.enableInstrumentationSwitch$lambda$8());
            case 2:
                return Boolean.valueOf(AppStrictModeKt.enableInstrumentationSwitch$lambda$9());
            default:
                return ComposableSingletons$InstrumentationSettingsActivityKt.actionButton$lambda$28$lambda$26();
        }
    }
}
