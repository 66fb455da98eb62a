package com.weather.privacy.jsbridge.io

/**
 * All fields are private and read by no shown member, so the class exists to be serialized.
 * Default Gson omits null fields from the output.
 */
data class OutboundPayload(
    // Internal Action Id - Do not expose this.
    private val id: String? = null,

    // Destination outbound that this action should propagate to
    private val destination: String? = null,

    // Form field destination or origin of the action
    private val formField: String? = null,

    // Value of the field that its responding to the request for, or data to auto fill the field
    private val value: String? = null,

    // Type of information that is being fed to auto fill
    private val type: String? = null,

    // Email address
    private val email: String? = null,

    // Acknowledgement / error message response
    private val message: String? = null
) : ActionResponse
