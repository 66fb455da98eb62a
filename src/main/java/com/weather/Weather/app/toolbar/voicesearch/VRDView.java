package com.weather.Weather.app.toolbar.voicesearch;

import javax.annotation.Nullable;

/**
 * View side of the voice recognition dialog. Status and detail setters accept null, which
 * providers return for states with no text.
 */
public interface VRDView {

    /**
     * handles the results and hands them off to an external data store
     */
    void handleVoiceRecognitionResult(VoiceRecognitionResult voiceRecognitionResult);

    /**
     * updates the status string in the UI
     * @param status
     */
    void updateVoiceRecognitionStatus(@Nullable String status);

    /**
     * updates the detail string in the UI
     * @param detail
     */
    void updateVoiceRecognitionDetails(@Nullable String detail);

    /**
     * changes the state such that tapping off will reset the dialog
     */
    void updateVoiceRecognitionToStop();

    /**
     * Handle clicks to reset the view
     */
    void handleVRViewClicked();

    /**
     * update the dialog state for dismissal, so taps do nothing
     */
    void updateDialogStateToDismiss();
}
