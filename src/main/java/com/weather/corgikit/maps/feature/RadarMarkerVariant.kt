package com.weather.corgikit.maps.feature

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

/**
 * Defines the visual and styling characteristics of a radar location's map
 * markers.
 *
 * A marker is composed of a shell (background) and an optional icon. The
 * variants reflect the combination of [MapLocationKind] (saved vs. searched)
 * and selection state.
 *
 * ```
 *        Selected            Unselected
 *      +-----------+        +-----------+
 * Save | pin + star|        | dot + star|
 *      +-----------+        +-----------+
 * Srch +-----------+        +-----------+
 *      | pin + dot |        |    dot    |
 *      +-----------+        +-----------+
 * ```
 */
internal enum class RadarMarkerVariant {
    SavedSelected,
    SavedUnselected,
    SearchedSelected,
    SearchedUnselected;

    companion object {
        /** Resolves the variant from a location's kind and selection state. */
        fun of(kind: MapLocationKind, isSelected: Boolean): RadarMarkerVariant = when (kind) {
            // The when covers every MapLocationKind, so adding a new kind won't compile until it
            // is mapped here.
            MapLocationKind.SAVED -> if (isSelected) SavedSelected else SavedUnselected
            MapLocationKind.SEARCHED -> if (isSelected) SearchedSelected else SearchedUnselected
        }
    }

    // ---- Shell (background) ----

    val isSelected: Boolean
        get() = this == SavedSelected || this == SearchedSelected

    val backgroundImageId: String
        get() = if (isSelected) PIN_SHELL_DARK_IMAGE_ID else DOT_SHELL_IMAGE_ID

    val backgroundAnchor: Anchor
        get() = if (isSelected) Anchor.BOTTOM else Anchor.CENTER

    val backgroundScale: Double
        get() = if (isSelected) SELECTED_MARKER_SCALE else 1.0

    val backgroundOffset: Point
        get() = if (isSelected) SELECTED_BACKGROUND_OFFSET else UNSELECTED_BACKGROUND_OFFSET

    // ---- Icon ----

    val iconImageId: String?
        get() = when (this) {
            SavedSelected, SavedUnselected -> STAR_ICON_IMAGE_ID
            SearchedSelected -> DOT_ICON_IMAGE_ID
            // Unselected searched markers show only the dot shell, so callers must skip drawing an
            // icon when this is null.
            SearchedUnselected -> null
        }

    val iconScale: Double
        get() = if (isSelected) SELECTED_MARKER_SCALE else UNSELECTED_ICON_SCALE

    val iconOffset: Point
        get() = when (this) {
            // The two selected variants share the pin shell, but their icon heights differ by 1.0
            // (-36.7 vs -35.7).
            SavedSelected -> SELECTED_ICON_OFFSET
            SearchedSelected -> SEARCHED_SELECTED_ICON_OFFSET
            SavedUnselected, SearchedUnselected -> UNSELECTED_ICON_OFFSET
        }

    // ---- Sort order (higher = rendered on top) ----

    val sortIndex: Double
        get() = when (this) {
            // This gives the order selected 40, saved unselected 20, searched unselected 10, so a
            // selected marker always draws above any unselected one.
            SavedSelected, SearchedSelected -> SORT_INDEX_SELECTED
            SavedUnselected -> SORT_INDEX_SAVED_UNSELECTED
            SearchedUnselected -> SORT_INDEX_SEARCHED_UNSELECTED
        }
}
