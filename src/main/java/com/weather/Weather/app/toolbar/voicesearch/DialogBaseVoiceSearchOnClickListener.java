/*
 * On a voice icon tap, records the touch event and then opens the voice recognition dialog
 * fragment. The dialog receives a resource provider built from the activity's resources and the
 * search bar feature. Its arguments carry the tapped view's on-screen center and the four edges of
 * the toolbar rectangle that was given at construction.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.weather.Weather.search.feature.SearchBarFeature;
import com.weather.Weather.util.ViewUtils;

public class DialogBaseVoiceSearchOnClickListener implements View.OnClickListener {

    private final SearchBarFeature searchBarFeature;

    private final Rect toolBarRect;

    private final AppCompatActivity activity;

    private final DialogBaseVoiceSearchTouchClickToCallTracker dialogBaseVoiceSearchTouchClickToCallTracker;

    public DialogBaseVoiceSearchOnClickListener(AppCompatActivity activity, Rect screenLocation,
                                                SearchBarFeature searchBarFeature,
                                                DialogBaseVoiceSearchTouchClickToCallTracker dialogBaseVoiceSearchTouchClickToCallTracker) {
        // The rectangle is kept by reference, and its edges are read each time a click builds the
        // dialog arguments.
        this.toolBarRect = screenLocation;
        this.activity = activity;
        this.searchBarFeature = searchBarFeature;
        this.dialogBaseVoiceSearchTouchClickToCallTracker = dialogBaseVoiceSearchTouchClickToCallTracker;
    }

    @Override
    public void onClick(View v) {
        // The touch is recorded before the dialog is created and shown.
        dialogBaseVoiceSearchTouchClickToCallTracker.record();
        showVoiceRecognitionDialog(v);
    }

    private void showVoiceRecognitionDialog(View v) {
        VoiceRecognitionDialogFragment fragment =
                VoiceRecognitionDialogFragment.getInstance(new VRDResourceProvider(activity.getResources(), searchBarFeature));

        Bundle bundle = new Bundle();

        // The center comes from ViewUtils as an int array; the four searchbar_screen_* entries
        // copy the toolbar rectangle's edges.
        bundle.putIntArray("center", ViewUtils.getViewCenterRelativeToScreen(v));
        bundle.putInt("searchbar_screen_left", toolBarRect.left);
        bundle.putInt("searchbar_screen_right", toolBarRect.right);
        bundle.putInt("searchbar_screen_top", toolBarRect.top);
        bundle.putInt("searchbar_screen_bottom", toolBarRect.bottom);
        fragment.setArguments(bundle);

        // Shown through the activity's support fragment manager under a fixed tag.
        fragment.show(activity.getSupportFragmentManager(), "voice_recognition_dialog");
    }
}
