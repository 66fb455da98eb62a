package com.weather.pangea.data

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.time.TimeSpan
import kotlin.time.Instant

sealed class DataTime(
    public val validRange: ComparableRange<Instant>,
    public val runtime: Instant?,
    public val iteration: Int?,
    public val validity: Validity
) : Comparable<DataTime> {

    public abstract fun difference(time: Instant): TimeSpan

    public abstract operator fun compareTo(time: Instant): Int

    internal abstract val sortingTime: Instant

    /**
     * Validates a time against the validity rule and the time period of data.
     *
     * @param [time] The [Instant] to be validated.
     *
     * @return True if the [time] falls within the [validRange] according to the [validity].
     */
    public fun validate(time: Instant): Boolean {
        // Only range membership is checked here. Validity takes effect through the validRange each
        // subclass builds.
        return validRange.contains(time)
    }

    /**
     * Orders by sortingTime alone, so unequal times can compare as 0.
     */
    override fun compareTo(other: DataTime) = sortingTime.compareTo(other.sortingTime)

    @Suppress("EqualsOrHashCode")
    override fun equals(other: Any?): Boolean {
        // Requires the same concrete class. Validity is not compared.
        return if (other == null || this::class != other::class) {
            false
        } else {
            other as DataTime
            if (validRange != other.validRange) return false
            if (runtime != other.runtime) return false
            iteration == other.iteration
        }
    }

    override fun hashCode(): Int {
        var result = validRange.hashCode()
        result = 31 * result + (runtime?.hashCode() ?: 0)
        // A null iteration hashes the same as 0.
        result = 31 * result + (iteration ?: 0)
        return result
    }
}
