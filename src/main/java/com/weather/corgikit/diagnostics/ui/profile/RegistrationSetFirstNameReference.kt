package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Exposes RegistrationViewModel.setFirstName as a one-argument function value bound to the
 * receiver given at construction, for a text input callback.
 */
internal class RegistrationSetFirstNameReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        RegistrationViewModel::class.java,
        "setFirstName",
        "setFirstName(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Unit {
    /**
     * Forwards p1 unchanged; the arity of 1 and the name and signature strings above must stay in
     * step with this call.
     */
    override fun invoke(p1: String) {
        (receiver as RegistrationViewModel).setFirstName(p1)
    }
}
