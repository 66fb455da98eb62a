/*
 * Turns dialog events into view updates, looking up status and detail text from the resource
 * provider by DialogState. When listening starts, the view shows the LISTENING texts. An error
 * outcome shows the OUTCOME texts for that error. A successful outcome shows the first recognized
 * string, hands the result to the view and then dismisses the dialog. Clicks, the end of the start
 * animation and pause are forwarded to the view.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import com.weather.util.StringUtils;
import com.weather.voicerecorder.recognitor.VoiceRecognitionError;

import java.util.List;

public class VRDPresenter {

    private final VRDView view;

    private final VoiceRecognitionResourceProvider resourcesProvider;

    VRDPresenter(VRDView view, VoiceRecognitionResourceProvider resourcesProvider) {
        this.view = view;
        this.resourcesProvider = resourcesProvider;
    }

    public void handleCloseButtonOnClick() {
        view.updateDialogStateToDismiss();
    }

    void handleVoiceRecognitionViewClick() {
        view.handleVRViewClicked();
    }

    void handleVoiceRecognitionViewPartialResult(List<String> partialRecognizedWords) {
        // Only a non-blank first entry is shown, so an empty list or a blank guess keeps the
        // current status text.
        if (partialRecognizedWords != null && !partialRecognizedWords.isEmpty()) {
            String partialResult = partialRecognizedWords.get(0);
            if (!StringUtils.isBlank(partialResult)) {
                view.updateVoiceRecognitionStatus(partialResult);
            }
        }
    }

    /**
     * The end of the start animation triggers the same view handling as a tap on the recognition
     * view.
     */
    void handleStartAnimationEnd() {
        view.handleVRViewClicked();
    }

    void handleVoiceRecognitionViewOnReadyForSpeech() {
        view.updateVoiceRecognitionStatus(resourcesProvider.getStatusString(DialogState.LISTENING, null));
        view.updateVoiceRecognitionDetails(resourcesProvider.getDetailedString(DialogState.LISTENING, null));
    }

    void handleVoiceRecognitionViewSearchResult(VoiceRecognitionResult result) {
        if (result.hasError()) {
            // The error path only updates the two texts; it neither passes the result to the view
            // nor dismisses the dialog.
            handleVoiceRecognitionViewError(result.getError());
        } else {
            handleVoiceRecognitionViewSearchResults(result);
        }
    }

    private void handleVoiceRecognitionViewError(VoiceRecognitionError error) {
        view.updateVoiceRecognitionStatus(resourcesProvider.getStatusString(DialogState.OUTCOME, error));
        view.updateVoiceRecognitionDetails(resourcesProvider.getDetailedString(DialogState.OUTCOME, error));
    }

    private void handleVoiceRecognitionViewSearchResults(VoiceRecognitionResult result) {
        String firstResult = result.getFirstResult();
        // A null first result changes nothing, so the dialog keeps showing what it showed before.
        if (firstResult != null) {
            view.updateVoiceRecognitionStatus(firstResult);
            // This is the OUTCOME detail text, looked up with no error.
            String errorString = resourcesProvider.getDetailedString(DialogState.OUTCOME, null);
            view.updateVoiceRecognitionDetails(errorString);

            // The view gets the result before the dismiss request is made.
            view.handleVoiceRecognitionResult(result);

            view.updateDialogStateToDismiss();
        }
    }

    void handleOnPause() {
        // On pause, recognition is stopped through the view.
        view.updateVoiceRecognitionToStop();
    }
}
