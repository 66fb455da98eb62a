/*
 * Persists a user profile in one Android DataStore of ProfileState and serves it through the
 * suspend getters and setters of ProfileDataStore. Every write runs inside datastore.updateData,
 * usually by applying a state-to-state function from a helper such as saveCookiesUpdate, so each
 * change replaces the whole state in one step. Reads wrap datastore.data in a flow type, often
 * passing this instance so the flow can reach the logger and adapters, and then take the first
 * emission. Segments, metrics, entitlements, app partners and the subscription are stored as JSON
 * strings and converted by Moshi adapters that are built lazily on first use.
 */
package com.weather.upsx.internal.repository.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weather.purchases.api.Subscription
import com.weather.upsx.internal.repository.datastore.model.LocalOnlyPreferences
import com.weather.upsx.internal.repository.datastore.model.UserPreferencesLocal
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.upsx.model.Cookies
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.Entitlement
import com.weather.upsx.model.SegmentMetrics
import com.weather.upsx.model.TwcIdResolution
import com.weather.upsx.model.UserDemographics
import com.weather.upsx.model.UserPreferences
import com.weather.upsx.model.UserSegments
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class MainProfileDataStore(
  context: Context,
  internal val logger: Logger,
  moshi: Lazy<Moshi>
) : ProfileDataStore {

    /**
     * The adapters are lazy, so moshi.value is resolved only when the first adapter is needed. The
     * internal adapters can be reached by the flow types that receive this instance.
     */
    internal val segmentsAdapter: JsonAdapter<UserSegments> by lazy {
        moshi.value.adapter(UserSegments::class.java)
    }
    private val segmentMetricsAdapter: JsonAdapter<SegmentMetrics> by lazy {
        moshi.value.adapter(SegmentMetrics::class.java)
    }
    /**
     * A nested parameterized type is needed because the generic arguments of Map and List are
     * erased at runtime. Without it, Moshi could not decode the Entitlement elements inside each
     * list.
     */
    internal val entitlementsAdapter: JsonAdapter<Map<String, List<Entitlement>>> by lazy {
        moshi.value.adapter<Map<String, List<Entitlement>>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, Entitlement::class.java))
        )
    }
    internal val profileSubscriptionAdapter: JsonAdapter<Subscription> by lazy {
        moshi.value.adapter(Subscription::class.java)
    }
    internal val appPartnersAdapter: JsonAdapter<List<AppPartner>> by lazy {
        moshi.value.adapter<List<AppPartner>>(
            Types.newParameterizedType(List::class.java, AppPartner::class.java)
        )
    }
    
    /**
     * Taken lazily from the context extension, so the store is opened on first access and not when
     * the object is constructed.
     */
    internal val datastore: DataStore<ProfileState> by lazy { context.profileDataStore }

    override suspend fun saveAppPartners(appPartners: List<AppPartner>): Result<Unit> {
        logger.d(TAG, LoggingMetaTags.upsx) { "saveAppPartners" }
        // The list is encoded inside the transaction and replaces the stored JSON as a whole.
        // Saving an empty list stores an empty array and does not keep the old partners.
        datastore.updateData {
            it.copy(appPartners = appPartnersAdapter.toJson(appPartners))
        }
        // Success is returned in every case. An exception thrown by updateData propagates to the
        // caller and does not become a failure Result.
        return Result.success(Unit)
    }

    /**
     * first() suspends until the data flow emits, then cancels the collection, so each call reads
     * a single snapshot.
     */
    override suspend fun getAppPartners(): Result<List<AppPartner>> =
        AppPartnersFlow(datastore.data, this).first()

    override suspend fun saveCookies(cookies: Cookies) {
        logger.d(TAG, LoggingMetaTags.upsx) { "saveCookies" }
        datastore.updateData { saveCookiesUpdate(cookies)(it) }
    }

    override suspend fun getCookies(): Cookies =
        MainProfileDataStoreCookiesFlow(datastore.data, this).first()

    override suspend fun saveFcmToken(token: String) {
        logger.d(TAG, LoggingMetaTags.upsx) { "saveFcmToken" }
        datastore.updateData { saveFcmTokenUpdate(token)(it) }
    }

    override suspend fun getFcmToken(): String? =
        MainProfileDataStoreFcmTokenFlow(datastore.data, this).first()

    override suspend fun getEndpointId(): String? =
        MainProfileDataStoreEndpointIdFlow(datastore.data, this).first()

    override suspend fun saveEndpointId(endpointId: String) {
        logger.d(TAG, LoggingMetaTags.upsx) { "saveEndpointId" }
        datastore.updateData { saveEndpointIdUpdate(endpointId)(it) }
    }

    override suspend fun saveTwcId(
        twcId: String,
        expiresAt: String,
        installationId: String,
        isRegistered: Boolean
    ) {
        logger.d(TAG, LoggingMetaTags.upsx) { "saveTwcId" }
        datastore.updateData { c ->
            saveTwcIdUpdate(twcId, expiresAt, installationId, isRegistered)(c)
        }
    }

    override suspend fun getTwcId(): TwcIdResolution? =
        MainProfileDataStoreTwcIdFlow(datastore.data, this).first()

    /**
     * Derived only from the stored cookies. When both idToken and refreshToken are present, the
     * result is Registered. When only idToken is present, it is Unregistered. When idToken is
     * absent, it is Unknown, even if a refreshToken exists.
     */
    override suspend fun getCurrentUserType(): CurrentUserType {
        val cookies = getCookies()

        return when {
            cookies.idToken != null && cookies.refreshToken != null -> CurrentUserType.Registered
            cookies.idToken != null -> CurrentUserType.Unregistered
            else -> CurrentUserType.Unknown
        }
    }

    override suspend fun getPreferencesForUnregisteredUser(): Result<UserPreferencesLocal?> =
        getPreferences(CurrentUserType.Unregistered)

    override suspend fun getPreferencesForRegisteredUser(): Result<UserPreferencesLocal?> =
        getPreferences(CurrentUserType.Registered)

    /**
     * Both public getters go through here, so the user type decides which stored preferences the
     * flow reads.
     */
    private suspend fun getPreferences(userType: CurrentUserType): Result<UserPreferencesLocal?> =
        UserPreferencesFlow(datastore.data, userType, this).first()

    override suspend fun getLocalOnlyPreferencesForUnregisteredUser(): Result<LocalOnlyPreferences> =
        getLocalOnlyPreferences(CurrentUserType.Unregistered)

    override suspend fun getLocalOnlyPreferencesForRegisteredUser(): Result<LocalOnlyPreferences> =
        getLocalOnlyPreferences(CurrentUserType.Registered)

    private suspend fun getLocalOnlyPreferences(userType: CurrentUserType): Result<LocalOnlyPreferences> =
        LocalOnlyPreferencesFlow(datastore.data, this, userType).first()

    override suspend fun getPurchaseToken(): Result<String?> =
        PurchaseTokenFlow(datastore.data, this).first()

    override suspend fun savePreferencesForUnregisteredUser(
        preferences: UserPreferences,
        localOnlyPreferences: LocalOnlyPreferences
    ) {
        savePreferences(preferences, CurrentUserType.Unregistered)
    }

    override suspend fun savePreferencesForRegisteredUser(
        preferences: UserPreferences,
        localOnlyPreferences: LocalOnlyPreferences
    ) {
        savePreferences(preferences, CurrentUserType.Registered)
    }

    private suspend fun savePreferences(
        preferences: UserPreferences,
        userType: CurrentUserType
    ) {
        // The full preferences object is logged at debug level.
        logger.d(TAG, LoggingMetaTags.upsx) { "savePrefs:: userType=$userType prefs=$preferences" }
        logger.d(TAG, LoggingMetaTags.upsx) { "savePrefs:: locationsJSONs=${preferences.locations}, favWeatherComponentsJSONs=${preferences.favoriteWeatherComponents}" }
        // Registered and unregistered preferences are written through the same helper, which uses
        // userType to pick the target.
        datastore.updateData { state ->
            savePreferencesUpdate(userType, preferences)(state)
        }
    }

    override suspend fun getAllConsents(): Result<List<Consent>> =
        ConsentsFlow(datastore.data).first()

    // A failed read of the stored consents yields no consent instead of an error.
    override suspend fun getConsent(type: ConsentType, purposeID: String): Result<Consent?> =
        Result.success(
            getAllConsents().getOrNull()?.firstOrNull { it.type == type && it.purposeID == purposeID }
        )

    override suspend fun saveConsent(consent: Consent) {
        // The set is read and written inside one updateData transaction.
        datastore.updateData { state ->
            val set = state.consents.toMutableSet()
            // The entry with the same type and purposeID is removed first, which turns the add
            // into a replace. A newer consent for that pair therefore replaces the older one, even
            // if other fields differ, instead of sitting beside it.
            set.removeIf { it.type == consent.type && it.purposeID == consent.purposeID }
            set += consent
            saveConsentUpdate(set)(state)
        }
    }

    override suspend fun deleteUserConsents() {
        datastore.updateData { state ->
            val set = state.consents.toMutableSet()
            // Only consents of type USER are dropped, and consents of every other type are kept.
            set.removeIf { it.type == ConsentType.USER }
            deleteUserConsentsUpdate(set)(state)
        }
    }

    override suspend fun getUserDemographics(): Result<UserDemographics> =
        DemographicsResultFlow(datastore.data).first()

    override suspend fun saveUserDemographics(demographics: UserDemographics) {
        datastore.updateData { saveUserDemographicsUpdate(demographics)(it) }
    }

    override suspend fun clear() {
        // Resets the whole state through clearUpdate. The overload below clears only the listed
        // items for one user type.
        datastore.updateData { clearUpdate()(it) }
    }

    override suspend fun clear(
        items: List<ClearableItem>,
        userType: CurrentUserType
    ) {
        logger.i(TAG, LoggingMetaTags.upsx) { "clearing state from datastore: $items, userType:$userType" }
        datastore.updateData { clearItemsUpdate(items, userType)(it) }
    }

    override suspend fun saveSegments(segments: UserSegments): Result<Unit> {
        logger.d(TAG, LoggingMetaTags.upsx) { "saveSegments" }
        // The JSON is built before the transaction, so an encoding failure throws before any write
        // starts.
        val json = segmentsAdapter.toJson(segments)
        datastore.updateData {
            saveSegmentsUpdate(json)(it)
        }
        return Result.success(Unit)
    }

    override suspend fun getSegments(): Result<UserSegments?> {
        logger.d(TAG, LoggingMetaTags.upsx) { "getSegments" }
        val segments =
            SegmentsModelFlow(datastore.data, this).firstOrNull()
        logger.d(TAG, LoggingMetaTags.upsx) { "getSegments returning=$segments" }
        return Result.success(segments)
    }

    override suspend fun deleteSegments(segmentIds: List<String>): Result<Unit> {
        // The read, the filter and the write all happen in one transaction. Because updateData
        // serializes updates, a concurrent segment save cannot slip in between the read and the
        // write.
        datastore.updateData { state ->
            val segmentsJson = state.segments
            logger.d(TAG, LoggingMetaTags.upsx) { "delete segments segmentsJson=$segmentsJson deleteKeys=$segmentIds" }
            segmentsJson?.let {
                // If nothing is stored, or fromJson returns null, control falls through and the
                // state is returned unchanged.
                val segments = segmentsAdapter.fromJson(segmentsJson)
                segments?.let {
                    val segsBeforeDelete = segments.submitted
                    logger.d(TAG, LoggingMetaTags.upsx) { "delete segments submittedSegmentsBeforeDelete=$segsBeforeDelete" }
                    // Only the submitted list is filtered, by id. For example, submitted ids a, b
                    // and c with segmentIds [b] leave a and c. All other fields of the segments
                    // are copied as they were.
                    val segsAfterDelete = segsBeforeDelete.filterNot { segmentIds.contains(it.id) }
                    logger.d(TAG, LoggingMetaTags.upsx) { "delete segments submittedSegmentsAfterDelete=$segsAfterDelete" }
                    val newSegments = segmentsAdapter.toJson(segments.copy(submitted = segsAfterDelete))
                    // The labeled return leaves the updateData lambda with the new state. It does
                    // not return from deleteSegments.
                    return@updateData state.copy(segments = newSegments)
                }
            }
            state
        }
        return Result.success(Unit)
    }

    override suspend fun saveSegmentMetrics(segmentMetrics: SegmentMetrics): Result<Unit> {
        logger.d(TAG, LoggingMetaTags.upsx) { "saveSegmentMetrics" }
        val json = segmentMetricsAdapter.toJson(segmentMetrics)
        datastore.updateData { saveSegmentMetricsUpdate(json)(it) }
        return Result.success(Unit)
    }

    override suspend fun getSegmentMetrics(): Result<SegmentMetrics?> {
        logger.d(TAG, LoggingMetaTags.upsx) { "getSegmentMetrics" }
        // A missing metrics string maps to null without calling the adapter.
        val metrics = datastore.data.map { state -> state.segmentMetrics?.let { segmentMetricsAdapter.fromJson(it) } }.firstOrNull()
        logger.d(TAG, LoggingMetaTags.upsx) { "getSegmentMetrics returning=$metrics" }
        return Result.success(metrics)
    }

    override suspend fun saveEntitlements(productName: String, entitlements: List<Entitlement>): Result<Unit> {
        logger.d(TAG, LoggingMetaTags.upsx) { "saveEntitlements:: productName=$productName, entitlements=$entitlements" }
        datastore.updateData { state ->
            val currentMap = EntitlementsFlow(flowOf(state), this).firstOrNull()?.toMutableMap() ?: mutableMapOf()
            // Only this product's list is replaced. For example, starting from A=[x], saving B=[y]
            // gives A=[x], B=[y]. Saving A=[z] after that gives A=[z], B=[y].
            currentMap[productName] = entitlements
            val json = entitlementsAdapter.toJson(currentMap)
            logger.d(TAG, LoggingMetaTags.upsx) { "saveEntitlements:: updatedMap=$currentMap, updatedJson=$json" }
            saveEntitlementsUpdate(json)(state)
        }
        return Result.success(Unit)
    }
    
    override suspend fun getEntitlements(productName: String): Result<List<Entitlement>> {
        logger.d(TAG, LoggingMetaTags.upsx) { "getEntitlements:: productName=$productName" }
        // The collector receives the outer FlowCollector and emits into it for productName.
        // first() then takes the first emitted list and cancels the collection of datastore.data.
        val entitlements = flow { datastore.data.collect(EntitlementsFlowCollector(this, this@MainProfileDataStore, productName)) }.first()
        logger.d(TAG, LoggingMetaTags.upsx) { "getEntitlements:: returning=$entitlements" }
        return Result.success(entitlements)
    }

    override suspend fun savePurchaseToken(token: String?) {
        // The token parameter is nullable, and a null is handed to the update helper as it is.
        datastore.updateData { savePurchaseTokenUpdate(token)(it) }
    }
    
    override suspend fun saveSubscription(profileSubscription: Subscription) {
        logger.d(TAG, LoggingMetaTags.upsx) { "saveProfileSubscription" }
        datastore.updateData {
            // The subscription is encoded inside the transaction and overwrites any previously
            // stored JSON.
            it.copy(profileSubscription = profileSubscriptionAdapter.toJson(profileSubscription))
        }
    }

    override suspend fun getSubscription(): Result<Subscription?> =
        SubscriptionResultFlow(datastore.data, this).first()

    override suspend fun saveAccountType(accountType: AccountType) {
        datastore.updateData { saveAccountTypeUpdate(accountType)(it) }
    }

    override suspend fun getAccountType(): Result<AccountType> =
        AccountTypeFlow(datastore.data).first()

    companion object {
        // Log tag passed to every logger call in this class.
        const val TAG = "MainProfileDataStore"
    }
}
