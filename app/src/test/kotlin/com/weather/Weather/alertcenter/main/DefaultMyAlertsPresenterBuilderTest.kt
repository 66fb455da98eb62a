package com.weather.Weather.alertcenter.main

import com.weather.Weather.alertcenter.AlertListBuilder
import com.weather.Weather.alertcenter.donotdisturb.SimpleDoNotDisturbModel
import com.weather.util.time.TimeOfDay
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** L04 alert center: the manage-alerts presenter's builder refuses a bag with missing fields in one exception that names each of them; a built presenter turns do-not-disturb on, in the model and the switch, when a start or end time is picked. */
class DefaultMyAlertsPresenterBuilderTest {

    private val switched = mutableListOf<Boolean>()
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ManageAlertsView::class.java)) { _, method, args ->
        if (method.name == "setDoNotDisturbEnabled") switched += args[0] as Boolean
        null
    } as ManageAlertsView
    private val alertListBuilder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AlertListBuilder::class.java)) { _, _, _ -> null } as AlertListBuilder

    @Test
    fun missingFieldsAreAllNamedInOneException() {
        val error = assertThrows(IllegalStateException::class.java) {
            DefaultMyAlertsPresenterBuilder(null).setView(view).setExecutor(Executor { it.run() }).build()
        }
        assertEquals(
            "Field {alertListBuilder} can't be null.\nField {doNotDisturbModel} can't be null.\n" +
                "HOW TO FIX : Make sure to set values to all previous listed fields when building an {DefaultMyAlertsPresenter}.",
            error.message,
        )
    }

    @Test
    fun pickingAStartOrEndTimeTurnsDoNotDisturbOn() {
        val model = SimpleDoNotDisturbModel()
        val presenter = DefaultMyAlertsPresenterBuilder(null).setView(view).setAlertListBuilder(alertListBuilder)
            .setDoNotDisturbModel(model).setExecutor(Executor { it.run() }).build()
        val eight = TimeOfDay.Builder().setHours(8).setMinutes(0).build()

        presenter.onDoNotDisturbEndTimeChanged(eight)
        assertEquals(listOf(eight, true, listOf(true)), listOf(model.endTimeOfDay, model.isEnabled, switched))

        model.isEnabled = false
        presenter.onDoNotDisturbStartTimeChanged(eight)
        assertEquals(listOf(eight, true, listOf(true, true)), listOf(model.startTimeOfDay, model.isEnabled, switched))
    }
}
