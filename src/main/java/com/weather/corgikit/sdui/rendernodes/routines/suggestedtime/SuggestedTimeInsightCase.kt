/*
 * Five insight cases, each mapped to a numeric phrase key.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

enum class SuggestedTimeInsightCase {
    ScheduledGood,
    ScheduledFair,
    BetterOptimal,
    BetterFair,
    NoGoodTime,
}
