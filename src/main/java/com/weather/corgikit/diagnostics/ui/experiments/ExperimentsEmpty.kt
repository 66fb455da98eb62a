package com.weather.corgikit.diagnostics.ui.experiments

/** Why the grouped list is empty, so a blank panel can say something instead of nothing. */
internal enum class ExperimentsEmpty {
    /** A query is typed and nothing is shown for it. */
    NoMatch,

    /** The bucketed filter is on and nothing is shown. */
    NothingBucketed,
}
