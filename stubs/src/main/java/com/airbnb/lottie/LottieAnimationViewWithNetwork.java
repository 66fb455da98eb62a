package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the Lottie view that also loads its animation from the network (no registry serves
 * it; Lottie itself has no such class), with only the members the app calls: an animation name
 * that is an http(s) URL is loaded from that URL, any other name from the app's assets, as
 * LottieAnimationView does.
 */
public class LottieAnimationViewWithNetwork extends LottieAnimationView {

    public LottieAnimationViewWithNetwork(Context context) {
        super(context);
    }

    public LottieAnimationViewWithNetwork(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationViewWithNetwork(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAnimation(String animationName) {
        if (animationName.startsWith("http://") || animationName.startsWith("https://")) {
            setAnimationFromUrl(animationName);
        } else {
            super.setAnimation(animationName);
        }
    }
}
