/*
 * Fills the package-visible injected fields of LocationAlertNotifier from two providers for the
 * Dagger MembersInjector contract. injectMembers fetches one value from each provider per call and
 * assigns it through static setters that can also be called one at a time.
 */
package com.weather.Weather.locationalerts;

import com.weather.privacy.manager.PrivacyManager;
import com.weather.util.rx.SchedulerProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class LocationAlertNotifier_MembersInjector implements MembersInjector<LocationAlertNotifier> {

	private final Provider<PrivacyManager> privacyManager;
	private final Provider<SchedulerProvider> schedulerProvider;

	public LocationAlertNotifier_MembersInjector(Provider<PrivacyManager> privacyManager, Provider<SchedulerProvider> schedulerProvider) {
		this.privacyManager = privacyManager;
		this.schedulerProvider = schedulerProvider;
	}

	@InjectedFieldSignature("com.weather.Weather.locationalerts.LocationAlertNotifier.privacyManager")
	public static void injectPrivacyManager(LocationAlertNotifier instance, PrivacyManager privacyManager) {
		instance.privacyManager = privacyManager;
	}

	@InjectedFieldSignature("com.weather.Weather.locationalerts.LocationAlertNotifier.schedulerProvider")
	public static void injectSchedulerProvider(LocationAlertNotifier instance, SchedulerProvider schedulerProvider) {
		instance.schedulerProvider = schedulerProvider;
	}

	@Override
	public void injectMembers(LocationAlertNotifier instance) {
		// Each injectMembers call asks the providers again, so whether instances are shared
		// depends on how the providers are scoped.
		injectPrivacyManager(instance, privacyManager.get());
		injectSchedulerProvider(instance, schedulerProvider.get());
	}
}
