/*
 * Singleton failure reasons as data objects, so each prints its own name and compares equal to
 * itself. The interface is not sealed, so other types may implement it, and a when over it needs
 * an else branch.
 */
package com.moengage.core.model

interface MoERequestFailureReason {
    data object FeatureDisabled : MoERequestFailureReason
    data object SdkState : MoERequestFailureReason
    data object ServerError : MoERequestFailureReason
    data object NetworkError : MoERequestFailureReason
    data object ParseError : MoERequestFailureReason
    data object AuthenticationFailed : MoERequestFailureReason
    data object DuplicateFunctionCall : MoERequestFailureReason
    data object InvalidParameters : MoERequestFailureReason
    data object InvalidInitialisationConfiguration : MoERequestFailureReason
    data object UnknownError : MoERequestFailureReason
}
