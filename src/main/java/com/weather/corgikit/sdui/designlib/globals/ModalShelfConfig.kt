package com.weather.corgikit.sdui.designlib.globals

import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction

/**
 * Shelf-level nav buttons for a modal; each slot is optional.
 */
data class ModalShelfConfig(
    val leading: ShelfAction? = null,
    val center: ShelfAction? = null,
    val trailing: ShelfAction? = null
)
