/*
 * Builds fixed sample states of TravelFlightEntryForm, one private composable per state, with
 * every click and query callback left as an empty lambda. The samples vary along a few axes:
 * airline, flight number and date filled or empty, the isFormComplete flag, an optional
 * TravelFlightFeedback, an optional cancel callback, and the duplicate-check flag with or without
 * inline animation JSON. Pairs of samples differ in one argument so each axis can be compared on
 * its own.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.runtime.Composable

/**
 * The same empty inputs as renderEmptyPreview, plus the shared previewInvalidConnectionBanner
 * feedback, so the banner shows over an untouched form.
 */
@Composable
private fun renderNullNullPreview() {
    TravelFlightEntryForm(
        selectedAirlineLabel = null,
        selectedFlightNumber = "",
        selectedDateLabel = null,
        isFormComplete = false,
        onAirlineClick = {},
        onCalendarClick = {},
        onFlightNumberQueryChanged = {},
        onScanFlightClick = {},
        feedback = previewInvalidConnectionBanner,
    )
}

/**
 * The fields are filled but isFormComplete stays false, so the filled-but-incomplete state is
 * shown together with the shared banner.
 */
@Composable
private fun renderAmericanPreview() {
    TravelFlightEntryForm(
        selectedAirlineLabel = "American",
        selectedFlightNumber = "100",
        selectedDateLabel = "April 23, 2026",
        isFormComplete = false,
        onAirlineClick = {},
        onCalendarClick = {},
        onFlightNumberQueryChanged = {},
        onScanFlightClick = {},
        feedback = previewInvalidConnectionBanner,
    )
}

/**
 * A very long airline label and a long date label test wrapping in a complete form; feedback is
 * omitted, so the form's default applies.
 */
@Composable
private fun renderLufthansaValidPreview() {
    TravelFlightEntryForm(
        selectedAirlineLabel = "Deutsche Lufthansa Aktiengesellschaft (Lufthansa German Airlines)",
        selectedFlightNumber = "1101",
        selectedDateLabel = "Wednesday, September 30, 2026",
        isFormComplete = true,
        onAirlineClick = {},
        onCalendarClick = {},
        onFlightNumberQueryChanged = {},
        onScanFlightClick = {},
    )
}

@Composable
private fun renderUnitedFeedbackPreview() {
    // Sets kind to Info explicitly, unlike renderUnableToLocatePreview, which leaves kind to
    // TravelFlightFeedback's default.
    val feedback = TravelFlightFeedback(
        titleKey = "TravelHub:duplicateFlight",
        bodyKey = "TravelHub:duplicateFlightDescription",
        kind = TravelFlightFeedback.Kind.Info,
    )
    TravelFlightEntryForm(
        selectedAirlineLabel = "United",
        selectedFlightNumber = "1101",
        selectedDateLabel = "April 23, 2026",
        isFormComplete = false,
        onAirlineClick = {},
        onCalendarClick = {},
        onFlightNumberQueryChanged = {},
        onScanFlightClick = {},
        feedback = feedback,
    )
}

@Composable
private fun renderValidUnitedPreview() {
    // The same field values as renderUnitedFeedbackPreview, but complete and with no feedback, so
    // the two show the effect of those two arguments.
    TravelFlightEntryForm(
        selectedAirlineLabel = "United",
        selectedFlightNumber = "1101",
        selectedDateLabel = "April 23, 2026",
        isFormComplete = true,
        onAirlineClick = {},
        onCalendarClick = {},
        onFlightNumberQueryChanged = {},
        onScanFlightClick = {},
    )
}

@Composable
private fun renderEmptyPreview() {
    // The baseline empty form that the cancel and checking samples below each extend by one
    // argument.
    TravelFlightEntryForm(
        selectedAirlineLabel = null,
        selectedFlightNumber = "",
        selectedDateLabel = null,
        isFormComplete = false,
        onAirlineClick = {},
        onCalendarClick = {},
        onFlightNumberQueryChanged = {},
        onScanFlightClick = {},
    )
}

