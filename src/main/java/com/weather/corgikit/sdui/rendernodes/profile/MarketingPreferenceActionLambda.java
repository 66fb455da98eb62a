/*
 * Captures an AppStateRepository and an EmailCommunicationRepository and, when run, passes both to
 * one of two static functions. Variant 0 calls savePreferences, and every other value calls
 * submitPreferences.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import com.weather.corgikit.account.email.EmailCommunicationRepository;
import com.weather.corgikit.context.AppStateRepository;

import kotlin.jvm.functions.Function0;

public final class MarketingPreferenceActionLambda implements Function0 {
    public final int variant;

    /**
     * Both repositories are kept as given and passed on each invoke, so repeated calls always
     * reach the same instances. The class never creates or replaces them.
     */
    public final AppStateRepository appStateRepository;

    public final EmailCommunicationRepository emailCommunicationRepository;

    public MarketingPreferenceActionLambda(AppStateRepository appStateRepository, EmailCommunicationRepository emailCommunicationRepository, int variant) {
        this.variant = variant;
        this.appStateRepository = appStateRepository;
        this.emailCommunicationRepository = emailCommunicationRepository;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComposableSingletons$SaveMarketingPreferenceModuleKt.savePreferences(this.appStateRepository, this.emailCommunicationRepository);
            default:
                return SaveMarketingPreferenceModuleKt.submitPreferences(this.appStateRepository, this.emailCommunicationRepository);
        }
    }
}
