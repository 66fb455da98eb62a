@file:JvmName("RadarMarkerVariantKt")

package com.weather.corgikit.maps.feature

import com.weather.pangea.core.Point

/** Pin shell used as the background for selected markers. */
internal const val PIN_SHELL_DARK_IMAGE_ID = "radar_marker_pin_shell_dark"

/** Star icon rendered on top of saved-location markers. */
internal const val STAR_ICON_IMAGE_ID = "radar_marker_star_icon"

/** Dot shell used as the background for unselected markers. */
internal const val DOT_SHELL_IMAGE_ID = "radar_marker_dot_shell"

/** Dot icon rendered on top of selected searched markers. */
internal const val DOT_ICON_IMAGE_ID = "radar_marker_dot_icon"

/** Scale applied to both the shell and the icon of selected markers. */
internal const val SELECTED_MARKER_SCALE = 0.75

/** Scale for unselected marker icons. */
internal const val UNSELECTED_ICON_SCALE = 0.5

/** Background offset for selected (pin-style) markers. */
internal val SELECTED_BACKGROUND_OFFSET = Point(0.0, 5.3)

/** Background offset for unselected (dot-style) markers, centered on the coordinate. */
internal val UNSELECTED_BACKGROUND_OFFSET = Point(0.0, 0.0)

/** Icon offset for saved selected markers. */
internal val SELECTED_ICON_OFFSET = Point(0.0, -36.7)

/** Icon offset for searched selected markers. */
internal val SEARCHED_SELECTED_ICON_OFFSET = Point(0.0, -35.7)

/** Icon offset for unselected markers, centered directly on the coordinate. */
internal val UNSELECTED_ICON_OFFSET = Point(0.0, 0.0)

/** Sort order for selected markers, always rendered above unselected ones. */
internal const val SORT_INDEX_SELECTED = 40.0

/** Sort order for unselected saved-location markers. */
internal const val SORT_INDEX_SAVED_UNSELECTED = 20.0

/** Sort order for unselected searched markers, below saved ones. */
internal const val SORT_INDEX_SEARCHED_UNSELECTED = 10.0

/** Sort order for unselected GPS location markers. */
internal const val SORT_INDEX_GPS_UNSELECTED = 30.0
