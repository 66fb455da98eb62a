/*
 * Maps a Double input to a Double output through a list of steps, each pairing a value with a
 * number. resolve binary-searches the steps by value. An exact match returns that step's number.
 * An input between two steps returns either the lower step's number or a linear blend, depending
 * on interpolation. Inputs outside the range return the first or last number only when the
 * matching extended flag is set, and null otherwise. Construction rejects an empty list and
 * repeated values, and both copy overloads rebuild through the constructor, so these checks run
 * again.
 */
package com.weather.pangea.visual

import com.weather.pangea.visual.StepListInterpolation.LINEAR
import com.weather.pangea.visual.StepListInterpolation.NONE

class DoubleStepList(steps: List<DoubleStep>, val minimumExtended: Boolean = true,
    val maximumExtended: Boolean = true, val interpolation: StepListInterpolation = LINEAR) : CalculatedDouble {
    constructor(steps: List<DoubleStep>, options: StepListOptions) :
        this(steps, options.minimumExtended, options.maximumExtended, options.interpolation)

    init {
        require(steps.isNotEmpty()) { "Must have at least one step" }
        val distinctSteps = steps.distinctBy(DoubleStep::value)
        require(distinctSteps.size == steps.size) { "Step values should be unique. Current steps: $steps" }
    }

    /**
     * Sorting lets resolve rely on binarySearchBy, which needs ascending order by value; the init
     * checks above run on the unsorted argument first.
     */
    val steps = steps.sortedBy(DoubleStep::value)

    override fun resolve(input: Double): Double? {
        // Example: values 0 and 10 with numbers 10 and 20, input 5: the search returns -2,
        // lowerIndex is 0, which is below size - 1 = 1, so LINEAR uses progress 0.5; input 15
        // gives lowerIndex 1 and takes the maximum branch.
        val inputIndex = steps.binarySearchBy(input, selector = { it.value })
        return when {
            inputIndex >= 0 -> steps[inputIndex].number
            else -> {
                // A negative result encodes the insertion point; the step below it is one less.
                val lowerIndex = -(inputIndex + 1) - 1
                when {
                    lowerIndex < 0 -> if (minimumExtended) steps.first().number else null
                    lowerIndex < steps.size - 1 -> when (interpolation) {
                        NONE -> interpolateNone(lowerIndex)
                        LINEAR -> interpolateLinear(lowerIndex, input)
                    }
                    else -> if (maximumExtended) steps.last().number else null
                }
            }
        }
    }

    private fun interpolateLinear(lowerIndex: Int, input: Double): Double {
        val lower = steps[lowerIndex]
        val upper = steps[lowerIndex + 1]
        // The divisor is never zero, because values are distinct and sorted, so upper.value is
        // greater than lower.value.
        val progress = (input - lower.value) / (upper.value - lower.value)
        return interpolateDouble(lower.number, upper.number, progress)
    }

    private fun interpolateNone(lowerIndex: Int) = steps[lowerIndex].number

    fun copy(
        steps: List<DoubleStep> = this.steps,
        minimumExtended: Boolean = this.minimumExtended,
        maximumExtended: Boolean = this.maximumExtended,
        interpolation: StepListInterpolation = this.interpolation,
    ): DoubleStepList = DoubleStepList(
        steps = steps,
        minimumExtended = minimumExtended,
        maximumExtended = maximumExtended,
        interpolation = interpolation
    )

    /**
     * Starts from this list's current flags and interpolation and lets update override them; steps
     * must be passed explicitly.
     */
    fun copy(steps: List<DoubleStep>, update: StepListOptions.() -> Unit): DoubleStepList {
        val options = StepListOptions()
        options.minimumExtended = minimumExtended
        options.maximumExtended = maximumExtended
        options.interpolation = interpolation
        return DoubleStepList(steps, options.apply(update))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DoubleStepList
        // Compares the sorted steps, so lists built from the same steps in a different order are
        // equal.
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

    override fun toString(): String =
        "DoubleStepList(steps=$steps, minimumColorExtended=$minimumExtended, " +
            "maximumColorExtended=$maximumExtended, interpolation=$interpolation)"
}
