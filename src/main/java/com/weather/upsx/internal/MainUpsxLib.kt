/*
 * Implements UpsxLib by forwarding most calls to ProfileRepository, and adds its own logic only in
 * a few places. Preference reads, saves and updates are gated on the foreground state, and
 * updatePreferences serialises its read-modify-write under a mutex. A single timestamp is shared
 * by the login, register, logout and changePassword paths and updateDemographics: logins push a
 * demographics refresh back by five minutes, while logout and password changes clear it so the
 * next refresh runs at once. Pre-logout hooks are collected and run before the repository logout.
 * App partner syncing and location-based alert unsubscription merge or filter data locally before
 * calling the repository.
 */
package com.weather.upsx.internal

import com.weather.purchases.api.Subscription
import com.weather.upsx.ForegroundStateProvider
import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.UpsxDebugClient
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.internal.repository.asProfileException
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionResult
import com.weather.upsx.model.AlertSubscriptionUpdate
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.Assets
import com.weather.upsx.model.AvailablePartner
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentDepth
import com.weather.upsx.model.ConsentType
import com.weather.upsx.model.Cookies
import com.weather.upsx.model.Coordinate
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.Entitlement
import com.weather.upsx.model.Gender
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.PartnerCode
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.SegmentMetrics
import com.weather.upsx.model.SegmentValue
import com.weather.upsx.model.TwcIdResolution
import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload
import com.weather.upsx.model.UserChangedEvent
import com.weather.upsx.model.UserDemographics
import com.weather.upsx.model.UserPreferences
import com.weather.upsx.model.UserSegments
import com.weather.util.logging.Logger
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MainUpsxLib(
    private val profileRepository: ProfileRepository,
    private val logger: Logger,
    private val foregroundStateProvider: ForegroundStateProvider,
) : UpsxLib {
    /**
     * Epoch milliseconds of the last demographics refresh or successful login. Zero means
     * updateDemographics will run on its next call, because any current time is at least 0 plus
     * the five-minute rate.
     */
    private var forceUpdateDemographicsStartTime: Long = 0L
    /**
     * 5 minutes is 300,000 ms, the minimum gap updateDemographics keeps between two repository
     * fetches.
     */
    private val forceUpdateDemographicsRate: Long = TimeUnit.MINUTES.toMillis(5L)
    /**
     * Only updatePreferences takes this lock. Direct getPreferences and savePreferences calls do
     * not wait for it.
     */
    private val preferenceMutex: Mutex = Mutex()

    /** Hooks registered to run before logout. */
    private val preLogoutHooks: MutableList<suspend () -> Unit> = mutableListOf()

    override suspend fun assignPartnerCode(partner: String): Result<PartnerCode> =
        profileRepository.assignPartnerCode(partner)

    override suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
    ): Result<Unit> {
        // The timestamp is cleared before the repository call, whatever its result, so the next
        // updateDemographics fetches right away.
        forceUpdateDemographicsStartTime = 0L
        return profileRepository.changePassword(
            old = oldPassword,
            newPassword = newPassword,
        )
    }

    override suspend fun createRoutine(payload: RoutinePayload): Result<RoutinePayload> =
        profileRepository.createRoutine(payload)

    override suspend fun deleteAlertsDeviceAddress(): Result<Unit> =
        profileRepository.deleteAlertsDeviceAddress()

    override suspend fun deleteRoutine(routineId: String): Result<Unit> =
        profileRepository.deleteRoutine(routineId)

    override suspend fun deleteSegments(segmentKeys: List<String>): Result<Unit> =
        profileRepository.deleteSegments(segmentKeys)

    override suspend fun deleteSessionScopedData() {
        profileRepository.deleteSessionScopedData()
    }

    /**
     * Declared with an UpsxDebugClient receiver, so it can only be called where such a receiver is
     * in scope. The same holds for the other debug-receiver members below.
     */
    override suspend fun UpsxDebugClient.expireAccessTokenCookie(): Result<Unit> =
        profileRepository.expireAccessTokenCookie()

    override suspend fun UpsxDebugClient.expireRefreshTokenCookie(): Result<Unit> =
        profileRepository.expireRefreshTokenCookie()

    override suspend fun clear() {
        profileRepository.clear()
    }

    override suspend fun forceRefresh(): Result<Unit> {
        return profileRepository.forceRefresh()
    }

    override suspend fun getAlertsDeviceAddress(): Result<String> {
        return profileRepository.getAlertsDeviceAddress()
    }

    override suspend fun getAllAlertSubscriptions(): Result<List<AlertSubscription>> {
        return profileRepository.getAllAlertSubscriptions()
    }

    override
    val allAlertSubscriptionsFlow: Flow<List<AlertSubscription>>
        get() = profileRepository.allAlertSubscriptionsFlow

    override val allConsentsFlow: Flow<List<Consent>>
        get() = profileRepository.allConsentsFlow

    override
    val allRoutinesFlow: Flow<List<RoutinePayload>>
        get() = profileRepository.allRoutinesFlow

    override suspend fun getAppPartners(): Result<List<AppPartner>> {
        return profileRepository.getAppPartners()
    }

    override suspend fun getAssets(): Result<Assets> {
        return profileRepository.getAssets()
    }

    override val availablePromotionPartnerFlow: Flow<AvailablePartner?>
        get() = profileRepository.availablePartnerFlow


    override suspend fun getCachedTwcId(): TwcIdResolution {
        return profileRepository.getCachedTwcId()
    }

    override suspend fun getConsent(
        type: ConsentType,
        depth: ConsentDepth,
        purposeID: String
    ): Result<Consent> {
        return profileRepository.getConsent(type, depth, purposeID)
    }


    override suspend fun getCookies(): Result<Cookies> {
        return profileRepository.getCookies()
    }

    override suspend fun getEndpointId(): Result<String?> {
        val result = profileRepository.getEndpointId()
        // Re-wrap the repository result into a new success or failure.
        return if (result.isSuccess) {
            // getOrThrow cannot throw here, because the success check above guarantees a value.
            Result.success(result.getOrThrow())
        } else {
            // The non-null assertion holds because a failed Result always carries an exception.
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun getEntitlements(): Result<List<Entitlement>> {
        return profileRepository.getEntitlements()
    }

    override suspend fun UpsxDebugClient.getLocalConsents(): Result<List<Consent>> {
        return profileRepository.getLocalConsents()
    }

    override suspend fun getMapLayerOrder(): Result<List<String>> {
        return profileRepository.getMapLayerOrder()
    }

    override suspend fun getPartnerAvailability(partner: String): Result<AvailablePartner> {
        return profileRepository.getPartnerAvailability(partner)
    }

    override val partnerPromotionCodeFlow: Flow<PartnerCode?>
        get() = profileRepository.partnerCodeFlow

    /**
     * The foreground flag is read once, at the moment of the call, from the provider's StateFlow
     * value. It is not observed for later changes.
     */
    override suspend fun getPreferences(userType: CurrentUserType?): Result<UserPreferences> {
        // Check if we're in foreground - preferences are only fetched in foreground
        if (!foregroundStateProvider.isInForeground.value) {
            logger.d("MainUpsxLib", LoggingMetaTags.upsx) { "getPreferences skipped - app is in background" }
            // A background call returns a failure without reading, so getOrNull() gives null as for a
            // user with no stored preferences.
            return Result.failure(IllegalStateException("getPreferences skipped - app is in background"))
        }

        // A null userType selects the repository's parameterless overload, and any other value is
        // passed through to the typed overload. updatePreferences relies on the null path.
        return when (userType) {
            null -> {
                // No user type given - use the repository's default
                profileRepository.getPreferences()
            }
            else -> {
                profileRepository.getPreferences(userType)
            }
        }
    }

    override suspend fun getProfileSubscription(): Result<Subscription> {
        return profileRepository.getProfileSubscription()
    }

    override suspend fun getPurchaseToken(): Result<List<String>> {
        return profileRepository.getPurchaseToken()
    }

    override suspend fun UpsxDebugClient.getRemoteConsents(): Result<List<Consent>> {
        return profileRepository.getRemoteConsents()
    }

    override suspend fun getRoutine(routineId: String): Result<RoutinePayload> {
        return profileRepository.getRoutine(routineId)
    }


    // //////////////////////////////////////////////////////////////////////
    // Override public interface operations
    // //////////////////////////////////////////////////////////////////////

    override suspend fun getRoutines(): Result<List<RoutinePayload>> = profileRepository.getRoutines()

    override suspend fun getSegmentMetrics(remotePull: Boolean): Result<SegmentMetrics> = profileRepository.getSegmentMetrics(remotePull)

    override val segmentMetricsFlow: Flow<SegmentMetrics> get() = profileRepository.segmentMetricsFlow

    override suspend fun getSegments(remotePull: Boolean): Result<UserSegments> = profileRepository.getSegments(remotePull)

    override val segmentsFlow: Flow<UserSegments> get() = profileRepository.segmentsFlow

    override val subscriptionFlow: Flow<Subscription> get() = profileRepository.subscriptionFlow

    override val subscriptionFlowCache: Flow<Subscription> get() = profileRepository.subscriptionCache

    override val subscriptionResolutions: Flow<SubscriptionResolution> get() = profileRepository.subscriptionResolutions

    override val userChangesFlow: Flow<UserChangedEvent> get() = profileRepository.userChangesFlow

    override suspend fun getUserConsents(): Result<List<Consent>> = profileRepository.getUserConsents()

    override val userTypeFlow: Flow<CurrentUserType> get() = profileRepository.userTypeFlow

    override suspend fun hasAccessTokenLifeReachedProportion(proportion: Double): Result<Boolean> = profileRepository.hasAccessTokenLifeReachedProportion(proportion)
    override suspend fun hasIdTokenLifeReachedProportion(proportion: Double): Result<Boolean> = profileRepository.hasIdTokenLifeReachedProportion(proportion)
    override suspend fun hasRefreshTokenLifeReachedProportion(proportion: Double): Result<Boolean> = profileRepository.hasRefreshTokenLifeReachedProportion(proportion)
    override suspend fun hasTokenLifeReachedProportion(tokenName: String, proportion: Double): Result<Boolean> = profileRepository.hasTokenLifeReachedProportion(tokenName, proportion)

    /**
     * Logs first and then initialises the repository. This is the only non-suspending entry point
     * besides hook registration.
     */
    override fun init() {
        logger.d(TAG, LoggingMetaTags.upsx) { "init" }
        profileRepository.init()
    }

    override suspend fun logInWithGoogle(token: String, promotionPartner: String?): Result<Unit> {
        // The timestamp is set only on success, which delays the next demographics fetch by five
        // minutes. A failed login leaves it unchanged.
        return profileRepository.logInWithGoogle(token, promotionPartner).onSuccess {
            forceUpdateDemographicsStartTime = System.currentTimeMillis()
        }
    }

    override suspend fun loginRegisteredUser(email: String, password: String): Result<Unit> {
        // Same timing rule as the Google login: a success at time T suppresses updateDemographics
        // until T plus 300,000 ms.
        return profileRepository.loginRegistered(email, password).onSuccess {
            forceUpdateDemographicsStartTime = System.currentTimeMillis()
        }
    }

    override suspend fun loginUnregisteredUser(force: Boolean): Result<Unit> {
        // Unregistered logins do not touch the demographics timestamp.
        return profileRepository.loginUnRegistered(force)
    }

    override suspend fun logout(logoutReason: LogoutReason): Result<Unit> {
        // Cleared before the hooks run, so even a logout whose repository call fails allows an
        // immediate demographics fetch afterwards.
        forceUpdateDemographicsStartTime = 0L
        // A failing hook is logged and does not stop the logout.
        preLogoutHooks.forEach { hook ->
            try {
                // Hooks run one after another in registration order, each awaited before the next
                // starts, and all of them before the repository logout.
                hook.invoke()
            } catch (e: Throwable) {
                // The catch takes every Throwable, so this rethrows when the coroutine has been
                // cancelled. Cancellation therefore ends the logout instead of being logged as a
                // hook failure.
                currentCoroutineContext().ensureActive()
                logger.w("MainUpsxLib", LoggingMetaTags.upsx) { "Pre-logout hook failed: ${e.message}" }
            }
        }
        // The repository result is returned unchanged. Hook failures never appear in it.
        return profileRepository.logout(logoutReason)
    }

    override suspend fun migrateUserLoginData(
        endpointId: String?,
        cookies: Cookies,
        function: suspend () -> Unit,
    ): Result<Unit> {
        return profileRepository.migrateUserLoginData(endpointId, cookies, function)
    }

    override suspend fun reauthorize(password: String): Result<Unit> {
        return profileRepository.reauthorize(password)
    }

    override suspend fun registerNewUser(
        email: String,
        password: String,
        firstName: String?,
        gender: Gender,
        partner: String?,
    ): Result<Unit> {
        // As with logins, a successful registration starts the five-minute window during which
        // updateDemographics does nothing.
        return profileRepository.register(
            email,
            password,
            firstName,
            gender,
            partner,
        ).onSuccess { forceUpdateDemographicsStartTime = System.currentTimeMillis() }
    }

    /**
     * Hooks are appended and kept for every later logout. Registering the same hook twice makes it
     * run twice.
     */
    override fun registerPreLogoutHook(hook: suspend () -> Unit) {
        preLogoutHooks.add(hook)
    }

    override suspend fun requestPasswordForgottenEmail(email: String): Result<Unit> =
        profileRepository.requestPasswordForgottenEmail(email)

    override suspend fun resolveSubscriptionAuthoritatively(): SubscriptionResolution =
        profileRepository.resolveSubscriptionAuthoritatively()

    override suspend fun resolveTwcId(installationId: String): Result<TwcIdResolution> =
        profileRepository.resolveTwcId(installationId)

    override suspend fun saveAppPartners(partners: List<AppPartner>): Result<Unit> {
        // An empty local list returns success without contacting the repository at all.
        if (partners.isEmpty()) {
            logger.d(TAG, LoggingMetaTags.upsx) { "syncAppPartners:: local partners is empty - nothing to do" }
            return Result.success(Unit)
        }

        val serverPartnersResult = profileRepository.getAppPartners()
        logger.d(TAG, LoggingMetaTags.upsx) { "syncAppPartners:: local partners=$partners, server partners result=$serverPartnersResult" }
        if (serverPartnersResult.isFailure) {
            // A failed server read ends the sync, and its failure is returned through
            // asProfileException with this message.
            return serverPartnersResult.asProfileException("Unable to getAppPartners to syncAppPartners")
        }

        val serverPartners = checkNotNull(serverPartnersResult.getOrNull())
        // Membership uses AppPartner equality. A local partner whose name matches a server entry
        // but whose other fields differ counts as changed.
        val newOrChangedLocals = partners.filter { partner -> !serverPartners.contains(partner) }
        logger.d(TAG, LoggingMetaTags.upsx) { "syncAppPartners::server partners=$serverPartners, new/changed locals=$newOrChangedLocals" }

        // When every local partner already appears on the server, nothing is written, even if the
        // server holds extra partners.
        if (newOrChangedLocals.isEmpty()) {
            logger.d(TAG, LoggingMetaTags.upsx) { "syncAppPartners:: Partner list from parameter and list from repository matches - nothing to do" }
            return Result.success(Unit)
        }

        // With no server partners the local list is saved as is. Otherwise the merged list goes
        // through the update call.
        val syncResult = if (serverPartners.isEmpty()) {
            profileRepository.saveAppPartners(partners).also {
                if (it.isSuccess) {
                    logger.d(TAG, LoggingMetaTags.upsx) { "syncAppPartners:: save worked." }
                }
            }
        } else {
            // Server partners are kept only when no local partner has exactly the same name. This
            // comparison is case- and whitespace-sensitive, unlike the dedupe below.
            val inServerNotInLocalList = serverPartners.filter { serverPartner ->
                partners.none { localPartner -> localPartner.name == serverPartner.name }
            }
            // Merge local and server-only partners, keeping one per name (case and whitespace ignored)
            val newAppPartners =
                (partners + inServerNotInLocalList).distinctBy { it.name.trim().lowercase() }
            // Locals come first in the merged list, so distinctBy keeps the local entry on a
            // clash. For example, with local [Foo(x)] and server [" foo"(y), Bar], " foo" survives
            // the exact-name filter but is dropped by the normalised dedupe, so [Foo(x), Bar] is
            // sent.
            profileRepository.updateAppPartners(newAppPartners)
        }
        logger.d(TAG, LoggingMetaTags.upsx) { "syncAppPartners:: syncResult=$syncResult" }
        if (syncResult.isFailure) {
            // Save and update failures are wrapped the same way, with one message used for both
            // branches.
            return syncResult.asProfileException("Unable to updateAppPartners to syncAppPartners")
        }
        return Result.success(Unit)
    }

    override suspend fun saveConsent(consent: Consent, hasSubscription: Boolean): Result<Unit> {
        // With an active subscription the sale-of-data consent is always saved as not allowed
        val modifiedConsent = if (hasSubscription) {
            // Only the pair of hasSubscription true and this purpose changes anything. With
            // hasSubscription false, a sale-of-data consent with doesConsent true is saved
            // unchanged.
            if (consent.purposeID == "sale-of-data") {
                // The consent flag is forced false. Every other field of the consent is kept as
                // given.
                consent.copy(doesConsent = false)
            } else consent
        } else consent

        return profileRepository.saveConsent(consent = modifiedConsent)
    }

    override suspend fun savePreferences(preferences: UserPreferences): Result<Unit> {
        // Unlike getPreferences, a background call here reports success without saving, so callers
        // cannot tell a skipped save from a real one.
        return when (foregroundStateProvider.isInForeground.value) {
            false -> {
                // mName holds the same text as TAG, so these log lines carry the same tag as the
                // rest of the class.
                logger.d(mName, LoggingMetaTags.upsx) {
                    "savePreferences skipped - app is in background"
                }
                Result.success(Unit)
            }
            true -> profileRepository.savePreferences(preferences = preferences)
        }
    }

    override suspend fun saveSegments(segments: List<SegmentValue>): Result<Unit> {
        return profileRepository.saveSegments(segments = segments)
    }

    override suspend fun saveUserDemographics(
        demographics: UserDemographics,
        updateRemote: Boolean
    ): Result<Unit> {
        return profileRepository.saveUserDemographics(
            demographics = demographics,
            updateRemote = updateRemote,
        )
    }

    override suspend fun setMapLayerOrder(order: List<String>): Result<Unit> {
        return profileRepository.setMapLayerOrder(order = order)
    }

    /**
     * The per-subscription outcomes come back as a list of AlertSubscriptionResult inside one
     * Result. The outer Result failing means the call as a whole failed.
     */
    override suspend fun subscribeAlerts(alertSubscriptions: List<AlertSubscription>): Result<List<AlertSubscriptionResult>> {
        return profileRepository.subscribeAlerts(alertSubscriptions = alertSubscriptions)
    }

    override suspend fun subscribeFlightReminder(leadHours: List<Int>): Result<String> {
        return profileRepository.subscribeFlightReminder(leadHours = leadHours)
    }

    override suspend fun subscribeRoutineNotification(routineId: String) : Result<String> {
        return profileRepository.subscribeRoutineNotification(routineId = routineId)
    }

    override suspend fun syncAlertsDeviceAddress(): Result<Unit> = profileRepository.syncAlertsDeviceAddress()

    override suspend fun syncDeviceEntitlementToUpsx(): Result<Subscription> =
        profileRepository.syncDeviceEntitlementToUpsx()

    override suspend fun unsubscribeAlerts(alertIds: List<String>): Result<Unit> =
        profileRepository.unsubscribeAlerts(alertIds)

    override suspend fun unsubscribeAlertsForLocation(
        locationCoordinate: Coordinate,
        alertsSubsResult: Result<List<AlertSubscription>>?
    ): Result<Unit> =
        try {
            // A provided result is used as-is; otherwise all subscriptions are fetched.
            val alertSubs = checkNotNull(
                (alertsSubsResult ?: profileRepository.getAllAlertSubscriptions())
                    .also { if (it.isFailure) return it.asProfileException("Error getting all alert subscriptions") }
                    .getOrNull()
            )
                .filter { alertSub -> locationCoordinate.isEquivalentTo(alertSub.target?.latlon) }
                .ifEmpty { return Result.success(Unit) }
            // A matched subscription without an id throws IllegalStateException here. The catch
            // below turns it into a failed Result.
            val alertsSubIds = alertSubs.map { checkNotNull(it.id) }
            profileRepository.unsubscribeAlerts(alertsSubIds)
                .also { if (it.isFailure) return it.asProfileException("Error deleting alert subs for location") }
            Result.success(Unit)
        } catch (t: Throwable) {
            // Rethrows when the coroutine has been cancelled, so cancellation is not turned into a
            // failed Result.
            coroutineContext.ensureActive()
            // Any other throwable, including those from checkNotNull or the repository, is
            // returned as a failure labelled with the function name.
            Result.failure(t.asProfileException("unsubscribeAlertsForLocation"))
        }

    override suspend fun unsubscribeAllRoutineNotifications(): Result<Unit> =
        profileRepository.unsubscribeAllRoutineNotifications()

    override suspend fun updateAlertSubscription(update: AlertSubscriptionUpdate): Result<Unit> =
        profileRepository.updateAlertSubscription(update)

    override suspend fun updateAlertsDeviceLocation(location: Coordinate): Result<Unit> =
        profileRepository.updateAlertsDeviceLocation(location)

    // Refreshes demographics at most once per forceUpdateDemographicsRate milliseconds.
    override suspend fun updateDemographics() {
        val currentTimeMillis = System.currentTimeMillis()
        // For example, after a login at 1,000,000 ms, calls before 1,300,000 ms do nothing and a
        // call at 1,300,000 ms fetches. After a logout the stored 0 makes the next call fetch at
        // once.
        if (currentTimeMillis >= forceUpdateDemographicsStartTime + forceUpdateDemographicsRate) {
            // The timestamp advances before the fetch, and the fetch's result is discarded. A
            // failed fetch still blocks retries for five minutes, and an overlapping call made
            // during the fetch is skipped.
            forceUpdateDemographicsStartTime = currentTimeMillis
            profileRepository.getUserDemographics()
        }
    }

    override suspend fun updatePreferences(update: (UserPreferences) -> UserPreferences): Result<Unit> {
        // A background call returns success without reading or writing, matching savePreferences
        // rather than the failure getPreferences gives.
        if (!foregroundStateProvider.isInForeground.value) {
            logger.d(TAG, LoggingMetaTags.upsx) { "updatePreferences skipped - app is in background" }
            return Result.success(Unit)
        }
        // The lock covers the whole read-compare-save sequence, so two concurrent
        // updatePreferences calls do not interleave their reads and saves.
        return preferenceMutex.withLock {
            // The parameterless call passes a null userType, so the repository's default
            // preferences are read. Because getPreferences re-checks the foreground state, going
            // to background after the check above makes it fail, and that failure is returned.
            getPreferences().fold(
                onSuccess = { currentPreferences ->
                    val newPreference = update(currentPreferences)
                    if (newPreference == null || newPreference == currentPreferences) {
                        Result.success(Unit)
                    } else {
                        // savePreferences re-checks the foreground state too. A switch to
                        // background at this point yields success with nothing written.
                        savePreferences(newPreference)
                    }
                },
                onFailure = { error ->
                    Result.failure(error)
                },
            )
        }
    }

    override suspend fun updateRoutine(
        routineId: String,
        payload: RoutinePayload,
    ): Result<RoutinePayload> = profileRepository.updateRoutine(routineId, payload)

    override suspend fun updateSubscriptionsPreferences(updateSubscriptionPreferencesPayload: UpdateSubscriptionPreferencesPayload): Result<Unit> {
        return profileRepository.updateSubscriptionsPreferences(updateSubscriptionPreferencesPayload)
    }

    override val userDemographicsFlow: Flow<UserDemographics?>
        get() = profileRepository.userDemographicsFlow

    companion object {
        /**
         * Holds the same text as the literal compared in saveConsent.
         */
        const val SALE_OF_DATA = "sale-of-data"
        /**
         * TAG and mName carry the same value. Both are used as the log tag in this class.
         */
        const val TAG = "MainUpsxLib"
    

        const val mName: String = "MainUpsxLib"
    }
}
