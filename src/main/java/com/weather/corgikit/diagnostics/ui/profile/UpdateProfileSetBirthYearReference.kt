package com.weather.corgikit.diagnostics.ui.profile

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Exposes UpdateProfileTestViewModel.setBirthYear, which takes a string, as a one-argument
 * function value bound to a given receiver.
 */
internal class UpdateProfileSetBirthYearReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        UpdateProfileTestViewModel::class.java,
        "setBirthYear",
        "setBirthYear(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Unit {
    /**
     * Forwards p1 unchanged; any conversion of the string happens inside setBirthYear, not here.
     */
    override fun invoke(p1: String) {
        (receiver as UpdateProfileTestViewModel).setBirthYear(p1)
    }
}
