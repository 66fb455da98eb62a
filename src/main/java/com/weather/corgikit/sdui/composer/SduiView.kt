/*
 * Holds a page definition together with its SDUI JSON string.
 */
package com.weather.corgikit.sdui.composer

import com.weather.corgikit.sdui.composer.sdui.PageDefinition

data class SduiView(val pageDefinition: PageDefinition, val sduiJson: String)
