package com.moengage.pushbase.model

import com.moengage.core.model.MoERequestFailureReason

/**
 * Groups the push-specific MoERequestFailureReason values.
 */
object MoEPushRequestFailureReason {

    /**
     * Failure reason used when the push token is invalid.
     *
     * @suppress
     */
    data object InvalidPushToken : MoERequestFailureReason
}
