/*
 * Orders AlertCondition pairs by passing both to CreateCustomAlertFragment.compareCriteria and
 * returning its result unchanged as the Comparator answer.
 */
package com.weather.Weather.alertcenter.main.customalerts

import com.weather.Weather.alertcenter.main.customalerts.conditions.AlertCondition

class CreateCustomAlertFragmentLambda0 : Comparator<AlertCondition> {
    override fun compare(first: AlertCondition, second: AlertCondition): Int {
        return CreateCustomAlertFragment.compareCriteria(first, second)
    }
}
