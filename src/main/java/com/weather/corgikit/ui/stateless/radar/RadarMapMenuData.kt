package com.weather.corgikit.ui.stateless.radar

/** Content and behaviour flags for the radar map menu. */
data class RadarMapMenuData(

    /** Menu title. */
    val title: String,

    /** Label for the close button. */
    val closeLabel: String,

    /** The map theme section data. */
    val theme: RadarThemeSectionData,

    /** The map overlays section data. */
    val overlays: RadarOverlaysSectionData,

    /** The map type section data. */
    val mapType: RadarMapTypeSectionData,

    /** When `true`, the menu scrolls to the map type section. */
    val scrollToMapType: Boolean = false,

    /** Saved-preferences data, or `null` if there is none. */
    val preferencesSaved: RadarPreferencesSavedData? = null
)
