package com.weather.corgikit.sdui.designlib.globals

import com.weather.corgikit.navigation.PageKey

/**
 * A [Modal] that can be given another [Modal] as its handler and can show a page by its [PageKey].
 */
interface ApplicationModal : Modal {
    /**
     * Specify what [Modal] is to be shown when the [show] method is called.
     *
     * @param modal The [Modal] to be shown.
     */
    fun setModalHandler(modal: Modal)

    /**
     * Show a [Modal] with a [PageKey].
     *
     * @param pageKey [PageKey] of the page to show
     */
    fun show(pageKey: PageKey)
}
