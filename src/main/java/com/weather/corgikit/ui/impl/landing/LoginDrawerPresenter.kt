/*
 * Contract for showing the login drawer, with a callback for user closes.
 */
package com.weather.corgikit.ui.impl.landing

internal interface LoginDrawerPresenter {
    fun show(onClosedByUser: () -> Unit)
}
