/*
 * Bound no-argument function object that calls onSuccessAnnounced on the TextField receiver each
 * time it is invoked.
 */
package com.weather.Weather.settings.account.signup

import com.weather.Weather.settings.account.forms.TextField
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RenderEditingSuccessAnnounced3(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    TextField::class.java,
    "onSuccessAnnounced",
    "onSuccessAnnounced()V",
    0
), Function0<Unit> {
    /**
     * This throws ClassCastException when the receiver is not a TextField.
     */
    override fun invoke() = (receiver as TextField).onSuccessAnnounced()
}
