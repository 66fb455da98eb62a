/*
 * Reconciles privacy consents between the upsx library, device permission settings and the app
 * state for a list of purposes, one pass per sync call. Each purpose is matched to a permission
 * kind. Data-right purposes compare the server USER consent with the local DEVICE consent, record
 * conflicts and create whichever consent is missing. Permission-backed purposes make the DEVICE
 * consent match the current system setting. Only after the loop are conflicts written to the app
 * state. The user type from the end of one sync is kept in instance state, so the next sync can
 * tell whether a sign-in happened in between.
 */
package com.weather.corgikit.privacy

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.permissions.AdsPermissionReaderInterface
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentDepth
import com.weather.upsx.model.ConsentType
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.didChange
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import java.util.Date
import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Keeps mutable state across calls in previousUserType, so overlapping sync calls on one instance
 * can read and write that field in an interleaved order.
 */
internal open class ConsentSyncHandler(
    private val upsxLib: UpsxLib,
    private val locationPermissionReader: PermissionLevelReader,
    private val adsPermissionReader: AdsPermissionReaderInterface,
    private val logger: Logger,
    private val appStateRepository: AppStateRepository,
) {
    /** Null until the first sync completes; used to detect a sign-in between two syncs. */
    private var previousUserType: CurrentUserType? = null

    companion object {
        /**
         * 10,000 ms is the longest sync waits for subscription data before it falls back to
         * whatever the app state already holds.
         */
        private const val SUBSCRIPTION_READY_TIMEOUT_MS = 10_000L
        /**
         * Passed to every logger adapter and filter, so every message from this class can be
         * filtered under one tag.
         */
        private const val TAG = "ConsentSyncHandler"
    }

    /**
     * Determines if a modal should be presented to the user for a consent that has changed.
     *
     * Returns true only if the device consent is false, the user consent is true and the
     * login status has just changed.
     */
    private fun isConflictModalRequired(
        consentUser: Consent?,
        consentDevice: Consent?,
        isLoginStatusChanged: Boolean,
    ): Boolean {
        // All three conditions must hold. For example, user true, device false and a login change
        // give true, but the same consents without a login change give false.
        if (consentUser != null && consentUser.doesConsent &&
            consentDevice != null && !consentDevice.doesConsent &&
            isLoginStatusChanged
        ) {
            return true
        }

        // Runs only when the first check did not return. It writes a debug log when both consents
        // exist and didChange reports no change against the user value. It never changes the
        // result.
        if (consentDevice != null && consentUser != null && !consentDevice.didChange(consentUser.doesConsent)) {
            // The any-check runs first so that nothing is logged when no adapter accepts debug
            // output for this tag.
            LoggingMetaTags.upsx.let { tags ->
                if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, tags)) {
                            adapter.d(
                                TAG,
                                tags.distinct(),
                                "UserConsentManager no changes to save between device and registered user SD consent",
                            )
                        }
                    }
                }
            }
        }

        // Returned for every case except the single pattern matched at the top, including when
        // either consent is null.
        return false
    }

    /**
     * Synchronize high level consent and permission settings with the SDK client.
     */
    open suspend fun sync(purposes: List<Purpose>) {
        // The same pattern repeats throughout sync: messages are built and sent only when at least
        // one adapter's debug filter accepts this tag and its tags. Each accepting adapter
        // receives the tags with duplicates removed.
        LoggingMetaTags.upsx.let { tags ->
            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        adapter.d(TAG, tags.distinct(), "Syncing consents with upsx profile...")
                    }
                }
            }
        }

        // Collects only new conflicts from this pass. Conflicts already in the app state are not
        // added again.
        val privacyConsentConflicts = mutableListOf<AppState.PrivacyConsentConflict>()

        // firstOrNull gives null if the flow ends without emitting. Null never equals Registered,
        // so it is treated as not registered.
        val userType = upsxLib.userTypeFlow.firstOrNull()
        val isRegistered = userType == CurrentUserType.Registered

        // fetch all the server-side consents
        val userConsents = upsxLib.getUserConsents().getOrNull() ?: emptyList()
        // Needs a non-null previousUserType, so the first sync on an instance never counts as a
        // sign-in. A previous non-Registered value followed by Registered now gives true. If
        // getUserConsents fails, userConsents is empty and every purpose is handled as having no
        // server consent.
        val signedInNow = isRegistered && previousUserType != null && previousUserType != CurrentUserType.Registered

        // Wait for subscription data before checking premium status; fall back to the
        // current app state if it does not arrive in time.
        val hasPremiumSubscription =
            withTimeoutOrNull(SUBSCRIPTION_READY_TIMEOUT_MS.milliseconds) {
                // Suspends until isSubscriptionReady is true. If that does not happen within
                // the timeout, the block yields null and the fallback below reads the app state
                // anyway.
                appStateRepository.flow { it.isSubscriptionReady }.first { it }
                // Reached only after subscription info is ready, so the premium check uses loaded
                // data when it arrives in time.
                appStateRepository.awaitActivation().hasSubscriptions()
            } ?: appStateRepository.awaitActivation().hasSubscriptions()

        // Purposes are processed one after another. Every upsx call and save inside is awaited
        // before the next purpose starts.
        purposes.forEach { purpose ->
            // Case-insensitive lookup by key, falling back to the enum's default value
            val permissions = Purpose.Permission.values()
            // Compares both sides in lowercase with Locale.ROOT, so matching does not depend on
            // the device locale. A null permission string never matches a key, so it falls through
            // to the enum's default.
            val permission = permissions.firstOrNull {
                it.key.lowercase(Locale.ROOT) == purpose.permission?.lowercase(Locale.ROOT)
            } ?: (permissions.first() as EnumConverter<Purpose.Permission>).default

            // The branches list the permission values they handle, and TOU is listed too, so a
            // value added to the enum must be placed in one of them.
            when (permission) {
                Purpose.Permission.SENSITIVE_DATA,
                Purpose.Permission.SALE_OF_DATA,
                Purpose.Permission.UNKNOWN,
                -> {
                    // The current user consent set on the server, ie. the SD purpose, SoD, etc.
                    val consentUser = userConsents.find { it.purposeID == purpose.purposeId }

                    // The device-based consent value, ie whether location or another permission is set
                    val consentDevice = upsxLib.getConsent(
                        type = ConsentType.DEVICE,
                        depth = ConsentDepth.SHALLOW,
                        purposeID = purpose.purposeId,
                    ).getOrNull()

                    // signedInNow is the login-change flag. A conflict is only raised in the sync
                    // where the sign-in is first seen.
                    val isChanged = isConflictModalRequired(consentUser, consentDevice, signedInNow)

                    // Skip SALE_OF_DATA conflicts for premium users
                    if (isChanged && (permission != Purpose.Permission.SALE_OF_DATA || !hasPremiumSubscription)) {
                        // Add this consent to the conflict list if it hasn't been tracked yet.
                        val appState = appStateRepository.awaitActivation()
                        // Looks in the stored app state, not in the local list. A conflict already
                        // shown or pending is not recorded a second time.
                        val isTracked =
                            appState.privacyConsentConflict.find { it.consentId == purpose.purposeId } !=
                                null
                        // An untracked conflict still needs a non-empty modal key before it is
                        // collected.
                        if (!isTracked) {
                            // SENSITIVE_DATA always has a key. SALE_OF_DATA gets one only when
                            // saleOfDataConflictModalKey returns a value for the current privacy
                            // regime. UNKNOWN always ends with an empty key.
                            val key = when (permission) {
                                Purpose.Permission.SENSITIVE_DATA ->
                                    ConsentConflictModalKey.PageKeySensitiveDataSPI_CPRA.key
                                Purpose.Permission.SALE_OF_DATA ->
                                    saleOfDataConflictModalKey(appStateRepository.awaitActivation().privacyRegime)?.key
                                        ?: ""
                                else -> "" // not applicable conflict condition for this SD right regime
                            }
                            // An empty key means the conflict is dropped silently. For example, a
                            // SALE_OF_DATA conflict under a regime with no modal key is never
                            // collected.
                            if (key.isNotEmpty()) {
                                privacyConsentConflicts += AppState.PrivacyConsentConflict(purpose.purposeId, key)
                            }
                        }
                    } else if (isChanged && hasPremiumSubscription) {
                        // Reached only for a SALE_OF_DATA conflict when the user has a premium
                        // subscription, because every other changed case took the branch above.
                        LoggingMetaTags.upsx.let { tags ->
                            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d(TAG, tags)) {
                                        adapter.d(
                                            TAG,
                                            tags.distinct(),
                                            "Skipping SALE_OF_DATA conflict for premium user",
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The consentUser in use is the one fetched before the loop. A USER consent
                    // saved here is not read back for the DEVICE check below.
                    if (isRegistered && consentUser == null) {
                        // The user is logged in, so create a new USER consent based on the DEVICE
                        // consent level (or the purpose default) if this consent does not yet
                        // exist on the server.
                        LoggingMetaTags.upsx.let { tags ->
                            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                                val message = "Creating user consent for purposeId=${purpose.purposeId}"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d(TAG, tags)) {
                                        adapter.d(TAG, tags.distinct(), message)
                                    }
                                }
                            }
                        }
                        // setByUser is false because the value is copied from the device or the
                        // default, not chosen by the user. The subscription flag is read again
                        // from the app state at save time.
                        upsxLib.saveConsent(
                            Consent(
                                type = ConsentType.USER,
                                purposeID = purpose.purposeId,
                                doesConsent = consentDevice?.doesConsent ?: purpose.defaultConsentValue(),
                                consentDate = Date(),
                                setByUser = false,
                            ),
                            hasSubscription = appStateRepository.awaitActivation().hasSubscriptions(),
                        )
                    }

                    // Checked separately from the USER consent above, so that a local DEVICE consent
                    // is created whenever it is missing, regardless of the login state.
                    if (consentDevice == null) {
                        // The DEVICE consent does not exist, so create a new DEVICE consent based
                        // on the current USER consent level (or the purpose default).
                        LoggingMetaTags.upsx.let { tags ->
                            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                                val message = "Creating device consent for purposeId=${purpose.purposeId}"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d(TAG, tags)) {
                                        adapter.d(TAG, tags.distinct(), message)
                                    }
                                }
                            }
                        }
                        // Here the value comes from the server USER consent fetched earlier. When
                        // neither consent exists, both saves use purpose.defaultConsentValue().
                        upsxLib.saveConsent(
                            Consent(
                                type = ConsentType.DEVICE,
                                purposeID = purpose.purposeId,
                                doesConsent = consentUser?.doesConsent ?: purpose.defaultConsentValue(),
                                consentDate = Date(),
                                setByUser = false,
                            ),
                            hasSubscription = appStateRepository.awaitActivation().hasSubscriptions(),
                        )
                    }
                }

                // For these purposes the system setting decides the value, and server USER
                // consents are neither read nor created.
                Purpose.Permission.LOCATION,
                Purpose.Permission.ADVERTISING,
                Purpose.Permission.ADVERTISING_ANDROID,
                Purpose.Permission.NOTIFICATIONS,
                -> {
                    // The corresponding device setting -- system setting permission, etc.
                    val deviceSettingValue = if (permission == Purpose.Permission.LOCATION) {
                        // Either location level counts as consent. Only a denied location
                        // permission gives false.
                        locationPermissionReader.isAllowAllTheTime || locationPermissionReader.isOnlyWhileInUse
                    } else {
                        // Every non-location permission in this branch, NOTIFICATIONS included,
                        // takes its value from the ads tracking state.
                        adsPermissionReader.isTrackingEnabled()
                    }

                    // The local consent store
                    val consentDevice =
                        upsxLib.getConsent(
                            type = ConsentType.DEVICE,
                            depth = ConsentDepth.SHALLOW,
                            purposeID = purpose.purposeId,
                        ).getOrNull()

                    // Only a missing DEVICE consent or a value that differs from the setting leads
                    // to a save. A matching consent is left untouched, including its date.
                    if (consentDevice == null) {
                        // Nonexistent local consent; save as our new device consent
                        LoggingMetaTags.upsx.let { tags ->
                            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                                val message = "Creating consent for purposeId=${purpose.purposeId}"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d(TAG, tags)) {
                                        adapter.d(TAG, tags.distinct(), message)
                                    }
                                }
                            }
                        }
                        upsxLib.saveConsent(
                            Consent(
                                type = ConsentType.DEVICE,
                                purposeID = purpose.purposeId,
                                doesConsent = deviceSettingValue,
                                consentDate = Date(),
                                setByUser = false,
                            ),
                            hasSubscription = appStateRepository.awaitActivation().hasSubscriptions(),
                        )
                    } else if (consentDevice.doesConsent != deviceSettingValue) {
                        // Existing local consent differs from the system settings value. Update the
                        // value locally to match permission settings.
                        LoggingMetaTags.upsx.let { tags ->
                            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                                val message = "Updating consent for purposeId=${purpose.purposeId}"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d(TAG, tags)) {
                                        adapter.d(TAG, tags.distinct(), message)
                                    }
                                }
                            }
                        }

                        // copy keeps every other field of the stored consent, such as its purpose
                        // ID and type, and replaces only the value, date and setByUser.
                        val consent = consentDevice.copy(
                            doesConsent = deviceSettingValue, // sync with user setting
                            consentDate = Date(),
                            setByUser = if (permission == Purpose.Permission.ADVERTISING || consentDevice.setByUser) {
                                // setByUser never goes from true back to false, and ADVERTISING
                                // always sets it to true. An ADVERTISING_ANDROID update with
                                // setByUser false stays false.
                                true
                            } else {
                                false // updating consent from system settings alone
                            },
                        )

                        // The subscription flag is passed by position here, where the other save
                        // calls name it.
                        upsxLib.saveConsent(
                            consent,
                            appStateRepository.awaitActivation().hasSubscriptions(),
                        )
                    }
                }

                // TOU purposes are only logged. No consent is read or written for them.
                Purpose.Permission.TOU -> {
                    LoggingMetaTags.upsx.let { tags ->
                        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                            val message = "Skipping consent sync for TOU purposeId=${purpose.purposeId}"
                            for (adapter in logger.adapters) {
                                if (adapter.filter.d(TAG, tags)) {
                                    adapter.d(TAG, tags.distinct(), message)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The user type is read again because it may have changed while the purposes were being
        // synced. This read decides whether conflicts are cleared or stored.
        val userType2 = upsxLib.userTypeFlow.firstOrNull()
        // A user who is not registered never keeps conflicts: any stored list is emptied, even one
        // written by an earlier sync.
        if (userType2 != CurrentUserType.Registered) {
            // if there are conflicts currently in AppState, clear them
            val appState = appStateRepository.awaitActivation()
            // Skips the update when the list is already empty, so the app state is not written
            // without need.
            if (appState.privacyConsentConflict.isNotEmpty()) {
                // inspectInfo() is passed along with every app state update made here.
                appStateRepository.update(inspectInfo()) {
                    copy(privacyConsentConflict = persistentListOf())
                }
            }
        } else if (privacyConsentConflicts.isNotEmpty()) {
            // Replaces the stored conflict list with this pass's new conflicts. It runs only when
            // at least one new conflict was found, so an empty pass leaves the stored list as it
            // is.
            appStateRepository.update(inspectInfo()) {
                copy(privacyConsentConflict = privacyConsentConflicts.toPersistentList())
            }
        }

        LoggingMetaTags.upsx.let { tags ->
            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                // Lists only the consent IDs collected in this pass, not the conflicts already
                // held in the app state.
                val message = "synced: signedInNow=$signedInNow conflicts=${privacyConsentConflicts.map { it.consentId }}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        adapter.d(TAG, tags.distinct(), message)
                    }
                }
            }
        }

        // Read a third time, so the next sync compares against the user type at the end of this
        // one. A null read leaves previousUserType null, and the next sync then cannot report a
        // sign-in.
        previousUserType = upsxLib.userTypeFlow.firstOrNull()
    }
}
