/*
 * Finds native ad JSON by searching the ad object for JSON holding typical native ad fields, and
 * remembers, per target class, the field path where it was found.
 */
package com.mediatrust.mediafilter

import org.json.JSONObject

internal class NativeJsonFinder(
    nativeJsonFinderFactory: NativeJsonFinderFactory,
) : JsonFinder {
    /**
     * Keyed by the target's fully qualified class name; JsonPathLookup reads it to skip the
     * search, and only successful searches write to it.
     */
    val pathByClassName = HashMap<String, String>()

    override val jsonKeyWords = listOf("headline", "ad_type", "call_to_action", "adContent")

    override fun extractJson(target: Any): JSONObject? {
        val jsonFieldSearcher = JsonFieldSearcher(jsonKeyWords)
        val result = jsonFieldSearcher.findJsonObject(
            target,
            jsonFieldSearcher.maxDepth,
            "",
        )
        // Clears the identities recorded during this search, once it has finished.
        jsonFieldSearcher.visitedClassNames.clear()

        Logger.logVerbose(
            jsonFieldSearcher.javaClass.simpleName,
            "Depth path: ${result?.path}, json: ${result?.json}",
        )

        if (result != null) {
            pathByClassName[target.javaClass.name] = result.path
        }

        return result?.json
    }
}
