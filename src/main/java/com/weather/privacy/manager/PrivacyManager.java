package com.weather.privacy.manager;

import com.weather.privacy.PrivacyPolicy;
import com.weather.privacy.Purpose;
import com.weather.privacy.StatusChecker;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The privacy kit's view of the user's privacy state: the regime (policy) that applies where the
 * user is, the purposes of data use and whether each is authorized, and the privacy policy's URL.
 * The state is a snapshot that the kit reloads; {@link #observeOnReload()} tells when a reload is
 * done.
 */
public interface PrivacyManager {

    /**
     * Whether the user authorized the purpose (e.g. "sale-apps-1", "advertising-apps-2").
     */
    boolean isAuthorized(String purposeId);

    /**
     * Completes when the next reload of the privacy snapshot is done.
     */
    Completable observeOnReload();

    /**
     * Starts a reload of the privacy snapshot (e.g. after sign-in, when the user's consents may
     * differ).
     */
    void reloadSnapshot();

    /**
     * The country code (ISO 3166 alpha-2) of the user's location as the privacy service sees it,
     * or an empty string while unknown.
     */
    String getCountry();

    /**
     * The region (state, province) code of the user's location, or null while unknown.
     */
    String getRegion();

    /**
     * Whether the user is in the country of the given code.
     */
    boolean isInCountry(String countryCode);

    /**
     * Whether the regime that applies restricts data use (every regime other than the exempt one).
     */
    boolean isRegimeRestricted();

    /**
     * Whether the given policy is the one that applies.
     */
    Single<Boolean> hasPolicy(PrivacyPolicy policy);

    /**
     * The purposes of the current regime.
     */
    Single<List<Purpose>> getPurposes();

    /**
     * Whether the user has to be asked about the purpose: it is not yet authorized while the
     * device setting that [statusChecker] reads is on.
     */
    Single<Boolean> isPromptRequired(String purposeId, StatusChecker statusChecker);

    /**
     * Whether the user's consents are to be synchronized with the UPSx account (a regime with
     * consents that follow the account).
     */
    boolean shouldDoUpsxConsentSync();

    /**
     * The privacy policy's URL.
     */
    String getPrivacyPolicyUrl();

    /**
     * The privacy policy's URL with the anchor of its section for the current regime.
     */
    String getPrivacyPolicyUrlWithAnchor();
}
