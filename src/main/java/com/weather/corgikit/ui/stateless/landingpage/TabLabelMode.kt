/*
 * Lists three modes for tab labels, in the order Fit, Centred, Hidden.
 */
package com.weather.corgikit.ui.stateless.landingpage

enum class TabLabelMode {
    Fit,

    Centred,

    Hidden,
}
