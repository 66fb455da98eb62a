/*
 * Looks up display phrases for an insight case by converting the case to the string key that the
 * phrase map uses.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import kotlinx.collections.immutable.ImmutableMap

val INSIGHT_CASE_TO_NUMERIC_KEY = mapOf(
    SuggestedTimeInsightCase.ScheduledGood to "1",
    SuggestedTimeInsightCase.ScheduledFair to "2",
    SuggestedTimeInsightCase.BetterOptimal to "3",
    SuggestedTimeInsightCase.BetterFair to "4",
    SuggestedTimeInsightCase.NoGoodTime to "5",
)

fun ImmutableMap<String, BestTimePhraseEntry>?.phrasesFor(case: SuggestedTimeInsightCase): List<String> {
    val key = INSIGHT_CASE_TO_NUMERIC_KEY[case] ?: return emptyList()
    // A null map or a missing entry yields an empty list; for example, BetterOptimal reads entry
    // "3".
    return this?.get(key)?.phrases ?: emptyList()
}
