/*
 * Compiles Mustache templates from strings and renders them with a data object into a string,
 * writing values without HTML escaping.
 */
package com.weather.corgikit.utils.template

import com.github.mustachejava.DefaultMustacheFactory
import java.io.StringReader
import java.io.StringWriter
import java.io.Writer

class MainStringTemplate : StringTemplate {
    private val mustacheFactory = object : DefaultMustacheFactory() {
        // Writes values as they are instead of HTML-escaping them.
        override fun encode(value: String?, writer: Writer?) {
            writer?.write(value?.toCharArray())
        }
    }

    /**
     * The template text also serves as the name passed to the compiler.
     */
    override fun create(template: String): Template =
        Template(mustacheFactory.compile(StringReader(template), template))

    /**
     * Renders into a new StringWriter on each call and returns its text.
     */
    override fun execute(template: Template, data: Any): String =
        template.value.execute(StringWriter(), data).toString()
}
