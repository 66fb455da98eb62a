/*
 * Open internal class privately holding a Retrofit client plus nullable configuration and envelope
 * providers, with no members.
 */
package com.liveramp.ats.ecst

import com.liveramp.ats.ConfigurationProvider
import com.liveramp.ats.communication.RetrofitClient
import com.liveramp.ats.envelopes.EnvelopeProvider

internal open class ECSTProvider(
    private val retrofitClient: RetrofitClient,
    private val configurationProvider: ConfigurationProvider?,
    private val envelopeProvider: EnvelopeProvider?
)
