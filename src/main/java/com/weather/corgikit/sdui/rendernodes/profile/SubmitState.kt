/*
 * Lists five states a submission can be in: not sent, success, error, loading or canceled.
 */
package com.weather.corgikit.sdui.rendernodes.profile

enum class SubmitState {
    NOT_SUBMITTED, SUBMITTED_SUCCESS, SUBMITTED_ERROR, SUBMITTED_LOADING, CANCELED
}
