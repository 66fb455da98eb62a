/*
 * Zero-argument function whose switching_field picks one of four ExperimentsPageActions ignore*
 * handlers. Selector 3, or any value besides 0 to 2, runs ignoreSnackbarShown.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import kotlin.jvm.functions.Function0;

public final class ExperimentsActionsThunk implements Function0 {
    // Selects which no-op action this instance runs.
    public final int switching_field;

    public ExperimentsActionsThunk(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return ExperimentsPageActions.ignoreRefresh$lambda$0();
            case 1:
                return ExperimentsPageActions.ignoreClearSearch$lambda$0();
            case 2:
                return ExperimentsPageActions.ignoreUnbucketAll$lambda$0();
            default:
                return ExperimentsPageActions.ignoreSnackbarShown$lambda$0();
        }
    }
}
