/*
 * Packs the captured values of two different callbacks into one function object, and the mode set
 * by each secondary constructor chooses which call invoke forwards to. Each constructor puts its
 * values into the shared fields, and invoke casts them back to their types.
 */
package com.weather.corgikit.diagnostics.ui.experiments

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.weather.experiments.ExperimentIds
import kotlin.jvm.internal.Ref

/**
 * Function object shared by two callbacks: [mode] 0 applies the semantics of an experiment
 * card, any other [mode] computes the next [ExperimentsPageUiState].
 */
class ExperimentsPageLambda private constructor(
    val mode: Int,
    val subject: Any,
    val detail: Any,
    val flag: Boolean,
    val label: String,
    val handler: Any,
    val text: String,
) : (Any?) -> Any? {

    /**
     * Mode 0: subject holds the shown experiment, detail the row and handler the page actions.
     */
    constructor(
        shown: ShownExperiment,
        row: ExperimentRow,
        flag: Boolean,
        label: String,
        actions: ExperimentsPageActions,
        text: String,
    ) : this(0, shown, row, flag, label, actions, text)

    /**
     * Mode 1: detail holds the experiment list and handler the result reference, so here the field
     * names do not describe their contents.
     */
    constructor(
        ids: ExperimentIds,
        flag: Boolean,
        label: String,
        experiments: List<*>,
        text: String,
        result: Ref.ObjectRef<*>,
    ) : this(1, ids, experiments, flag, label, result, text)

    /**
     * The argument must match the mode, either a semantics receiver or a UI state; otherwise the
     * cast fails with ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> experimentCardSemantics(
            subject as ShownExperiment,
            detail as ExperimentRow,
            flag,
            label,
            handler as ExperimentsPageActions,
            text,
            value as SemanticsPropertyReceiver,
        )
        else -> ExperimentsPageViewModel.updateUiState(
            subject as ExperimentIds,
            flag,
            label,
            detail as List<*>,
            text,
            handler as Ref.ObjectRef<*>,
            value as ExperimentsPageUiState,
        )
    }
}
