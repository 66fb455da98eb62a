package com.weather.pangea.internal.graphics

import com.weather.pangea.visual.ColorStep
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.StepListInterpolation

/**
 * Emits the palette_color body after the NaN check: first the range cut-offs, then a branch tree.
 * first() and last() throw on an empty colors list.
 */
private fun colorChoiceSource(
    palette: Palette,
    destination: StringBuilder,
    appendColorFun: StringBuilder.(Int) -> StringBuilder,
    appendMix: StringBuilder.(ColorStep, ColorStep) -> StringBuilder,
) {
    // Values outside a non-extended palette end are transparent.
    if (!palette.minimumExtended) {
        // The comparison is strict, so x equal to the first step's value still gets a color.
        destination.append("if (x < ${palette.colors.first().value}) { return vec4(0.0, 0.0, 0.0, 0.0); }")
    }
    if (!palette.maximumExtended) {
        destination.append("if (x > ${palette.colors.last().value}) { return vec4(0.0, 0.0, 0.0, 0.0); }")
    }
    when (palette.interpolation) {
        StepListInterpolation.LINEAR -> {
            generateInterpolatedShaderSource(
                colors = palette.colors,
                destination,
                0, palette.colors.lastIndex,
                1,
                appendColorFun,
                appendMix,
            )
        }
        StepListInterpolation.NONE -> {
            generateSteppedShaderSource(
                colors = palette.colors,
                destination,
                0, palette.colors.lastIndex,
                1,
                appendColorFun,
            )
        }
    }
}

/**
 * Obtain a GLSL function that, given an input value `x` and a default color `default_color`, computes the appropriate color
 * display value for the given Palette.
 *
 * This function uses the recursive binary subdivision method over the palette's color steps.
 */
fun Palette.createPaletteColorShaderFunction(
    destination: StringBuilder,
    colorType: String,
    appendColorFun: StringBuilder.(Int) -> StringBuilder,
    appendMix: StringBuilder.(ColorStep, ColorStep) -> StringBuilder,
) : Unit = destination.run {
    // Start with the shader's function signature and value.
    append(colorType); append(" palette_color(float x, "); append(colorType); append(" default_color) {\n")
    // NaN samples are transparent. Every comparison with NaN is false, so without this check a NaN
    // would take each else branch and get a color from the top of the palette.
    append("    if(isnan(x)) {\n")
    append("       return "); append(colorType); append("(0.0, 0.0, 0.0, 0.0);\n")
    append("    }\n")
    colorChoiceSource(this@createPaletteColorShaderFunction, destination, appendColorFun, appendMix)
    // Return the default.
    append("   return default_color;\n")
    // Close the function.
    append("}\n")
}

/**
 * Emits a binary search over steps from..to. mid is kept in both halves because each half needs it
 * as an end stop. With five steps (0..4), mid 2 gives 0..2 and 2..4, and then mid 1 gives 0..1 and
 * 1..2.
 */
private fun generateInterpolatedShaderSource(colors: List<ColorStep>, destination: StringBuilder, from: Int, to: Int, nest: Int, appendColorFun: StringBuilder.(Int) -> StringBuilder, appendMix: StringBuilder.(ColorStep, ColorStep) -> StringBuilder) {
    // At 0 wide, we have a step range specified entirely by one stop.
    if (to - from == 0) {
        destination.indent(nest).run {
            append("return ")
            appendColorFun(colors[from].color)
            append(";")
        }
        destination.append("\n")
    }
    // At 1 wide, we have a step range between two stops, so we gotta do our interpolation.
    else if (to - from == 1) {
        destination.indent(nest).run {
            append("return ")
            appendMix(colors[from], colors[to])
            append(";")
        }
        destination.append("\n")
    }
    // At greater than 1 wide, we have several ranges to interpolate over, so we subdivide the ranges until we reach a discrete point to interpolate over.
    else {
        // x equal to a step value goes to the upper half.
        val mid = (from + to) shr 1 // Check if x is below the threshold value of this color...
        destination.indent(nest); destination.append("if (x < ${colors[mid].value}) {\n")
        generateInterpolatedShaderSource(colors, destination, from, mid, nest + 1, appendColorFun, appendMix)
        destination.indent(nest); destination.append("} else {\n")
        generateInterpolatedShaderSource(colors, destination, mid, to, nest + 1, appendColorFun, appendMix)
        destination.indent(nest); destination.append("}\n")
    }
}
/**
 * A one-wide range returns the lower stop's color, so each color holds from its value up to the
 * next step's value.
 */
private fun generateSteppedShaderSource(colors: List<ColorStep>, destination: StringBuilder, from: Int, to: Int, nest: Int, appendColorFun: StringBuilder.(Int) -> StringBuilder) {
    // If our range is 0 or 1 wide, we simply return the stop we're on right now.
    if (to - from == 0 || to - from == 1) {
        destination.indent(nest).run {
            append("return ")
            appendColorFun(colors[from].color)
            append(";")
        }
        destination.append("\n")
    }
    // At greater than 1 wide, we have several ranges to step over, so we subdivide the ranges until we reach a line to step onto.
    else {
        val mid = (from + to) shr 1 // Check if x is below the threshold value of this color...
        destination.indent(nest); destination.append("if (x < ${colors[mid].value}) {\n")
        generateSteppedShaderSource(colors, destination, from, mid, nest + 1, appendColorFun)
        destination.indent(nest); destination.append("} else {\n")
        generateSteppedShaderSource(colors, destination, mid, to, nest + 1, appendColorFun)
        destination.indent(nest); destination.append("}\n")
    }
}

/**
 * Four spaces per level. It only affects the readability of the generated GLSL.
 */
private fun StringBuilder.indent(level: Int): StringBuilder {
    repeat(level) { append("    ") }
    return this
}
