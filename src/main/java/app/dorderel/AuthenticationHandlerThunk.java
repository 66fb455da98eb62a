/*
 * Defers a call on one AuthenticationHandler. The constructor stores the handler and an index.
 * Each invoke() uses the index to pick a static helper of AuthenticationHandler, passes it the
 * handler and returns the helper's result unchanged. Nothing is cached, so every invoke() runs the
 * helper again.
 */
package app.dorderel;

import com.moengage.core.internal.authorization.AuthenticationHandler;

import kotlin.jvm.functions.Function0;

/** Zero-argument lambda that passes the stored handler to one of {@link AuthenticationHandler}'s static helpers.
 * The helper is chosen by the index given at construction. */
public final class AuthenticationHandlerThunk implements Function0 {
    public final AuthenticationHandler hand;
    public final int which;

    public AuthenticationHandlerThunk(AuthenticationHandler handler, int i) {
        which = i;
        hand = handler;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 8 map to fixed helpers; any other value, such as 9, 42 or -1, falls to the
        // default and calls m.
        switch (which) {
            case 0:
                return AuthenticationHandler.i(hand);
            case 1:
                return AuthenticationHandler.e(hand);
            case 2:
                return AuthenticationHandler.a(hand);
            case 3:
                return AuthenticationHandler.c(hand);
            case 4:
                return AuthenticationHandler.g(hand);
            case 5:
                return AuthenticationHandler.f(hand);
            case 6:
                return AuthenticationHandler.h(hand);
            case 7:
                return AuthenticationHandler.j(hand);
            case 8:
                return AuthenticationHandler.k(hand);
            default:
                return AuthenticationHandler.m(hand);
        }
    }
}
