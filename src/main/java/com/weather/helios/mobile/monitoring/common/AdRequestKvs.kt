/*
 * Picks which ad targeting key-values get reported and formats them as one attribute string. `of`
 * keeps only entries whose key matches the joined key patterns and whose value isn't the not-set
 * marker. It renders each kept entry as "key=value" or as the bare key, depending on the value
 * patterns, and `attribute` wraps the resulting list.
 */
package com.weather.helios.mobile.monitoring.common

import com.weather.helios.mobile.config.EumConfigData

internal object AdRequestKvs {

    /**
     * Targeting value marking a key whose value hasn't been set
     */
    private const val VALUE_NOT_SET = "nl"

    private fun quote(s:String): CharSequence = "\"${s}\""

    // Configured patterns may use the fullwidth dollar sign in place of '$'
    private fun regexOf(patterns: List<String>): Regex? = try {
        Regex(patterns.joinToString("|").replace("＄","$"))
    } catch (ex: IllegalArgumentException) {
        null
    }

    fun attribute(kvs: List<String>): String {
        // For example listOf("a=1", "b") becomes ["a=1", "b"].
        return kvs.joinToString(prefix = "[", postfix = "]", transform = ::quote)
    }

    fun of(targeting: Map<String, String>, keyPatterns: List<String>, valuePatterns: List<String>): List<String> {

        if (keyPatterns.isEmpty())
            return emptyList()

        // An invalid combined pattern yields an empty list rather than throwing.
        val keyRegex = regexOf(keyPatterns) ?: return emptyList()
        // With no value patterns, every kept entry stays a bare key.
        val valueRegex = if (valuePatterns.isEmpty()) {
            null
        } else {
            regexOf(valuePatterns) ?: return emptyList()
        }

        val included = mutableMapOf<String, String>()
        targeting.forEach{ (k,v) ->
            if (keyRegex.containsMatchIn(k)) {
                if (v != VALUE_NOT_SET) {
                    included[k] = v
                }
            }
        }

        return included.map { (k, v) ->
            if (valueRegex?.containsMatchIn(k) == true) {
                "$k=$v"
            } else {
                k
            }
        }
    }

    fun of(targeting: Map<String, String>, config: EumConfigData): List<String> {
        return of(targeting,config.includeAdKvsKeys,config.includeAdKvsValues)
    }
}
