/*
 * Private string constants naming two template kinds, usable only inside this file.
 */
package com.weather.corgikit.sdui.rendernodes

private object TemplateType {
    const val BASIC = "BASIC"
    const val ILLUSTRATION = "ILLUSTRATION"
}
