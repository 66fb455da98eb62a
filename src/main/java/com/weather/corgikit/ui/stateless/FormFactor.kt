package com.weather.corgikit.ui.stateless

/** The kind of device the UI lays itself out for. */
enum class FormFactor {
    Phone,
    Tablet,
}
