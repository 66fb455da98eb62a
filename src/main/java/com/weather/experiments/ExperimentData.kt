package com.weather.experiments

/**
 * Subclasses report which kind of data they carry through [type].
 */
abstract class ExperimentData {
    /** The type of data this experiment provides. */
    abstract val type: String
}
