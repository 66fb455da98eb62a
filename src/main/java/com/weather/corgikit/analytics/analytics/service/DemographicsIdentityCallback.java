/*
 * Carries a UserDemographics value into an mParticle IdentityApiRequest.Builder block. invoke
 * receives the builder and passes it, with the captured demographics, to the login helper for id 0
 * or the register helper for any other id.
 */
package com.weather.corgikit.analytics.analytics.service;

import com.mparticle.identity.IdentityApiRequest;
import com.weather.upsx.model.UserDemographics;

import kotlin.jvm.functions.Function1;

public final class DemographicsIdentityCallback implements Function1 {
    public final int classId;
    /**
     * Final and passed unchanged on every call, so one instance can be applied to any number of
     * builders.
     */
    public final UserDemographics demographics;

    public DemographicsIdentityCallback(UserDemographics userDemographics, int classId) {
        this.classId = classId;
        this.demographics = userDemographics;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 selects the login path; 1, or any other value, selects the register path.
        switch (this.classId) {
            case 0:
                return MParticleAnalyticsService.applyLoginDemographics(this.demographics, (IdentityApiRequest.Builder) obj);
            default:
                return MParticleAnalyticsService.applyRegisterDemographics(this.demographics, (IdentityApiRequest.Builder) obj);
        }
    }
}
