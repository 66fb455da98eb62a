/*
 * A zero-argument function bound to a UserSessionChangeHandler. Invoke returns the result of one
 * static handler method selected by kind: 0 calls f, 1 calls a, 2 calls b, and any other value
 * calls d.
 */
package app.moengage.session;

import com.moengage.inapp.internal.usersession.UserSessionChangeHandler;

import kotlin.jvm.functions.Function0;

public final class UserSessionQuery implements Function0 {
    public final int kind;
    public final UserSessionChangeHandler handler;

    public UserSessionQuery(UserSessionChangeHandler userSessionChangeHandler, int i) {
        this.kind = i;
        this.handler = userSessionChangeHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The selector is read on every call, but since it is final, one instance always resolves
        // to the same branch.
        switch (this.kind) {
            case 0:
                return UserSessionChangeHandler.f(this.handler);
            case 1:
                return UserSessionChangeHandler.a(this.handler);
            case 2:
                return UserSessionChangeHandler.b(this.handler);
            default:
                return UserSessionChangeHandler.d(this.handler);
        }
    }
}
