package com.weather.corgikit.sdui.rendernodes.privacy

/**
 * Possible states of the setting
 */
enum class PrivacyCardSettingsState {
    /**
     * Declaration order fixes ordinals; reordering changes any ordinal-based comparison.
     */
    OptedIn,
    OptedOut,
    SubHeaderEmpty,
}
