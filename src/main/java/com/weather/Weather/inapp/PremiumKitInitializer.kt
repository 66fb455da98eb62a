/*
 * Builds the Completable that blocks app startup until Airlock, billing and privacy are ready.
 * observable() runs the steps in order: an Airlock pull, then the start of PremiumManager on the
 * main scheduler, then purchase bookkeeping on the computation scheduler, and finally a wait of up
 * to PRIVACY_TIMEOUT seconds for the privacy reload. The purchase step compares the ads-free state
 * from just after billing start with a fresh read, and restarts the process through the view when
 * the two differ. Billing failures and the privacy timeout are turned into completion. Because of
 * this, only an error from the Airlock pull reaches doOnError.
 */
package com.weather.Weather.inapp

import com.weather.Weather.airlock.sync.AirlockSyncManager
import com.weather.Weather.splash.SplashScreenContract.View
import com.weather.premiumkit.PremiumManager
import com.weather.premiumkit.billing.Product
import com.weather.premiumkit.billing.listener.BillingManagerStartListener
import com.weather.privacy.manager.PrivacyManager
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

open class PremiumKitInitializer @Inject constructor(
    private val view: View,
    internal val premiumHelper: PremiumHelper,
    internal val premiumManager: PremiumManager,
    private val privacyManager: PrivacyManager,
    internal val airlockSyncManager: AirlockSyncManager,
    schedulers: SchedulerProvider
) {

    /**
     * Single.create is lazy, so each subscription registers the purchase listener again and calls
     * start again. The emitted Boolean is the ads-free state seen right after billing started.
     */
    private val premiumKitInitialization = Single.create<Boolean> { emitter ->
        premiumManager.setOnPurchasesChangedListener {
            airlockSyncManager.calculate("OnPremiumUpdate")
        }
        // Billing start is bounded by TIMEOUT_SECONDS, which is 10 seconds.
        premiumManager.start(object : BillingManagerStartListener {
            override fun onSuccess(products: MutableCollection<Product>) {
                premiumHelper.setPremiumManagerInitialized()
                val isAdsFreePurchased = premiumHelper.isAdsFreePurchased
                LogUtil.d(
                    TAG,
                    LoggingMetaTags.TWC_IN_APP,
                    "onSuccess: isAdsFreePurchased=%s",
                    isAdsFreePurchased
                )
                airlockSyncManager.calculate("OnPremiumInit")
                emitter.onSuccess(isAdsFreePurchased)
            }

            // The error path also marks the manager initialized and runs the Airlock calculation,
            // just as the success path does. The error it emits is later swallowed by
            // onErrorComplete, so startup continues.
            override fun onError(ex: Exception) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_IN_APP, "The Premium Manager start failed with exception: %s", ex)
                premiumHelper.setPremiumManagerInitialized()
                airlockSyncManager.calculate("OnPremiumInit")
                emitter.onError(ex)
            }
        }, TIMEOUT_SECONDS, TimeUnit.SECONDS, 6)
    }
            .subscribeOn(schedulers.main())
            .observeOn(schedulers.computation())
            .flatMapCompletable { wasAdsFreePurchased: Boolean ->
                onPurchasingSubscriptionForceRestartAppProcess(premiumManager, wasAdsFreePurchased)
            }
            .onErrorComplete()

    fun observable(): Completable {
        return airlockSyncManager.pull(false)
                .andThen(premiumKitInitialization)
                .andThen(privacyManager.observeOnReload()
                    .timeout(PRIVACY_TIMEOUT, TimeUnit.SECONDS).onErrorComplete()) //wait max PRIVACY_TIMEOUT seconds to load privacy lib, if initialization doesn't load fast enough - continue
                .doOnSubscribe {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_APP_STARTUP, "App startup blocking started")
                }
                .doOnComplete {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_APP_STARTUP, "App startup blocking completed")
                }
                .doOnError {
                    LogUtil.e(TAG, LoggingMetaTags.TWC_APP_STARTUP, it, "App startup blocking failed: %s", it.message)
                }
    }

    private fun onPurchasingSubscriptionForceRestartAppProcess(
            premiumManager: PremiumManager,
            wasAdsFreePurchased: Boolean
    ) = Completable.fromCallable {
        // This reads the flag again after the first read. For example, if wasAdsFreePurchased was
        // false and isAdsFree is now true, the state has changed and the app restarts.
        val isAdsFree = premiumHelper.isAdsFreePurchased
        LogUtil.d(
            TAG,
            LoggingMetaTags.TWC_IN_APP,
            "Finalizing PremiumKit initialization, wasAdsFreePurchased=%s ,isAdsFree=%s",
            wasAdsFreePurchased,
            isAdsFree
        )
        // The purchase data is stored before any restart, so the new process can read it.
        premiumHelper.setPurchasedProductIdsListAsString(premiumManager.purchasedProductIds)
        premiumHelper.setEverPurchasedInStore(premiumManager.wasEverPurchased())

        // Restart when the ads-free state changed or the user returns from a subscription purchase
        if (wasAdsFreePurchased != isAdsFree || view.isReturningFromSubscriptionPurchase) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_IN_APP, "Restarting Application. triggering ProcessPhoenix")
            premiumHelper.resetAfterAdFreeChange() // This should be called before process restart
            view.terminateAndRestartAppProcess() // terminate current process and start a new one
        }
    }

    companion object {
        private const val TAG = "AirlockPremiumKitInitializer"
        private val TIMEOUT_SECONDS = 10L
        private val PRIVACY_TIMEOUT = 5L
    }

}
