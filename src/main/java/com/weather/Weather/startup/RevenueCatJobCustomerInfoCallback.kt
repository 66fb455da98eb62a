/*
 * Handles the result of a customer-info request for RevenueCatJob. A failure is logged at error
 * level under the billing tag, sent to every adapter whose filter accepts it. A success makes the
 * job resend its id attributes.
 */
package com.weather.Weather.startup

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.weather.Weather.logging.LoggingMetaTags

class RevenueCatJobCustomerInfoCallback(private val job: RevenueCatJob) : ReceiveCustomerInfoCallback {
    override fun onError(error: PurchasesError) {
        val logger = job.logger
        val tags = LoggingMetaTags.Billing
        // the message is only built when at least one adapter accepts it
        if (logger.adapters.any { it.filter.e("RevenueCatJob", tags) }) {
            val message = "revCat logout error=$error"
            for (adapter in logger.adapters) {
                if (adapter.filter.e("RevenueCatJob", tags)) {
                    adapter.e("RevenueCatJob", tags.distinct(), null, message)
                }
            }
        }
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        with(job) {
            // The received customer info is not read here; it only triggers the resend.
            idAttributes.resend()
        }
    }
}
