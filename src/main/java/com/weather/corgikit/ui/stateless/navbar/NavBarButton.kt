package com.weather.corgikit.ui.stateless.navbar

/**
 * [DATA] A single button in NavBar, showing an [icon] or [initials].
 *
 * [showBadge] marks the button with a badge.
 *
 * [testTag] identifies the button in tests.
 *
 * [onTap] may be null.
 */
data class NavBarButton(
    val icon: Int? = null,
    val initials: String? = null,
    val contentDescription: String,
    val showBadge: Boolean = false,
    val testTag: String,
    val onTap: (() -> Unit)? = null,
)
