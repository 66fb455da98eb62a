/*
 * Holds one call's email, password, name, gender and partner, compared by value.
 */
package com.weather.corgikit.testfakes

import com.weather.upsx.model.Gender

data class RegisterNewUserCall(
    val email: String,
    val password: String,
    val firstName: String?,
    val gender: Gender,
    val partner: String?,
)
