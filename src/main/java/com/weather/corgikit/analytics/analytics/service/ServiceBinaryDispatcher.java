/*
 * Routes a two-argument call to one of three helpers by classId. Ids 0 and 1 take two kotlin Pairs
 * and return the helper's result. Any other id builds from an Android Context and a String.
 */
package com.weather.corgikit.analytics.analytics.service;

import android.content.Context;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class ServiceBinaryDispatcher implements Function2 {
    public final int classId;

    public ServiceBinaryDispatcher(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // No cast runs before the switch, so each call is checked only against the chosen case's
        // argument types.
        switch (this.classId) {
            case 0:
                return HightouchAnalyticsService$observeIdentityIdChanges$1.isSameIdentity((Pair) obj, (Pair) obj2);
            case 1:
                return MoEngageAnalyticsService$observeMParticleIdChanges$1.isSamePrimaryIdAndEvent((Pair) obj, (Pair) obj2);
            default:
                return AmplitudeEngagementService.buildEngagement((Context) obj, (String) obj2);
        }
    }
}
