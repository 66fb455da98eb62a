/*
 * Keeps the UPSX user state (tokens, cookie, consents, preferences, premium status, subscription
 * receipt, demographics, uuid, notifications and alerts) in three config namespaces: upsxData,
 * upsxNotifications and upsxAlerts. Reads go through dataOrDefault, so callers get a default
 * object instead of null when nothing is stored. Most writes use edit with a copy-on-write lambda
 * over the current value, while a few read a snapshot first and then store the whole object again
 * with a put call. Token values are taken from the separately configured cookie list, so setTokens
 * must run after those cookies are in config.
 */
package com.weather.Weather.upsx.repository

import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.ups.UpsxConsent
import com.weather.Weather.ups.UpsxCookie
import com.weather.Weather.ups.UpsxData
import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.ups.UpsxTokens
import com.weather.Weather.upsx.UpsxAlertType
import com.weather.Weather.upsx.net.PremiumStatus
import com.weather.Weather.upsx.net.SubscriptionReceipt
import com.weather.Weather.upsx.net.toLocalSubscriptionReceipt
import com.weather.Weather.upsx.net.toUpsxPremiumStatus
import com.weather.config.ConfigProvider
import com.weather.config.ConfigProviderFactory
import com.weather.dal2.locations.ReadonlySavedLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * Both dependencies have defaults, so production code can construct it with no arguments while
 * tests can pass their own config namespace and uuid source.
 */
