/*
 * Groups the in-app request failure reasons as singleton data objects that implement
 * MoERequestFailureReason. Callers can match them with `when` or compare them with `==`, and `data
 * object` gives each one a readable toString.
 */
package com.moengage.inapp.model

import com.moengage.core.model.MoERequestFailureReason

/**
 * Reasons for which an in-app request can fail.
 */
object MoEInAppRequestFailureReason {

    data object AnotherCampaignActive : MoERequestFailureReason

    data object CampaignNotFound : MoERequestFailureReason

    data object EvaluationFailed : MoERequestFailureReason

    data object HtmlAssetLoadFailed : MoERequestFailureReason

    data object InAppMetaFetchFailed : MoERequestFailureReason

    data object InvalidContext : MoERequestFailureReason

    data object OrientationMismatch : MoERequestFailureReason

    data object RenderFailed : MoERequestFailureReason
}
