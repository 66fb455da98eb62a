/*
 * Bound no-argument function object that calls onLostFocus on the TextField given as the receiver
 * each time it is invoked.
 */
package com.weather.Weather.settings.account.signup

import com.weather.Weather.settings.account.forms.TextField
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AttachAllTextFieldOnLostFocus8(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    TextField::class.java,
    "onLostFocus",
    "onLostFocus()V",
    0
), Function0<Unit> {
    /**
     * This throws ClassCastException when the receiver is not a TextField.
     */
    override fun invoke() = (receiver as TextField).onLostFocus()
}
