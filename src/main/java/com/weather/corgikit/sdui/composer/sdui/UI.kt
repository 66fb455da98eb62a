/*
 * Holds a page name and its JSON text with creation and expiration dates.
 */
package com.weather.corgikit.sdui.composer.sdui

import java.util.Date

data class UI(
  val pageName: String,
  val creationDate: Date,
  val expirationDate: Date,
  val json: String,
)
