/*
 * Produces PrivacyCardView objects from an Android Context and a PrivacyCardPresenter. get pulls
 * one of each from the stored providers and hands them to newInstance, which calls the view
 * constructor.
 */
package com.weather.Weather.daybreak.cards.privacy;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyCardView_Factory implements Factory<PrivacyCardView> {
    private final Provider<Context> contextProvider;
    /**
     * Typed as the concrete PrivacyCardPresenter class, not a contract interface, so only that
     * class can be supplied here.
     */
    private final Provider<PrivacyCardPresenter> presenterProvider;

    public PrivacyCardView_Factory(Provider<Context> contextProvider, Provider<PrivacyCardPresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PrivacyCardView get() {
        return newInstance(contextProvider.get(), presenterProvider.get());
    }

    public static PrivacyCardView_Factory create(Provider<Context> contextProvider, Provider<PrivacyCardPresenter> presenterProvider) {
        return new PrivacyCardView_Factory(contextProvider, presenterProvider);
    }

    public static PrivacyCardView newInstance(Context context, PrivacyCardPresenter presenter) {
        return new PrivacyCardView(context, presenter);
    }
}
