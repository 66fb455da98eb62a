/*
 * A two-value choice for the left pane hand-off: ReturnToLanding or PopSelf.
 */
package com.weather.corgikit.ui.impl.radar

enum class LeftPaneHandOff { ReturnToLanding, PopSelf }
