/*
 * Runs a circular reveal of a dialog view once it has been laid out, centred on a given screen
 * point, then tells the fragment's presenter when the reveal ends. The listener removes itself on
 * its first callback. To place the reveal origin, it adds the gap between the source point and the
 * dialog's own screen centre to the dialog's centre in its window.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.weather.Weather.search.SearchAnimationUtil;
import com.weather.Weather.util.ViewUtils;

class RevealOnLayoutChangeListener implements View.OnLayoutChangeListener {

    final VoiceRecognitionDialogFragment fragment;
	final int[] fromViewCenter;
				
	RevealOnLayoutChangeListener(final VoiceRecognitionDialogFragment fragment, int[] fromViewCenter) {
        this.fragment = fragment;
		this.fromViewCenter = fromViewCenter;
	}
	
	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Removing the listener first keeps later layout passes from starting a second reveal.
		view.removeOnLayoutChangeListener(this);
		
		final int[] dialogCenter = ViewUtils.getViewCenterRelativeToScreen(view);
		final int[] revealCenter = ViewUtils.getViewCenterInWindow(view);
		
		// Example: with the dialog centred at screen (500, 900) and the source at (900, 100), the
		// offset (400, -800) is added to the window centre. With no source point, the reveal grows
		// from the dialog's own centre.
		if (fromViewCenter != null) {
			revealCenter[0] += fromViewCenter[0] - dialogCenter[0];
			revealCenter[1] += fromViewCenter[1] - dialogCenter[1];
		}
		
		final Animator animator = SearchAnimationUtil.reveal(view, revealCenter);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.setDuration(500);
		animator.start();

        animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(final Animator animation) {
			}
			@Override
			public void onAnimationEnd(final Animator animation) {
				fragment.presenter.handleStartAnimationEnd();
			}
			@Override
			public void onAnimationCancel(final Animator animation) {
			}
			@Override
			public void onAnimationRepeat(final Animator animation) {
			}
		});
	}			
}
