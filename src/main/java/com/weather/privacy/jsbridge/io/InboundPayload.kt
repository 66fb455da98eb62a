package com.weather.privacy.jsbridge.io

/**
 * Every field is nullable and defaults to null, so any subset of keys can be parsed and absent
 * keys stay null. Gson fills the private id reflectively, though nothing outside this class can
 * read it.
 */
data class InboundPayload(
    // Internal Action Id - Do not expose this.
    private val id: String? = null,

    // Tracking identifier. Used to identify the source of the action.
    // example: natlradar
    val type: String? = null,

    // Header text of the dialog, and placeholder text in the input field
    val title: String? = null,

    // Body text of the dialog
    val description: String? = null,

    // Email hint
    val emailHint: String? = null,

    // Confirmation text of the dialog
    val confirmationText: String? = null,

    // Cancel button text of the dialog
    val cancelText: String? = null,

    // Value of the request, used to prepopulate a textfield, or respond with after the action is complete.
    val value: String? = null,

    // Field that the value should go into.
    val formField: String? = null,

    // Where the process should send its response
    val destination: String? = null,

    val purposeId: String? = null
)
