/*
 * Flips a two-sided card, a front RelativeLayout and a back LinearLayout, in two animated halves.
 * flipCard runs the to_middle animation on the visible side. When that ends, onAnimationEnd swaps
 * visibility and runs from_middle on the other side, and the end of this second half toggles
 * isBackShown and clears isFlipping. This object listens to both animations and tells the halves
 * apart by identity. flipCardIfRequired, resetFlipper and setToBack switch straight to one side
 * without animating.
 */
package com.weather.Weather.tablet;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weather.Weather.R;
import com.weather.Weather.app.FlagshipApplication;

public class NowCircleFlipAnimation implements Animation.AnimationListener {

    /**
     * The same two Animation objects are attached to whichever side is flipping, and both report
     * back to this listener.
     */
    Animation firstAnimation;
    Animation secondAnimation;
    private boolean isBackShown;
    /**
     * Set from the start of a flip until its second half ends. flipCard ignores calls while it is
     * set, so a new flip cannot start halfway through another.
     */
    private boolean isFlipping;
    RelativeLayout nowCircleFront;
    LinearLayout nowCircleBack;

    public NowCircleFlipAnimation(final RelativeLayout nowCircleFront, LinearLayout nowCircleBack, Activity context) {
        this.nowCircleBack = nowCircleBack;
        this.nowCircleFront = nowCircleFront;

        firstAnimation = AnimationUtils.loadAnimation(context, R.anim.to_middle);
        firstAnimation.setAnimationListener(this);
        secondAnimation = AnimationUtils.loadAnimation(context, R.anim.from_middle);
        secondAnimation.setAnimationListener(this);
    }

    public void flipCard() {
        if(!isFlipping) {
            isFlipping = true;
            if (isBackShown) {
                // Clearing first removes any animation still attached, so startAnimation begins
                // the first half from its start.
                nowCircleBack.clearAnimation();
                nowCircleBack.setAnimation(firstAnimation);
                nowCircleBack.startAnimation(firstAnimation);
                FlagshipApplication.getRootContext().getResources().getString(R.string.beacon_circle_flip_close);
            } else {
                nowCircleFront.clearAnimation();
                nowCircleFront.setAnimation(firstAnimation);
                nowCircleFront.startAnimation(firstAnimation);
                FlagshipApplication.getRootContext().getResources().getString(R.string.beacon_circle_flip_open);
            }
        }
    }

    public void flipCardIfRequired() {
        // This hides the back and shows the front without animating, and marks the front as shown.
        if (isBackShown && nowCircleBack != null) {
            nowCircleBack.clearAnimation();
            nowCircleBack.setVisibility(View.INVISIBLE);
            nowCircleFront.setVisibility(View.VISIBLE);
            isBackShown = false;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // First half hides the shown side, second half completes the flip
        if (animation == firstAnimation) {
            // isBackShown still describes the side shown before the flip, so in this branch the
            // back has just been hidden and the front becomes visible for the second half.
            if (isBackShown) {
                nowCircleBack.setVisibility(View.INVISIBLE);
                nowCircleFront.setVisibility(View.VISIBLE);
                nowCircleFront.clearAnimation();
                nowCircleFront.setAnimation(secondAnimation);
                nowCircleFront.startAnimation(secondAnimation);
            } else {
                nowCircleFront.setVisibility(View.INVISIBLE);
                nowCircleBack.setVisibility(View.VISIBLE);
                nowCircleBack.clearAnimation();
                nowCircleBack.setAnimation(secondAnimation);
                nowCircleBack.startAnimation(secondAnimation);
            }
        } else {
            // Only the end of the second half commits the new side and allows the next flip.
            isBackShown = !isBackShown;
            isFlipping = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    public void resetFlipper(){
        // Shows the front without animating, so the next flipCard starts from the front.
        isBackShown = false;
        nowCircleFront.setVisibility(View.VISIBLE);
        nowCircleBack.setVisibility(View.INVISIBLE);
    }

    public boolean isBackShown() {
        return isBackShown;
    }

    public void setToBack() {
        // Jumps to the back without animating. It cancels any animation on either side and resets
        // isFlipping, so the next flipCard call is accepted and starts from the back.
        isBackShown = true;
        isFlipping = false;
        nowCircleFront.clearAnimation();
        nowCircleFront.setVisibility(View.INVISIBLE);
        nowCircleBack.clearAnimation();
        nowCircleBack.setVisibility(View.VISIBLE);
    }

}
