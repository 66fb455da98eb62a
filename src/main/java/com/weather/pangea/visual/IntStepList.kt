/*
 * Turns a Double input into an Int through steps kept sorted by value. resolve binary-searches
 * them: an exact hit returns that step's number, an input between two steps is blended linearly or
 * held at the lower step, and an input outside the range yields the first or last number, or null,
 * by the extended flags. Every constructor and copy ends in the primary constructor, whose init
 * rejects empty or duplicate-valued lists.
 */
package com.weather.pangea.visual

public class IntStepList(
    steps: List<IntStep>,
    public val minimumExtended: Boolean = true,
    public val maximumExtended: Boolean = true,
    public val interpolation: StepListInterpolation = StepListInterpolation.LINEAR
) : CalculatedInt {

    /**
     * Sorted because the binary search and neighbour indexing in resolve need ascending values;
     * input order is lost, so lists differing only in order are equal.
     */
    public val steps: List<IntStep> = steps.sortedBy { it.value }

    public constructor(
        steps: List<IntStep>,
        options: StepListOptions
    ) : this(
        steps = steps,
        minimumExtended = options.minimumExtended,
        maximumExtended = options.maximumExtended,
        interpolation = options.interpolation
    )

    public fun copy(
        steps: List<IntStep> = this.steps,
        minimumExtended: Boolean = this.minimumExtended,
        maximumExtended: Boolean = this.maximumExtended,
        interpolation: StepListInterpolation = this.interpolation
    ): IntStepList {
        return IntStepList(steps, minimumExtended, maximumExtended, interpolation)
    }

    /**
     * Here steps must be passed; options start from this instance's flags so update only changes
     * what differs.
     */
    public fun copy(
        steps: List<IntStep>,
        update: StepListOptions.() -> Unit
    ): IntStepList {
        val options = StepListOptions()
        options.minimumExtended = minimumExtended
        options.maximumExtended = maximumExtended
        options.interpolation = interpolation
        options.update()
        return IntStepList(
            steps = steps,
            options = options
        )
    }

    override fun resolve(input: Double): Int? {
        val locationIndex = steps.binarySearchBy(input) { it.value }
        return if (locationIndex >= 0) {
            steps[locationIndex].number
        } else {
            // Index of the last step below the input: with values 0, 10, 20, input 15 searches to
            // -3, giving 1; input -5 gives -1, which becomes null, and 25 gives 2.
            val nearestStepIndexLower = -(locationIndex + 1) - 1
            val nearestStepLower = nearestStepIndexLower.takeIf { it in steps.indices }
            when {
                nearestStepLower == null -> {
                    if (minimumExtended) {
                        steps.first().number
                    } else {
                        null
                    }
                }
                // Only an index with a step above it can be blended; a single-step list never
                // matches here.
                nearestStepLower in (0 until steps.size - 1) -> {
                    when (interpolation) {
                        StepListInterpolation.NONE -> interpolateNone(nearestStepLower)
                        StepListInterpolation.LINEAR -> interpolateLinear(nearestStepLower, input)
                    }
                }
                else -> {
                    if (maximumExtended) {
                        steps.last().number
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * Input 15 between 10 and 20 gives (15 - 10) / (20 - 10) = 0.5; unique sorted values keep the
     * divisor nonzero.
     */
    private fun interpolateLinear(lowerIndex: Int, input: Double): Int {
        val lowerStep = steps[lowerIndex]
        val upperStep = steps[lowerIndex + 1]
        val fraction = (input - lowerStep.value) / (upperStep.value - lowerStep.value)
        return interpolateInt(lowerStep.number, upperStep.number, fraction)
    }

    private fun interpolateNone(lowerIndex: Int): Int {
        val lowerStep = steps[lowerIndex]
        return lowerStep.number
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntStepList

        if (steps != other.steps) return false
        if (minimumExtended != other.minimumExtended) return false
        if (maximumExtended != other.maximumExtended) return false
        return interpolation == other.interpolation
    }

    override fun hashCode(): Int {
        var result = steps.hashCode()
        result = 31 * result + minimumExtended.hashCode()
        result = 31 * result + maximumExtended.hashCode()
        result = 31 * result + interpolation.hashCode()
        return result
    }

    override fun toString(): String {
        return "IntStepList(steps=$steps, minimumColorExtended=$minimumExtended, " +
            "maximumColorExtended=$maximumExtended, interpolation=$interpolation)"
    }

    /**
     * Non-empty keeps first() and last() in resolve valid.
     */
    init {
        require(steps.isNotEmpty()) {
            "Must have at least one step"
        }
        require(steps.distinctBy { it.value }.size == steps.size) {
            "Step values should be unique. Current steps: $steps"
        }
    }
}
