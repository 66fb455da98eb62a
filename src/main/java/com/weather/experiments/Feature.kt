/*
 * Describes an experiment as a name plus two to five variation labels, with "Control" first by
 * default. The create factory builds a MainFeature with the same defaults, and implementers answer
 * the two suspend queries.
 */
package com.weather.experiments

interface Feature {
    val name: String
    val variation0: String
        get() = "Control"
    val variation1: String
    val variation2: String?
        get() = null
    val variation3: String?
        get() = null
    val variation4: String?
        get() = null
    /**
     * Nulls are dropped, so a set variation3 with a null variation2 ends up at index 2.
     */
    val variations: List<String>
        get() = listOfNotNull(variation0, variation1, variation2, variation3, variation4)

    companion object {
        fun create(
            name: String,
            variation0: String = "Control",
            variation1: String,
            variation2: String? = null,
            variation3: String? = null,
            variation4: String? = null
        ): Feature = MainFeature(
            name = name,
            variation0 = variation0,
            variation1 = variation1,
            variation2 = variation2,
            variation3 = variation3,
            variation4 = variation4,
        )
    }

    suspend fun isOn(): Boolean?

    suspend fun experimentResult(): MainExperiments.ExperimentResult?
}
