/*
 * Names the design library's top-level sections; each constant carries its display label in value,
 * which can differ from the constant name, as DataViz shows "Data Viz".
 */
package com.weather.corgikit.diagnostics.ui.designlib

/** The top-level sections of the design library. */
enum class DesignGroup(val value: String) {

    UiControls("UI Controls"),
    Texts("Texts"),
    Tables("Tables"),
    Premium("Premium"),
    Navigation("Navigation"),
    Messaging("Messaging"),
    Lists("Lists"),
    Headers("Headers"),
    Globals("Globals"),
    Editorial("Editorial"),
    DataViz("Data Viz"),
    AdProducts("Ad Products"),
    Carousels("Carousels"),
    Trips("Trips"),
}
