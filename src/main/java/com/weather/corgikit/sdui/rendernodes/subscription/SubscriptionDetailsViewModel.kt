/*
 * Builds the subscription details screen state from the user's subscription and user type.
 * onDataChanged launches two collectors on the chosen scope: one turns each non-null subscription
 * from UpsxLib into plan, price, manage-link and renewal fields, and the other turns the user type
 * into a registered flag. Both write by copying the current state, so neither wipes the other's
 * fields. Manage links and the Play Store intent take their URLs from the premium URL feature
 * config, and onCleanup cancels both collector jobs.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.PremiumSubsUrlFeature
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.purchases.api.BillingPeriod
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.Subscription
import com.weather.purchases.api.VendorType
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class SubscriptionDetailsViewModel(
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    private val purchasesLib: PurchasesLib,
    val featuresRepository: FeaturesRepository,
    data: SubscriptionDetailsViewModelData
) : SduiViewModel<SubscriptionDetailsViewModelData>(data) {

    companion object {
        const val MONTHLY_TERM_PRICE_KEY = "Premium:monthlySubscriptionTemplate"
        const val ANNUAL_TERM_PRICE_KEY = "Premium:annualSubscriptionTemplate"
        const val RENEWS_TEXT_KEY = "Premium:renews"
        const val EXPIRES_TEXT_KEY = "Premium:expires"
        private const val TAG: String = "SubDetailsViewModel"
    }

    /**
     * A scope passed in the data replaces viewModelScope, so the collectors and click handlers can
     * run on a supplied scope.
     */
    private val coroutineScope = data.coroutineScopeOverride ?: viewModelScope
    /**
     * Tier config, page key and formatter keep their constructor values; onDataChanged refreshes
     * only navigation.
     */
    private var tierConfig = data.tierInfo
    private var subscriptionsPageKey = data.subscriptionPageKey
    private var navigation = data.navigation
    private var dateFormatter = data.dataFormatter
    private val uiState = mutableStateOf(SubscriptionDetailsUiState())
    private var observeDataJob: Job by cancelingJob()
    private var observeUserTypeJob: Job by cancelingJob()
    /**
     * Read by both collectors right before copying, so each update builds on the latest snapshot.
     */
    val subscriptionDetailsUiState: SubscriptionDetailsUiState get() = uiState.value

    /**
     * The Date's epoch millis become a ZonedDateTime in the device's default zone before the
     * supplied formatter runs. Near midnight UTC, the shown day can therefore differ between
     * zones.
     */
    internal fun formatDate(date: Date): String {
        val zonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(date.time), ZoneId.systemDefault())
        return dateFormatter.invoke(zonedDateTime)
    }

    @VisibleForTesting
    internal suspend fun getManageSubLinks(vendorType: VendorType): ImmutableList<ManageSubscriptionData> {
        val manageSubLinks = mutableListOf<ManageSubscriptionData>()
        when (vendorType) {
            VendorType.PIANO -> manageSubLinks.add(manageWebSubLink())
            VendorType.APPLE -> manageSubLinks.add(manageAppleSubLink())
            VendorType.GOOGLE -> manageSubLinks.add(manageGoogleSubLink())
        }
        return manageSubLinks.toImmutableList()
    }

    /**
     * Compares the product's tier with each configured tier. The first match wins when tiers
     * repeat, and no match yields TierInfo.UNKNOWN.
     */
    @VisibleForTesting
    internal fun getPlanTier(subscription: Subscription): TierInfo = tierConfig.firstOrNull { it.tier == subscription.product.tier } ?: TierInfo.UNKNOWN

    /**
     * Returns the formatted price of the subscription's product from [purchasesLib],
     * or the product's own price when no formatted price is available.
     */
    @VisibleForTesting
    internal suspend fun getPrice(sub: Subscription): String = (purchasesLib.availableProducts.firstOrNull()?.firstOrNull { it.id == sub.product.id }?.formattedPrice ?: "")
        .ifBlank { sub.product.price.toString() }

    /**
     * The term decides which price template to use: one year gets the annual template,
     * any other term the monthly one.
     */
    @VisibleForTesting
    internal fun getPriceTextKey(subscription: Subscription): String = when (subscription.product.term) {
        BillingPeriod.ONE_YEAR.term -> ANNUAL_TERM_PRICE_KEY
        else -> MONTHLY_TERM_PRICE_KEY
    }

    /**
     * Apple purchases can't be managed from Android, so this entry has no URL and hasLink is
     * false, and it shows reinforcement text instead.
     */
    private fun manageAppleSubLink() = ManageSubscriptionData(
        textKey = "Premium:appStore",
        url = null,
        isWebView = false,
        reinforcementTextKey = "Premium:appleUserOnAndroidPhone",
        hasLink = false
    )

    /**
     * Suspends until the feature config arrives. A missing premium config gives an empty URL while
     * hasLink stays true; onManageGoogleSubscriptions reuses this URL.
     */
    @VisibleForTesting
    internal suspend fun manageGoogleSubLink() = ManageSubscriptionData(
        textKey = "Premium:playStore",
        url = premiumUrls().premium?.manageGoogleSubUrl ?: "",
        isWebView = false,
        reinforcementTextKey = null,
        hasLink = true
    )

    /**
     * Web subscriptions open their manage page in a web view with no text key, and the URL falls
     * back to empty in the same way as the Google link.
     */
    private suspend fun manageWebSubLink() = ManageSubscriptionData(
        textKey = null,
        url = premiumUrls().premium?.manageWebSubUrl ?: "",
        isWebView = true,
        reinforcementTextKey = null,
        hasLink = true
    )

    /**
     * Null emissions leave the previous state in place. Each non-null subscription suspends on the
     * price lookup and the feature config before the state is set, so a slow features flow delays
     * the update. PIANO subscriptions get an empty price text key.
     */
    private fun observeData() {
        logger.d(TAG, LoggingMetaTags.upsx) { "observeData::" }
        observeDataJob = coroutineScope.launch {
            logger.d(TAG, LoggingMetaTags.upsx) { "observeData coroutine:: collecting the flow" }
            upsxLib.subscriptionFlow
                .collect { subscription ->
                    if (subscription == null) return@collect
                    logger.d(TAG, LoggingMetaTags.upsx) { "observeData coroutine:: get sub=$subscription" }

                    // Each state is copied from the current one, so the isRegisteredUser value set by
                    // observeUserType survives subscription updates.
                    setSubscriptionDetailsUiState(
                        subscriptionDetailsUiState.copy(
                            planName = getPlanTier(subscription).planName,
                            planBenefits = getPlanTier(subscription).benefits,
                            planCta = getPlanTier(subscription).cta,
                            priceTextKey = if (subscription.vendorType == VendorType.PIANO) "" else getPriceTextKey(subscription),
                            price = getPrice(subscription),
                            manageSubLinkItems = getManageSubLinks(subscription.vendorType),
                            renewsOrExpiresOnTextKey = if (subscription.willRenew) RENEWS_TEXT_KEY else EXPIRES_TEXT_KEY,
                            renewsOrExpiresOnDate = formatDate(subscription.purchase.expirationTime)
                        )
                    )

                    logger.d(TAG, LoggingMetaTags.upsx) { "observeData coroutine:: updatedUiState=$subscriptionDetailsUiState" }
                }
        }
    }

    /**
     * Maps the user type to a three-way flag: Registered gives true, Unregistered gives false, and
     * Unknown gives null so the UI can tell "not yet known" apart from "not registered".
     */
    private fun observeUserType() {
        observeUserTypeJob = coroutineScope.launch {
            upsxLib.userTypeFlow.collect { userType ->
                logger.d(TAG, LoggingMetaTags.upsx) { "observeUserType:: userType=$userType" }
                setSubscriptionDetailsUiState(
                    subscriptionDetailsUiState.copy(
                        isRegisteredUser =
                            when (userType) {
                                CurrentUserType.Registered -> true
                                CurrentUserType.Unregistered -> false
                                CurrentUserType.Unknown -> null
                            }
                    )
                )
            }
        }
    }

    /**
     * Waits for the first non-null features map. A missing PremiumSubsUrlFeature entry becomes an
     * empty FeatureResult, and getConfigOrDefault then supplies a default Config, so the caller
     * always gets a config object.
     */
    private suspend fun premiumUrls(): PremiumSubsUrlFeature.Config {
        val premium = featuresRepository.features
            .filterNotNull()
            .map {
                it[PremiumSubsUrlFeature::class.java] as FeaturesRepository.FeatureResult<PremiumSubsUrlFeature, PremiumSubsUrlFeature.Config>?
                    ?: FeaturesRepository.FeatureResult()
            }
            .distinctUntilChanged()
            .first()
        return premium.getConfigOrDefault { PremiumSubsUrlFeature.Config() }
    }

    @VisibleForTesting
    internal fun setSubscriptionDetailsUiState(state: SubscriptionDetailsUiState) {
        uiState.value = state
    }

    /**
     * Stops both collectors so they don't keep updating state after the screen goes away.
     */
    override fun onCleanup() {
        observeDataJob.cancel()
        observeUserTypeJob.cancel()
    }

    /**
     * The URL lookup suspends, so the intent is built inside a coroutine on the view model's
     * scope. Setting the package limits the ACTION_VIEW intent to the Play Store app.
     */
    fun onManageGoogleSubscriptions(currentActivity: Activity) {
        coroutineScope.launch {
            // Build the intent that opens the Play Store's manage subscription page.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(manageGoogleSubLink().url)
                setPackage("com.android.vending")
            }
            // Start the Play's sub activity
            currentActivity.startActivity(intent)
        }
    }

    /**
     * Builds the PageKey from the subscription page key captured at construction, not from later
     * data.
     */
    fun onPlanCtaClick() {
        navigation.navigateTo(PageKey(subscriptionsPageKey))
    }

    /**
     * Refreshes navigation and then relaunches both collectors. Every call reassigns the two job
     * properties with newly launched coroutines.
     */
    override fun onDataChanged(data: SubscriptionDetailsViewModelData) {
        logger.d(TAG, LoggingMetaTags.upsx) { "onDataChanged:: data=$data" }
        navigation = data.navigation
        observeData()
        observeUserType()
    }
}
