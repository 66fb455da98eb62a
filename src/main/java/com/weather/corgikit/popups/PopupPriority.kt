/*
 * Popup priorities, highest first: a lower ordinal outranks a higher one in grant decisions.
 */
package com.weather.corgikit.popups

enum class PopupPriority { MODAL, TOAST, TOOLTIP }
