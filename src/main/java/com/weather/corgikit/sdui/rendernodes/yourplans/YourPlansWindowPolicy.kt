package com.weather.corgikit.sdui.rendernodes.yourplans

/**
 * Pure promotion + ordering rules for the within-hours Your Plans window.
 *
 * - In-progress plans use the current time as their occurrence sort key, so they beat any
 *   upcoming start.
 * - Other entries sort by next start (flight departure, or next recurring occurrence).
 * - Ties are broken by plan id.
 */
internal object YourPlansWindowPolicy {

    /**
     * For flights this is never below nowMillis, so a departed but still displayed flight sorts as
     * starting now.
     */
    private fun occurrenceMillis(plan: YourPlansPlan, nowMillis: Long): Long =
        when (plan) {
            is YourPlansPlan.Activity -> when {
                // In-progress activities sort at now, ahead of any future start; with no next
                // occurrence, Long.MAX_VALUE sorts them last and outside any window.
                plan.routine.isOccurrenceInProgress(nowMillis) -> nowMillis
                else -> plan.routine.nextOccurrenceStartMillis(nowMillis) ?: Long.MAX_VALUE
            }
            is YourPlansPlan.Flight -> maxOf(plan.departureMillis, nowMillis)
        }

    private fun isDisplayed(plan: YourPlansPlan, nowMillis: Long): Boolean =
        when (plan) {
            is YourPlansPlan.Activity -> !plan.routine.hasPermanentlyExpired(nowMillis)
            is YourPlansPlan.Flight -> nowMillis <= plan.displayedUntilMillis
        }

    fun isWithinPromotionWindow(
        plan: YourPlansPlan,
        nowMillis: Long,
        limits: YourPlansLimits,
    ): Boolean {
        if (!isDisplayed(plan, nowMillis)) return false
        val windowMillis = limits.windowMillis
        val occurrence = occurrenceMillis(plan, nowMillis)
        val delta = occurrence - nowMillis
        // Inclusive at both ends: with a 3-hour window, a plan starting exactly 3 hours out still
        // qualifies.
        return delta in 0L..windowMillis
    }

    fun orderForDisplay(
        plans: List<YourPlansPlan>,
        nowMillis: Long,
        limits: YourPlansLimits,
    ): List<YourPlansPlan> {
        return plans
            .filter { isDisplayed(plan = it, nowMillis = nowMillis) }
            .sortedWith(
                compareBy(
                    { plan ->
                        occurrenceMillis(
                            plan = plan,
                            nowMillis = nowMillis,
                        )
                    },
                    { plan -> plan.id },
                ),
            ).take(limits.maxCards)
    }
}
