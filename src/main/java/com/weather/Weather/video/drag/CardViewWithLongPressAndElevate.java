package com.weather.Weather.video.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * The card that holds the draggable picture-in-picture video: a long press gives one haptic pulse
 * and raises the card (LongPressHapticFeedbackExecutor); DraggableViewLayout lowers it again with
 * unelevate when the finger lifts.
 */
public class CardViewWithLongPressAndElevate extends CardView {

    private LongPressHapticFeedbackExecutor feedbackExecutor;

    public CardViewWithLongPressAndElevate(Context context) {
        super(context);
        init();
    }

    public CardViewWithLongPressAndElevate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardViewWithLongPressAndElevate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        feedbackExecutor = new LongPressHapticFeedbackExecutor(this);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                feedbackExecutor.vibrateAndElevate();
                return true;
            }
        });
    }

    public void unelevate() {
        feedbackExecutor.unelevate();
    }
}
