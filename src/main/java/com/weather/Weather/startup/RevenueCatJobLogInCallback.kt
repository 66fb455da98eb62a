/*
 * Reacts to the outcome of a RevenueCat log-in for RevenueCatJob. A failure is logged at error
 * level under the startup tag. A success is logged at debug level, with a message that depends on
 * whether the customer was newly created. After that, a subscription refresh is launched in the
 * job's coroutine scope and the id attributes are resent.
 */
package com.weather.Weather.startup

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import com.weather.Weather.logging.LoggingMetaTags
import kotlinx.coroutines.launch

class RevenueCatJobLogInCallback(private val job: RevenueCatJob) : LogInCallback {
    override fun onError(error: PurchasesError) {
        val logger = job.logger
        val tags = LoggingMetaTags.Startup
        // the message is only built when at least one adapter accepts it
        if (logger.adapters.any { it.filter.e("RevenueCatJob", tags) }) {
            val message = "revCat login error=$error"
            for (adapter in logger.adapters) {
                if (adapter.filter.e("RevenueCatJob", tags)) {
                    adapter.e("RevenueCatJob", tags.distinct(), null, message)
                }
            }
        }
    }

    override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
        with(job) {
            val tags = LoggingMetaTags.Startup
            // created is true when the log-in made a new customer. When it is false the user
            // already existed, so only a fixed text is logged.
            if (created) {
                if (logger.adapters.any { it.filter.d("RevenueCatJob", tags) }) {
                    val message = "revCat login success=$customerInfo"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("RevenueCatJob", tags)) {
                            adapter.d("RevenueCatJob", tags.distinct(), message)
                        }
                    }
                }
            } else {
                if (logger.adapters.any { it.filter.d("RevenueCatJob", tags) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("RevenueCatJob", tags)) {
                            adapter.d("RevenueCatJob", tags.distinct(), "user is already registered on revCat")
                        }
                    }
                }
            }
            // The launched Job is stored in refreshSubscriptionJob, replacing any earlier
            // reference. The resend below runs without waiting for it.
            refreshSubscriptionJob = coroutineScope.launch { purchaseService.refreshSubscription() }

            idAttributes.resend()
        }
    }
}