internal class DefaultUpsxStore constructor(
    private val config: ConfigProvider.UpsxNamespace = ConfigProviderFactory.getConfigProvider().upsx,
    private val uuidGenerator: UuidGenerator = UuidGenerator()
) : UpsxStore {
    companion object {
        const val TAG = "BasicUpsxStore"
    }

    /**
     * Re-read from config on every access, so cookie lookups always see the latest stored cookie
     * config and nothing is cached here.
     */
    private val cookiesList: List<UpsxCookie>
        get() {
            return config.upsxCookieConfig.dataOrDefault().cookies
        }

    /**
     * The clear methods for receipt, premium status and demographics delegate to their save
     * methods with null, which makes the stored field null.
     */
    override fun clearLocalSubscriptionReceipt() {
        saveLocalSubscriptionReceipt(null)
    }

    override fun clearPremiumStatus() {
        savePremiumStatus(null)
    }

    /**
     * Tokens are reset to a default UpsxTokens instance rather than null, so getUpsxTokens never
     * returns null after clearing.
     */
    override fun clearTokens() {
        config.upsxData.edit { it.copy(tokens = UpsxTokens()) }
    }

    override fun clearUpsxDemographicData() {
        saveUpsxDemographicData(null)
    }

    fun clearUpsxUuid() {
        config.upsxData.edit { it.copy(uuid = null) }
    }

    override fun cookieExists(id: String): Boolean {
        return cookiesList.any { it.key == id }
    }

    /**
     * Removes every stored alert with this id, including copies saved for different coordinates.
     * An unknown id leaves the list unchanged.
     */
    override fun deleteAlert(alertId: String) {
        config.upsxAlerts.edit { it.copy(alerts = it.alerts.filterNot { alert -> alert.alertId == alertId }) }
    }

    override fun deleteCookie() {
        config.upsxData.edit { it.copy(cookie = null) }
    }

    /**
     * Only the enabled flag changes. Entries stay in the list, so a disabled notification can
     * still be found by id or type.
     */
    override fun disableNotification(notificationId: String) {
        config.upsxNotifications.edit {
            it.copy(notifications = it.notifications.map { upsxNotification ->
                if (upsxNotification.notificationId == notificationId) {
                    upsxNotification.copy(enabled = false)
                } else upsxNotification
            })
        }
    }

    /**
     * Follow-me notifications are skipped even when their locationId matches. The returned list
     * holds the disabled copies made inside the edit lambda.
     */
    override fun disableNotificationsForFixedLocation(location: ReadonlySavedLocation): List<UpsxNotification> {
        val disabledNotifications = mutableListOf<UpsxNotification>()
        config.upsxNotifications.edit {
            it.copy(notifications = it.notifications.map { upsxNotification ->
                if (upsxNotification.locationId == location.locationKey && !upsxNotification.isFollowMe) {
                    upsxNotification.copy(enabled = false).also { disabledNotifications.add(it) }
                } else upsxNotification
            })
        }
        return disabledNotifications
    }

    /**
     * Unlike the fixed-location variant, this matches by type alone, so follow-me notifications of
     * the type are disabled too. Entries that were already disabled are also included in the
     * returned list.
     */
    override fun disabledNotificationsOfType(type: UpsxAlertType): List<UpsxNotification> {
        val disabledNotifications = mutableListOf<UpsxNotification>()
        var upsxNotifications = config.upsxNotifications.dataOrDefault()
        val notifications = upsxNotifications.notifications.map { upsxNotification ->
            if (upsxNotification.typeId == type.id) {
                upsxNotification.copy(enabled = false).also { disabledNotifications.add(it) }
            } else upsxNotification
        }
        upsxNotifications = upsxNotifications.copy(notifications = notifications)
        config.putUpsxNotifications(upsxNotifications)
        return disabledNotifications
    }

    override fun findNotification(location: ReadonlySavedLocation?, alertType: UpsxAlertType, isFollowMe: Boolean): UpsxNotification? {
        // Matching relies on UpsxNotification equality against this comparison instance, not on
        // notification ids. A null location passes a null key and a null city.
        val lookingFor = UpsxNotification.forComparison(location?.locationKey, location?.city, alertType.id, isFollowMe)
        val found = config.upsxNotifications.dataOrDefault().notifications.find { it == lookingFor }
        LogUtil.d(
            TAG,
            LoggingMetaTags.TWC_ALERTS,
            "findNotification:: lookingFor=%s, found=%s",
            lookingFor,
            found
        )
        return found
    }

    override fun findNotification(notificationId: String): UpsxNotification? {
        return config.upsxNotifications.dataOrDefault().notifications.find { it.notificationId == notificationId }
    }

    override fun findNotificationsOfType(alertType: UpsxAlertType): List<UpsxNotification> {
        val typeId = alertType.id
        val upsxNotifications = config.upsxNotifications.dataOrDefault().notifications
        return upsxNotifications.filter { it.typeId == typeId }
    }

    /**
     * The three token getters map a missing token to an empty string, so callers should test for
     * emptiness rather than for null.
     */
    override fun getAccessToken(): String {
        return getUpsxTokens().accessToken ?: ""
    }

    override fun getAlerts(): List<BaseAlertMessage> {
        // The filter only affects what is returned; expired alerts stay stored until the next
        // saveAlert prunes them. An alert whose expirationGmt equals now is already treated as
        // expired.
        val now = System.currentTimeMillis()
        return config.upsxAlerts.dataOrDefault().alerts.filter { it.expirationGmt > now }
    }

    override fun getConsents(): List<UpsxConsent> {
        return getUpsxData().consents
    }

    override fun getCookie(): String? {
        return config.upsxData.dataOrDefault().cookie
    }

    override fun getCookieExpiration(id: String): String? {
        val cookie =
            cookiesList.find { it.key == id }
        // The cookie's "Expires" attribute is returned as its raw string value. The result is null
        // when either the cookie or that attribute is missing.
        return cookie?.attributes?.find { it.key == "Expires" }?.value
    }

    override fun getIdToken(): String {
        return getUpsxTokens().idToken ?: ""
    }

    /**
     * Converts the stored receipt back into the network SubscriptionReceipt field by field. It
     * returns null when no receipt has been saved.
     */
    override fun getLocalSubscriptionReceipt(): SubscriptionReceipt? {
        return getUpsxData().localSubscriptionReceipt?.let {
            SubscriptionReceipt(
                it.acknowledgementState,
                it.countryCode,
                it.expiryTimeMillis,
                it.kind,
                it.orderId,
                it.priceAmountMicros,
                it.priceCurrencyCode,
                it.purchaseType,
                it.startTimeMillis
            )
        }
    }

    override fun getNotifications(): List<UpsxNotification> {
        return config.upsxNotifications.dataOrDefault().notifications
    }

    override fun getPreferences(): UpsxPreferences {
        return getUpsxData().preferences
    }

    /**
     * Converts the stored premium status back into PremiumStatus field by field, and gives null
     * after clearPremiumStatus.
     */
    override fun getPremiumStatus(): PremiumStatus? {
        return getUpsxData().premiumStatus?.let {
            PremiumStatus(
                it.userId,
                it.purchaseId,
                it.productId,
                it.product,
                it.price,
                it.transactionDateTime,
                it.expirationDateTime,
                it.firstTransactionDateTime,
                it.status,
                it.vendorType,
                it.term,
                it.autoRenew
            )
        }
    }

    override fun getRefreshToken(): String {
        return getUpsxTokens().refreshToken ?: ""
    }

    override fun getUpsxData(): UpsxData {
        return config.upsxData.dataOrDefault()
    }

    override fun getUpsxDemographicData(): UpsxDemographicData? {
        return getUpsxData().upsxDemographicData
    }

    override fun getUpsxTokens(): UpsxTokens {
        return getUpsxData().tokens
    }

    override fun getUpsxUuid(): String {
        val mUpsxData = getUpsxData()
        // Generates and stores a uuid on first access
        return mUpsxData.uuid ?: uuidGenerator.uuid.also {
            // The generated value is written back through a full put of the snapshot read just
            // above. Later calls then return the same uuid until clearUpsxUuid removes it.
            config.putUpsxData(mUpsxData.copy(uuid = it))
        }
    }

    override fun markAlertIdGlanceDeleted(alertId: String) {
        config.upsxAlerts.edit {
            it.copy(alerts = it.alerts.map { upsxAlert ->
                if (upsxAlert.alertId == alertId) upsxAlert.copy(glanceRemoved = true) else upsxAlert
            })
        }
    }

    /**
     * Alerts are matched by typeId. Alerts of other types keep their seen flag unchanged.
     */
    override fun markAlertsOfTypeAsSeen(type: UpsxAlertType) {
        config.upsxAlerts.edit {
            it.copy(alerts = it.alerts.map { upsxAlert ->
                if (upsxAlert.typeId == type.id) upsxAlert.copy(seen = true) else upsxAlert
            })
        }
    }

    override fun markAlertsSeen() {
        config.upsxAlerts.edit {
            it.copy(alerts = it.alerts.map { upsxAlert -> upsxAlert.copy(seen = true) })
        }
    }

    fun removeConsent(purpose: String) {
        config.upsxData.edit { it.copy(consents = it.consents.filter { consent -> consent.purpose != purpose }) }
    }

    override fun saveAlert(alert: BaseAlertMessage) {
        config.upsxAlerts.edit { oldAlerts ->
            // Expired alerts are dropped while saving
            val now = System.currentTimeMillis()
            // Pruning happens inside the same edit, so each save also shrinks storage by removing
            // alerts that have passed their expirationGmt.
            val activeAlerts = oldAlerts.alerts.filter { it.expirationGmt > now }
            // Custom alerts are identified by subscriptionId. All other alerts are identified by
            // alertId plus coordinates, so the same alertId stored at a different lat or lon
            // counts as a separate entry under the predicate at 254.
            if (alert.typeId == UpsxAlertType.CUSTOM.id) {
                oldAlerts.copy(alerts = replaceOrAddWhere(activeAlerts, alert) { it.subscriptionId == alert.subscriptionId })
            } else {
                oldAlerts.copy(alerts = replaceOrAddWhere(activeAlerts, alert) { it.alertId == alert.alertId && it.lon == alert.lon && it.lat == alert.lat })
            }
        }
    }

    /**
     * Consents are keyed by purpose. A consent whose purpose matches an existing one goes to
     * replaceOrAddWhere with that predicate.
     */
    override fun saveConsent(consent: UpsxConsent) {
        config.upsxData.edit { it.copy(consents = replaceOrAddWhere(it.consents, consent) { it.purpose == consent.purpose }) }
    }

    override fun saveCookie(cookie: String) {
        config.upsxData.edit { it.copy(cookie = cookie) }
    }

    override fun saveLocalSubscriptionReceipt(receipt: SubscriptionReceipt?) {
        config.upsxData.edit { it.copy(localSubscriptionReceipt = receipt?.toLocalSubscriptionReceipt()) }
    }

    override fun saveNotification(notification: UpsxNotification) {
        // Follow-me notifications are keyed by type alone, so there is one slot per alert type.
        // Fixed-location ones are keyed by locationId and type. For example, a follow-me
        // notification with typeId 3 only matches other follow-me entries with typeId 3, whatever
        // their location.
        config.upsxNotifications.edit { oldData ->
            if (notification.isFollowMe) {
                oldData.copy(
                    notifications = replaceOrAddWhere(oldData.notifications, notification) { upsxNotification ->
                        upsxNotification.isFollowMe && upsxNotification.typeId == notification.typeId
                    }
                )
            } else {
                oldData.copy(
                    notifications = replaceOrAddWhere(oldData.notifications, notification) { upsxNotification ->
                        !upsxNotification.isFollowMe && upsxNotification.locationId == notification.locationId && upsxNotification.typeId == notification.typeId
                    }
                )
            }
        }
    }

    /**
     * Reads a snapshot, swaps in the new preferences and puts the whole UpsxData back.
     * updatePreferences below does the same thing in one step.
     */
    override fun savePreferences(preferences: UpsxPreferences) {
        var mUpsxData = getUpsxData()
        mUpsxData = mUpsxData.copy(preferences = preferences)
        config.putUpsxData(mUpsxData)
    }

    override fun savePremiumStatus(status: PremiumStatus?) {
        config.upsxData.edit { it.copy(premiumStatus = status?.toUpsxPremiumStatus()) }
    }

    override fun saveUpsxDemographicData(upsxDemographicData: UpsxDemographicData?) {
        config.upsxData.edit { it.copy(upsxDemographicData = upsxDemographicData) }
    }

    /**
     * Each token is looked up by exact cookie key. A key missing from the cookie config yields
     * null for that token and overwrites any previously stored value.
     */
    override fun setTokens() {
        val cookies = cookiesList

        val upsxTokens = UpsxTokens(
            cookies.find { it.key == "access_token" }?.value,
            cookies.find { it.key == "refresh_token" }?.value,
            cookies.find { it.key == "id_token" }?.value
        )

        config.upsxData.edit { it.copy(tokens = upsxTokens) }
    }

    /**
     * Each null argument keeps the old field value. Nothing is written when no stored consent has
     * a matching purpose.
     */
    override fun updateConsent(
        doesConsent: Boolean?,
        consentDateTime: String?,
        endpointId: String?,
        setByUser: Boolean?,
        purpose: String?
    ) {
        val mUpsxData = getUpsxData()
        mUpsxData.consents.find { it.purpose == purpose }?.let { oldConsent ->
            val updatedConsent = oldConsent.copy(
                doesConsent = doesConsent ?: oldConsent.doesConsent,
                consentDateTime = consentDateTime ?: oldConsent.consentDateTime,
                endpointId = endpointId ?: oldConsent.endpointId,
                setByUser = setByUser ?: oldConsent.setByUser,
                purpose = purpose ?: oldConsent.purpose
            )
            // minus removes the old consent and plus appends the updated one, so the updated
            // consent moves to the end. For example, consents [A, B, C] with A updated become [B,
            // C, A'].
            config.putUpsxData(
                mUpsxData.copy(consents = mUpsxData.consents.minus(oldConsent).plus(updatedConsent))
            )
        }
    }

    override fun updatePreferences(preferences: UpsxPreferences) {
        val mUpsxData = getUpsxData()
        config.putUpsxData(mUpsxData.copy(preferences = preferences))
    }
}
