package com.weather.corgikit.diagnostics.ui.experiments

import com.weather.experiments.ExperimentIds

/** UI state for the Experiments diagnostics page. */
internal data class ExperimentsPageUiState(
    val isLoading: Boolean = true,
    val ids: ExperimentIds? = null,
    val isBucketingAvailable: Boolean = false,
    val lane: String? = null,
    val experiments: List<ExperimentRow> = emptyList(),
    val busyKey: String? = null,
    val message: String? = null,
    /** Search query. */
    val query: String = "",
    val filter: ExperimentsFilter = ExperimentsFilter.All,
    val listing: ExperimentsListing = ExperimentsListing(),
    /** Key of the expanded experiment, if any. */
    val expandedKey: String? = null,
    /** Snackbar text to show, if any. */
    val snackbar: String? = null,
)
