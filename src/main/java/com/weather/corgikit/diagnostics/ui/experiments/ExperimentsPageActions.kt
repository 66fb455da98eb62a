/*
 * Bundles the experiments page's user-interaction callbacks into one value; each defaults to a
 * no-op, so callers supply only the handlers they need.
 */
package com.weather.corgikit.diagnostics.ui.experiments

/**
 * onBucket identifies an experiment by id plus key, while onRowTapped and onUnbucket take the
 * experiment name instead.
 */
internal data class ExperimentsPageActions(
    val onRefresh: () -> Unit = {},
    val onQueryChange: (String) -> Unit = {},
    val onClearSearch: () -> Unit = {},
    val onFilterChange: (ExperimentsFilter) -> Unit = {},
    val onRowTapped: (expName: String) -> Unit = {},
    val onBucket: (expId: String, key: String) -> Unit = { _, _ -> },
    val onUnbucket: (expName: String) -> Unit = {},
    val onUnbucketAll: () -> Unit = {},
    val onSnackbarShown: () -> Unit = {}
)
