/*
 * Forwards a tap on the dialog's voice recognition view to the presenter, which passes it back to
 * the view's click handler.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import android.view.View;

class VRDFragmentVoiceRecognitionViewOnClickListener implements View.OnClickListener {

    private final VRDPresenter presenter;

    VRDFragmentVoiceRecognitionViewOnClickListener(VRDPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.handleVoiceRecognitionViewClick();
    }

}
