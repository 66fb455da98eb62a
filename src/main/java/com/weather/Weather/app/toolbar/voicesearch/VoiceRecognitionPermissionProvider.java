/*
 * Adapts the dialog fragment to PermissionProvider: starting a permission check runs the
 * RECORD_AUDIO check through the dispatcher, using the fragment and recognition view given at
 * construction.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import android.view.View;

import com.weather.Weather.search.providers.PermissionProvider;
import com.weather.voicerecorder.recognitor.VoiceRecognitionView;

class VoiceRecognitionPermissionProvider implements PermissionProvider {
    private final VoiceRecognitionDialogFragment voiceRecognitionDialogFragment;
    private final VoiceRecognitionView voiceRecognitionView;

    VoiceRecognitionPermissionProvider(VoiceRecognitionDialogFragment voiceRecognitionDialogFragment, VoiceRecognitionView voiceRecognitionView) {
        this.voiceRecognitionDialogFragment = voiceRecognitionDialogFragment;
        this.voiceRecognitionView = voiceRecognitionView;
    }

    @Override
    public void startPermissionCheck(View view) {
        VoiceRecognitionDialogFragmentPermissionsDispatcher.doVoiceRecognitionWithPermissionCheck(voiceRecognitionDialogFragment, voiceRecognitionView);
    }
}
