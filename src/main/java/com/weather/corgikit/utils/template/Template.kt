/*
 * Wraps a compiled Mustache template so callers pass a Template type.
 */
package com.weather.corgikit.utils.template

import com.github.mustachejava.Mustache

@JvmInline
value class Template(
    val value: Mustache
)
