/*
 * Builds PrivacyCardPresenter objects from four Provider sources: the interactor, a string
 * provider typed by PrivacyCardMvpContract, a scheduler provider and the analytics handler. create
 * stores the providers in a new factory. get resolves each one once, in field order, and passes
 * the results to newInstance, which calls the presenter constructor, so each get returns a new
 * presenter.
 */
package com.weather.Weather.daybreak.cards.privacy;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.daybreak.cards.privacy.model.PrivacyCardInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyCardPresenter_Factory implements Factory<PrivacyCardPresenter> {
    private final Provider<PrivacyCardInteractor> interactorProvider;
    /**
     * A Provider whose get yields a PrivacyCardMvpContract.StringProvider instance, not the
     * strings themselves.
     */
    private final Provider<PrivacyCardMvpContract.StringProvider> stringProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<LocalyticsHandler> localyticsHandlerProvider;

    public PrivacyCardPresenter_Factory(Provider<PrivacyCardInteractor> interactorProvider, Provider<PrivacyCardMvpContract.StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider, Provider<LocalyticsHandler> localyticsHandlerProvider) {
        this.interactorProvider = interactorProvider;
        this.stringProvider = stringProvider;
        this.schedulerProvider = schedulerProvider;
        this.localyticsHandlerProvider = localyticsHandlerProvider;
    }

    @Override
    public PrivacyCardPresenter get() {
        // The analytics handler is fetched last because it is the final constructor argument; the
        // order of get calls follows the parameter list.
        return newInstance(interactorProvider.get(), stringProvider.get(), schedulerProvider.get(), localyticsHandlerProvider.get());
    }

    public static PrivacyCardPresenter_Factory create(Provider<PrivacyCardInteractor> interactorProvider, Provider<PrivacyCardMvpContract.StringProvider> stringProvider, Provider<SchedulerProvider> schedulerProvider, Provider<LocalyticsHandler> localyticsHandlerProvider) {
        return new PrivacyCardPresenter_Factory(interactorProvider, stringProvider, schedulerProvider, localyticsHandlerProvider);
    }

    public static PrivacyCardPresenter newInstance(PrivacyCardInteractor interactor, PrivacyCardMvpContract.StringProvider stringProvider, SchedulerProvider schedulerProvider, LocalyticsHandler localyticsHandler) {
        return new PrivacyCardPresenter(interactor, stringProvider, schedulerProvider, localyticsHandler);
    }
}
