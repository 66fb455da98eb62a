/*
 * Wraps a NotificationPermissionRequester and its permission array as a one-argument Kotlin
 * function that receives a PermissionLevel. Variant 0 forwards to the denied-status lambda and any
 * other variant to the after-settings-check lambda. Both get the same captured requester and
 * array, followed by the level.
 */
package com.weather.permissions;

import kotlin.jvm.functions.Function1;

public final class NotificationPermissionLambda implements Function1 {
    // Selects which target function invoke forwards to.
    public final int variant;
    public final NotificationPermissionRequester requester;
    public final String[] permissions;

    public NotificationPermissionLambda(NotificationPermissionRequester requester, String[] permissions, int variant) {
        this.variant = variant;
        this.requester = requester;
        this.permissions = permissions;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.variant) {
            case 0:
                return NotificationPermissionRequester.resolveDeniedStatus$lambda$1(
                        this.requester,
                        this.permissions,
                        (PermissionLevel) result);
            // Reached by 1 and by every other value that is not 0.
            default:
                return NotificationPermissionRequester.resolveAfterSettingsCheck$lambda$2(
                        this.requester,
                        this.permissions,
                        (PermissionLevel) result);
        }
    }
}
