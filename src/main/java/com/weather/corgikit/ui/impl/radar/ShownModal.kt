/*
 * Pairs a requested modal status with a dismissal flag.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.view.ModalStatus

/** Tracks a visible modal request and whether the user already dismissed it. */
internal class ShownModal(val status: ModalStatus) {
    /**
     * Starts false and is set by whoever holds the instance.
     */
    var dismissed: Boolean = false
}