@Composable
private fun renderUnableToLocatePreview() {
    // Only title and body keys are passed; kind and placeholders fall back to their defaults.
    val feedback = TravelFlightFeedback(
        titleKey = "TravelHub:unableToLocateFlight",
        bodyKey = "TravelHub:unableToLocateFlightDescription",
    )
    // Pairs a complete form with a lookup-failure message, showing feedback alongside a form that
    // is otherwise ready.
    TravelFlightEntryForm(
        selectedAirlineLabel = "United",
        selectedFlightNumber = "9999",
        selectedDateLabel = "April 23, 2026",
        isFormComplete = true,
        onAirlineClick = {},
        onCalendarClick = {},
        onFlightNumberQueryChanged = {},
        onScanFlightClick = {},
        feedback = feedback,
    )
}

@Composable
private fun renderEmptyCancelPreview() {
    // The only difference from renderEmptyPreview is a non-null onCancelClick.
    TravelFlightEntryForm(
        selectedAirlineLabel = null,
        selectedFlightNumber = "",
        selectedDateLabel = null,
        isFormComplete = false,
        onAirlineClick = {},
        onCalendarClick = {},
        onFlightNumberQueryChanged = {},
        onScanFlightClick = {},
        onCancelClick = {},
    )
}

@Composable
private fun renderEmptyCheckingPreview() {
    // Adds isCheckingDuplicate = true to the cancel sample, with no animationJson supplied.
    TravelFlightEntryForm(
        selectedAirlineLabel = null,
        selectedFlightNumber = "",
        selectedDateLabel = null,
        isFormComplete = false,
        onAirlineClick = {},
        onCalendarClick = {},
        onFlightNumberQueryChanged = {},
        onScanFlightClick = {},
        onCancelClick = {},
        isCheckingDuplicate = true,
    )
}

@Composable
private fun renderEmptyCheckingAnimationPreview() {
    // The same as renderEmptyCheckingPreview, plus a small inline animation JSON whose layers list
    // is empty.
    TravelFlightEntryForm(
        selectedAirlineLabel = null,
        selectedFlightNumber = "",
        selectedDateLabel = null,
        isFormComplete = false,
        onAirlineClick = {},
        onCalendarClick = {},
        onFlightNumberQueryChanged = {},
        onScanFlightClick = {},
        onCancelClick = {},
        isCheckingDuplicate = true,
        animationJson = "{\"v\":\"5.7.0\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,\"layers\":[]}",
    )
}

@Composable
private fun renderUnitedCheckingPreview() {
    // The checking state over filled fields instead of empty ones.
    TravelFlightEntryForm(
        selectedAirlineLabel = "United",
        selectedFlightNumber = "1101",
        selectedDateLabel = "April 23, 2026",
        isFormComplete = false,
        onAirlineClick = {},
        onCalendarClick = {},
        onFlightNumberQueryChanged = {},
        onScanFlightClick = {},
        onCancelClick = {},
        isCheckingDuplicate = true,
    )
}

@Composable
private fun renderScanNotFoundPreview() {
    // The only sample that passes placeholders, mapping count to 2 for the keyed text.
    val feedback = TravelFlightFeedback(
        titleKey = "TravelHub:scanFlightsNotFoundManyTitle",
        bodyKey = "TravelHub:scanFlightsNotFoundManyBody",
        placeholders = mapOf("count" to 2),
    )
    TravelFlightEntryForm(
        selectedAirlineLabel = "United",
        selectedFlightNumber = "1101",
        selectedDateLabel = "April 23, 2026",
        isFormComplete = true,
        onAirlineClick = {},
        onCalendarClick = {},
        onFlightNumberQueryChanged = {},
        onScanFlightClick = {},
        feedback = feedback,
        onCancelClick = {},
    )
}

@Composable
private fun renderLufthansaBannerPreview() {
    // The same long labels as renderLufthansaValidPreview, plus the shared banner, to check the
    // long text and the banner together.
    TravelFlightEntryForm(
        selectedAirlineLabel = "Deutsche Lufthansa Aktiengesellschaft (Lufthansa German Airlines)",
        selectedFlightNumber = "1101",
        selectedDateLabel = "Wednesday, September 30, 2026",
        isFormComplete = true,
        onAirlineClick = {},
        onCalendarClick = {},
        onFlightNumberQueryChanged = {},
        onScanFlightClick = {},
        feedback = previewInvalidConnectionBanner,
    )
}
