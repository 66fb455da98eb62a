/*
 * A view model implements this to react when sign-up finishes.
 */
package com.weather.corgikit.sdui.rendernodes.profile

/**
 * 登録完了時のVM側の処理を表すインターフェース。
 */
interface RegistrationViewModelBehavior {
    fun onSignUpComplete(loginMethod: String? = null)
}
