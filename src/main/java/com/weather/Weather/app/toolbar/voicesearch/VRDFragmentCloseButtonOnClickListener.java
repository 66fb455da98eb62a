/*
 * Forwards a tap on the dialog close button to the presenter, which asks the view to move to its
 * dismiss state.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import android.view.View;

class VRDFragmentCloseButtonOnClickListener implements View.OnClickListener {

    private final VRDPresenter presenter;

    VRDFragmentCloseButtonOnClickListener(VRDPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View ignored) {
        presenter.handleCloseButtonOnClick();
    }

}
