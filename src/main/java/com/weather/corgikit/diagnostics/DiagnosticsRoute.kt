/*
 * Names each diagnostics screen with a fixed string value that is kept apart from the Kotlin entry
 * name.
 */
package com.weather.corgikit.diagnostics

/**
 * Entry names and values can differ, as SduiFeatures maps to "Features".
 */
enum class DiagnosticsRoute(val value: String) {
    Home("home"),
    HostAndEnvironmentsInfo("Host and EnvironmentsInfo"),
    AppState("App State"),
    Experiments("Experiments"),
    SduiFeatures("Features"),
    SduiNodeInspector("Node Inspector"),
    ViewModelOverrides("ViewModel Overrides"),
    Notifications("Notifications"),
    TestAutomation("Test Automation"),
    Profile("Profile and Subs"),
    Privacy("Privacy"),
    DesignLib("Design Lib"),
    WeatherAlertsLocations("Weather Alerts Locations")
}
