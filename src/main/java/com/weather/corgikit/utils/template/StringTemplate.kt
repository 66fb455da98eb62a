/*
 * Contract for compiling template text once and rendering it with data.
 */
package com.weather.corgikit.utils.template

interface StringTemplate {
    fun create(template: String): Template
    fun execute(template: Template, data: Any): String
}
