package com.weather.b2c.mobile.dal.core

/**
 * Wire-format language identifier carrying a BCP-47 tag (`en-US`, `es-US`,
 * …). Wrapped as a value class so call sites can't accidentally pass a
 * free-form string where a language is expected.
 */
@JvmInline
value class Language(val tag: String) {
    /**
     * Default is the same value as EN_US, so the two compare equal and render the same tag.
     */
    companion object {
        /** English (United States). */
        val EN_US = Language("en-US")

        /** Spanish (United States). */
        val ES_US = Language("es-US")

        /** App default. */
        val Default = EN_US
    }
}
