/*
 * Result values whose JSON forms are the lowercase strings success and failure.
 */
package com.weather.corgikit.account.email.model

import com.squareup.moshi.Json

enum class Status {
    @Json(name = "success")
    Success,
    @Json(name = "failure")
    Failure
}
