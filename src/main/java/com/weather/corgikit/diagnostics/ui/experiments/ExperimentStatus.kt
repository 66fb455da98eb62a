package com.weather.corgikit.diagnostics.ui.experiments

/** How an experiment lands on this device, decided entirely from the served status. */
internal enum class ExperimentStatus {
    /** Served through an individual inclusion. */
    Bucketed,

    /** Served, but not as an individual inclusion. */
    Served,

    /** No served variant, or the served variant is off. */
    NotEnrolled,
}
