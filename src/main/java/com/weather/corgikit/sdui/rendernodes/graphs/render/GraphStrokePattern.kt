package com.weather.corgikit.sdui.rendernodes.graphs.render

// The stroke (i.e. the line) of the graph can be one of these styles, unlike the graph content (i.e. the fill) which
// can be solid (one color) or gradient (multi-color).
enum class GraphStrokePattern {
    // a simple single-colored line
    SOLID,

    // a line with solid markers
    SOLID_MARKS,

    // a line with hollow markers
    HOLLOW_MARKS,

    // a dashed line drawn with the stroke's dashAlpha
    DASH,
}
