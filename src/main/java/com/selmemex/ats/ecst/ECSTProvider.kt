package com.selmemex.ats.ecst

import com.selmemex.ats.ConfigurationProvider
import com.selmemex.ats.communication.RetrofitClient
import com.selmemex.ats.envelopes.EnvelopeProvider

/**
 * Open for subclassing. The configuration and envelope providers may be null.
 */
internal open class ECSTProvider(
    private val retrofitClient: RetrofitClient,
    private val configurationProvider: ConfigurationProvider?,
    private val envelopeProvider: EnvelopeProvider?
)
