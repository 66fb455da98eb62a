package com.weather.corgikit.resources

import com.github.mustachejava.DefaultMustacheFactory
import java.io.Writer

/**
 * A custom mustache factory that writes the text raw without encoding html.
 */
internal class TranslationMustacheFactory : DefaultMustacheFactory() {
    /**
     * Writes values unescaped, so "&" stays "&" instead of "&amp;".
     */
    override fun encode(value: String?, writer: Writer?) {
        writer?.write(value?.toCharArray())
    }
}
