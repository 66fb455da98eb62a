/*
 * Runs the splash screen: it makes the saved location a launch names current, then decides through
 * the privacy manager whether privacy onboarding must be shown and sends the view either there or
 * to the app. The constructor subscribes at once to loading the privacy purposes, which only logs
 * the outcome, while onStart subscribes to the onboarding check. Both subscriptions sit in fields
 * that onStop disposes and clears. Failures in the check fall back to goToApp.
 */
package com.weather.Weather.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.weather.Weather.locations.LocationManager;
import com.weather.Weather.privacy.ProfileKitManager;
import com.weather.dal2.locations.CurrentLocationChangeEvent;
import com.weather.dal2.locations.SavedLocation;
import com.weather.privacy.manager.PrivacyManager;
import com.weather.privacy.Purpose;
import com.weather.privacy.StatusChecker;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class SplashScreenActivityPresenter {
    private final SplashScreenContract.SplashScreenView view;
    private final Single<PrivacyManager> privacyManagerSingle;
    private final StatusChecker.LocationStatusChecker locationStatusChecker;
    private final StatusChecker.PersonalizeAdsStatusChecker adsStatusChecker;
    /**
     * Held so onStop can dispose them; onStop also sets both to null.
     */
    protected Disposable observingIsOnboardingRequired;
    protected Disposable observingLoadPurposes;

    @Inject
    SplashScreenActivityPresenter(Single<PrivacyManager> privacyManagerSingle, SplashScreenContract.SplashScreenView view, Context context) {
        // A null view or privacy manager Single fails here with NullPointerException rather than
        // later inside a subscription.
        this.view = Preconditions.checkNotNull(view);
        this.privacyManagerSingle = Preconditions.checkNotNull(privacyManagerSingle);
        this.adsStatusChecker = new StatusChecker.PersonalizeAdsStatusChecker(context);
        this.locationStatusChecker = new StatusChecker.LocationStatusChecker(context);
        //If ProfileKitManager.saveAndPushPrivacySettingChanges takes a long time this log might print out first
        observingLoadPurposes = privacyManagerSingle.flatMap(PrivacyManager::getPurposes)
                .subscribe(this::loadPrivacyManagerPurposes, this::loadPrivacyManagerPurposesError);
    }

    /**
     * Should be called when activity starts: the location the launch names (a link, a location key
     * or a location code) becomes the active one, then the onboarding check runs.
     */
    public void onStart(long startTimeNanos, @Nullable Uri deepLinkUrl, @Nullable String locationKey, @Nullable String locationCode) {
        LogUtil.d("SplashScreenActivityPresenter", LoggingMetaTags.TWC_STARTUP, "onStart: startTimeNanos=%s, deepLinkUrl=%s", startTimeNanos, deepLinkUrl);
        // The location is set synchronously, before the onboarding check is subscribed.
        setActiveLocation(deepLinkUrl, locationKey, locationCode);
        onStart();
    }

    /**
     * Makes the saved location the launch names the current one: the one of [locationKey] (a
     * location's key), else the one whose place id is [locationCode]. A link's own location is
     * read by the main screen, which gets the link with the next screen's intent.
     */
    public void setActiveLocation(@Nullable Uri deepLinkUrl, @Nullable String locationKey, @Nullable String locationCode) {
        // With neither key nor code there is nothing to match; the link argument is not read here.
        if (locationKey == null && locationCode == null) {
            return;
        }
        LocationManager locationManager = LocationManager.getInstance();
        // The first location, in follow-me, fixed and recent order, whose key equals locationKey
        // or whose place id equals locationCode wins; a null argument never matches, so only the
        // other one is compared.
        for (SavedLocation location : locationManager.getFollowMeAndFixedAndRecentLocations()) {
            if (location.getLocationKey().equals(locationKey) || location.getPlaceId().equals(locationCode)) {
                locationManager.setCurrentLocation(location, "SplashScreenActivityPresenter", CurrentLocationChangeEvent.Cause.CLICK_THRU);
                return;
            }
        }
    }

    /**
     * The splash screen's layout: the view's default one (nothing in the app picks another).
     */
    public int getSplashScreenId() {
        return view.getDefaultSplashScreenId();
    }

    /**
     * Whether the splash screen swaps its layout for [getSplashScreenId]'s animated one.
     */
    public boolean shouldShowAnimatedSplashScreen() {
        return getSplashScreenId() != view.getDefaultSplashScreenId();
    }

    /**
     * Runs the onboarding check.
     */
    public void onStart() {
        // The first observeOn puts saveAndPushPrivacySettingChanges on the main thread; the second
        // brings the result back there, since isOnboardingRequired subscribes its checks on an io
        // thread.
        observingIsOnboardingRequired = privacyManagerSingle
                .observeOn(AndroidSchedulers.mainThread())
                // Push the saved privacy settings before checking whether prompts are required
                .flatMap(ProfileKitManager::saveAndPushPrivacySettingChanges)
                .flatMap(privacyManager -> {
                    // Each purpose id is paired with a status checker built from the constructor's
                    // context.
                    final Single<Boolean> singleAdsPurpose = privacyManager.isPromptRequired("advertising-apps", adsStatusChecker);
                    final Single<Boolean> singleLocPurpose = privacyManager.isPromptRequired("location-apps", locationStatusChecker);
                    // getCountry is called here, before it is known whether onboarding is needed.
                    return isOnboardingRequired(singleAdsPurpose, singleLocPurpose, Single.just(privacyManager.getCountry()));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showOnboardingIfRequired, this::showOnboardingIfRequiredError);
    }

    @SuppressLint("CheckResult")
    protected Single<Boolean> isOnboardingRequired(Single<Boolean> isAdsPromptRequiredSingle,
                                                   Single<Boolean> isLocPromptRequiredSingle,
                                                   Single<String> geoIpCountryCode) {
        // concatWith subscribes to the location check only after the ads check emits, and any
        // stops at the first true, so a required ads prompt skips the location check.
        return isAdsPromptRequiredSingle
                .concatWith(isLocPromptRequiredSingle)
                .any(isPromptRequired -> isPromptRequired)
                .onErrorReturnItem(false)
                .doOnSuccess(isOnboardingRequired -> {
                    if (isOnboardingRequired) {
                        // Record the geo IP country code only when onboarding is shown
                        geoIpCountryCode
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(geoIPCountryCode -> view.recordBarGeoIPCountryCode(geoIPCountryCode));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    protected void showOnboardingIfRequired(Boolean isOnboardingRequired) {
        LogUtil.d("SplashScreenActivityPresenter", LoggingMetaTags.TWC_PRIVACY, "GDPR onboarding required?: %s", isOnboardingRequired);
        if (isOnboardingRequired) {
            view.showPrivacyOnboarding();
        } else {
            view.goToApp();
        }
    }

    protected void showOnboardingIfRequiredError(Throwable error) {
        // Treated as not required, so a failed check still lets the user into the app.
        LogUtil.e("SplashScreenActivityPresenter", LoggingMetaTags.TWC_PRIVACY, error, "Error checking if onboarding required. Assuming false.");
        showOnboardingIfRequired(false);
    }

    public void onStop() {
        // Each field is checked and cleared, so calling onStop twice, or before onStart, does
        // nothing further.
        if(observingIsOnboardingRequired != null) {
            observingIsOnboardingRequired.dispose();
            observingIsOnboardingRequired = null;
        }
        if(observingLoadPurposes != null) {
            observingLoadPurposes.dispose();
            observingLoadPurposes = null;
        }
    }

    public boolean observingShowNextScreen() {
        // Stays true from onStart's subscribe until onStop, even once the check has finished.
        return observingIsOnboardingRequired != null;
    }

    /**
     * The purposes list is ignored; loading them only logs success.
     */
    private void loadPrivacyManagerPurposes(List<Purpose> purposes) {
        LogUtil.d("SplashScreenActivityPresenter", LoggingMetaTags.TWC_PRIVACY, "Purposes have been loaded");
    }

    private void loadPrivacyManagerPurposesError(Throwable error) {
        LogUtil.w("SplashScreenActivityPresenter", LoggingMetaTags.TWC_PRIVACY, "Error loading purposes");
    }

}
