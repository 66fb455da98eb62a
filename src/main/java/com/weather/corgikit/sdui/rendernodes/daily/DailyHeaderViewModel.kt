/*
 * Declares only a private title string constant, visible within this file.
 */
package com.weather.corgikit.sdui.rendernodes.daily

private const val STUB_TITLE = "Common:daily"
