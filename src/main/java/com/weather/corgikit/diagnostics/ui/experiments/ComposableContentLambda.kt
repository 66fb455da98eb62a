/*
 * Packs two unrelated callbacks into one function object. The constructor that is used fixes
 * branch and fills the same untyped fields. Later, invoke casts those fields back to the types
 * that constructor took and forwards them, with its own argument, to the matching target. The
 * fields are shared between branches, so shown, row and actions hold different kinds of value
 * depending on branch.
 */
package com.weather.corgikit.diagnostics.ui.experiments

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.weather.experiments.ExperimentIds
import kotlin.jvm.internal.Ref

/**
 * Shared lambda body: branch 0 applies a row's semantics, branch 1 reduces the
 * experiments page state in the view model.
 */
internal class ComposableContentLambda : (Any?) -> Any? {
    /**
     * Set only by the constructors: 0 for the semantics constructor, 1 for the state-reducer one.
     * Invoke sends every value other than 0 to the reducer.
     */
    val branch: Int
    val shown: Any
    val row: Any
    val enabled: Boolean
    val query: String
    val actions: Any
    val title: String

    constructor(
        shown: ShownExperiment,
        row: ExperimentRow,
        enabled: Boolean,
        query: String,
        actions: ExperimentsPageActions,
        title: String,
    ) {
        branch = 0
        this.shown = shown
        this.row = row
        this.enabled = enabled
        this.query = query
        this.actions = actions
        this.title = title
    }

    constructor(
        shown: ExperimentIds,
        enabled: Boolean,
        query: String,
        row: List<*>,
        title: String,
        actions: Ref.ObjectRef<*>,
    ) {
        branch = 1
        this.shown = shown
        this.enabled = enabled
        this.query = query
        this.row = row
        this.title = title
        this.actions = actions
    }

    override fun invoke(p: Any?): Any? {
        // Each cast relies on branch matching the constructor that stored the fields. Passing a p
        // of the wrong kind fails with ClassCastException.
        when (branch) {
            0 -> {
                return applyExperimentRowSemantics(
                    (shown as ShownExperiment),
                    (row as ExperimentRow),
                    enabled,
                    query,
                    (actions as ExperimentsPageActions),
                    title,
                    (p as SemanticsPropertyReceiver)
                )
            }
            else -> {
                return ExperimentsPageViewModel.reduceExperimentsState(
                    (shown as ExperimentIds),
                    enabled,
                    query,
                    (row as List<*>),
                    title,
                    (actions as Ref.ObjectRef<*>),
                    (p as ExperimentsPageUiState)
                )
            }
        }
    }
}
