/*
 * Suspend function object that asks the view model to reload this slot's ad for the first refresh
 * event in its list; an empty list does nothing.
 */
package com.weather.helios.ui

import android.content.Context
import com.weather.helios.core.HeliosEvent
import app.text2.ComposeUtils

internal class RefreshActionLambda(
    private val model: AdViewModel,
    private val context: Context,
) : suspend (List<Any>) -> Unit {

    override suspend fun invoke(list: List<Any>) {
        // Only the first element is used, and it must be a refresh event, otherwise the cast
        // throws ClassCastException.
        list.firstOrNull()?.also {
            val ad = it as HeliosEvent.RefreshAd
            val reasonText = ComposeUtils.concatFour(
                "[", model.adModel.slotName,
                "] reload Ad based on ", ad.eventName
            )
            model.shouldReloadAd(reasonText, context, ad.force)
        }
    }
}
