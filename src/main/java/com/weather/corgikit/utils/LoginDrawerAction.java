/*
 * Captures a login-drawer prompt and current user type, then on invoke passes them with the
 * supplied AppState to one of two MainLoginDrawerManager functions chosen by selector.
 */
package com.weather.corgikit.utils;

import com.weather.corgikit.context.AppState;
import com.weather.upsx.model.CurrentUserType;

import kotlin.jvm.functions.Function1;

public final class LoginDrawerAction implements Function1 {
    public final int selector;
    public final AppState.LoginDrawerPrompt prompt;
    public final CurrentUserType userType;

    public LoginDrawerAction(AppState.LoginDrawerPrompt prompt, CurrentUserType userType, int selector) {
        this.selector = selector;
        this.prompt = prompt;
        this.userType = userType;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return MainLoginDrawerManager.e(this.prompt, this.userType, (AppState) obj);
            default:
                // Any selector other than 0, including negatives, reaches this call; the argument
                // must be an AppState or the cast throws.
                return MainLoginDrawerManager.d(this.prompt, this.userType, (AppState) obj);
        }
    }
}
