/*
 * Routes one argument to one of nine static functions chosen by switching_field. The targets are
 * the ignore* row, filter, query and unbucket handlers of ExperimentsPageActions, key functions
 * for bucketed and other experiment rows, two semantics setters, and keepState on
 * ExperimentsPageViewModel. The type required of the argument changes with the selector.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class ExperimentsActionFunction implements Function1 {
    // Selects which single-argument lambda body this instance runs.
    public final int switching_field;

    public ExperimentsActionFunction(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selectors 0 to 3 take a String or an ExperimentsFilter, 4 and 5 a ShownExperiment, and 6
        // and 7 a SemanticsPropertyReceiver. Any other value, including negatives, is cast to
        // ExperimentsPageUiState.
        switch (this.switching_field) {
            case 0:
                return ExperimentsPageActions.ignoreRowTapped$lambda$0((String) obj);
            case 1:
                return ExperimentsPageActions.ignoreFilterChange$lambda$0((ExperimentsFilter) obj);
            case 2:
                return ExperimentsPageActions.ignoreQueryChange$lambda$0((String) obj);
            case 3:
                return ExperimentsPageActions.ignoreUnbucket$lambda$0((String) obj);
            case 4:
                return ExperimentsPageKt.bucketedItemKey((ShownExperiment) obj);
            case 5:
                return ExperimentsPageKt.otherItemKey((ShownExperiment) obj);
            case 6:
                return ExperimentsPageKt.markHeading((SemanticsPropertyReceiver) obj);
            case 7:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                return ExperimentsPageKt.clearSemantics(semantics);
            default:
                ExperimentsPageUiState current = (ExperimentsPageUiState) obj;
                return ExperimentsPageViewModel.keepState(current);
        }
    }
}
