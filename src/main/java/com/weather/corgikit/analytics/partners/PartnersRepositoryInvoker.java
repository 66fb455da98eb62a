/*
 * Wraps a MainAnalyticsPartnersRepository as a no-argument Function0. invoke() calls one of two
 * static accessors on that repository, and the selector fixed at construction decides which.
 * Nothing is read when the object is built, so every invoke() call runs the accessor again.
 */
package com.weather.corgikit.analytics.partners;

import kotlin.jvm.functions.Function0;

public final class PartnersRepositoryInvoker implements Function0 {
    public final MainAnalyticsPartnersRepository $repository;
    // Chooses which lambda body invoke() runs.
    public final int $selector;

    public PartnersRepositoryInvoker(MainAnalyticsPartnersRepository mainAnalyticsPartnersRepository, int i) {
        this.$selector = i;
        this.$repository = mainAnalyticsPartnersRepository;
    }

    @Override
    public final Object invoke() {
        // Only selector 0 reaches getAppsflyerId. Selector 1 and every other value, negatives
        // included, fall through to getMParticleId.
        switch ($selector) {
            case 0:
                return MainAnalyticsPartnersRepository.getAppsflyerId(this.$repository);
            default:
                return MainAnalyticsPartnersRepository.getMParticleId(this.$repository);
        }
    }
}
