/*
 * Wraps a privacy notice contract, keeping its event name and adding an auto-dismiss method.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.PrivacyNoticeInteraction

internal class AutoDismissedContract(
    private val contract: PrivacyNoticeInteraction,
) : HightouchContractEvent {

    override val eventName: String get() =
        contract.eventName

    /**
     * The added pair overrides any existing dismissMethod attribute.
     */
    override fun attributes() =
        contract.attributes() + ("dismissMethod" to "auto-dismiss")
}
