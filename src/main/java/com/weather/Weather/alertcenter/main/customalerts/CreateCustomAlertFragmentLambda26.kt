/*
 * Receives each emitted TreeMap of AlertCondition values keyed by Int, which iterates in ascending
 * key order, and passes it with the captured fragment to onCriteriaMapChanged.
 */
package com.weather.Weather.alertcenter.main.customalerts

import androidx.lifecycle.Observer
import com.weather.Weather.alertcenter.main.customalerts.conditions.AlertCondition
import java.util.TreeMap

class CreateCustomAlertFragmentLambda26(
    @JvmField val fragment: CreateCustomAlertFragment
) : Observer<TreeMap<Int, AlertCondition>> {
    override fun onChanged(value: TreeMap<Int, AlertCondition>) {
        CreateCustomAlertFragment.onCriteriaMapChanged(fragment, value)
    }
}
