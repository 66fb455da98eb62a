/*
 * Bound two-argument function object that sends each (String, Int) call to onChanged on the
 * TextField passed in as the receiver.
 */
package com.weather.Weather.settings.account.signup

import com.weather.Weather.settings.account.forms.TextField
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AttachAllTextFieldOnChanged1(receiver: Any) : FunctionReferenceImpl(
    2,
    receiver,
    TextField::class.java,
    "onChanged",
    "onChanged(Ljava/lang/String;I)V",
    0
), Function2<String, Int, Unit> {
    /**
     * The receiver is cast on every call, so a receiver that is not a TextField throws
     * ClassCastException here.
     */
    override fun invoke(p1: String, p2: Int) = (receiver as TextField).onChanged(p1, p2)
}
