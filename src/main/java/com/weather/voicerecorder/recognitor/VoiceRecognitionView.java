/*
 * Hosts a Lottie animation inside a frame layout and wires it to a voice-recognition presenter
 * that exists only while the view is attached to a window. The animation file name comes from the
 * vrl_fileName XML attribute read in the constructor, or later from setAnimationUrl. Volume
 * updates from the presenter move the animation's progress, and speech-end, error and reset
 * callbacks set it back to zero. Recognition callbacks are passed unchanged to an optional
 * listener, so callers get results without talking to the presenter directly.
 */
package com.weather.voicerecorder.recognitor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationViewWithNetwork;
import com.weather.voicerecorder.R;

import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Default recognition view that wraps starting and stopping voice recognition.
 * It shows a Lottie animation driven by the speech volume and forwards
 * recognition callbacks to an optional listener.
 */
public class VoiceRecognitionView extends FrameLayout implements VoiceRecognitionContract.View,
        VoiceRecognitionListener {

    /**
     * Stays null in edit mode because init is skipped there, which is why every use checks for
     * null first.
     */
    @Nullable
    private LottieAnimationViewWithNetwork animationView;

    /**
     * Created in onAttachedToWindow and cleared in onDetachedFromWindow; while it is null, start
     * and stop requests are ignored.
     */
    @Nullable
    private VoiceRecognitionContract.Presenter presenter;

    @Nullable
    private VoiceRecognitionListener voiceRecognitionListener;

    /**
     * Read once in the constructor from the styled attributes and applied during init; null when
     * the attribute is absent.
     */
    @Nullable
    private String animationUriGivenInsideXML;

    public VoiceRecognitionView(Context context) {
        this(context, null);
    }

    public VoiceRecognitionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRecognitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor no attributes are read and nothing is inflated, so the view stays
        // empty there.
        if (!isInEditMode()) {
            final TypedArray a = context.getTheme().
                    obtainStyledAttributes(attrs, R.styleable.VrlVoiceRecognitionView, defStyleAttr, 0);
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            try {
                animationUriGivenInsideXML = a.getString(R.styleable.VrlVoiceRecognitionView_vrl_fileName);
            } finally {
                a.recycle();
            }
            init();
        }
    }

    @CheckForNull
    public LottieAnimationViewWithNetwork getAnimationView() {
        return animationView;
    }

    /**
     * Does nothing until init has set the animation view, for example in edit mode.
     */
    public void setAnimationUrl(String animationUrl) {
        if (animationView != null) {
            animationView.setAnimation(animationUrl);
        }
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaches the inflated layout directly to this frame, so findViewById finds the animation
        // view among this view's own children.
        inflater.inflate(R.layout.vrl_voice_recording, this, true);
        animationView = (LottieAnimationViewWithNetwork) findViewById(R.id.vrl_animation_view);

        if (animationUriGivenInsideXML != null) {
            animationView.setAnimation(animationUriGivenInsideXML);
        }

        if (animationUriGivenInsideXML != null) {
            animationView.setAnimation(animationUriGivenInsideXML);
        }
    }

    /**
     * Only reaches the presenter while attached; calls made before attach or after detach are
     * dropped.
     */
    public void doVoiceRecognition() {
        if (presenter != null) {
            presenter.onVoiceButtonClick();
        }
    }

    public void stopVoiceRecognition() {
        if (presenter != null) {
            presenter.onStopRecognition();
        }
    }

    public void setVoiceRecognitionListener(@Nullable VoiceRecognitionListener voiceRecognitionListener) {
        this.voiceRecognitionListener = voiceRecognitionListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new presenter and recorder are built on every attach, so re-attaching never reuses the
        // one disposed of on detach.
        presenter = newPresenter();
        presenter.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        disposePresenter();
        super.onDetachedFromWindow();
    }

    /**
     * Setting the field to null after onDetach keeps later start and stop calls from reaching a
     * detached presenter.
     */
    private void disposePresenter() {
        if (presenter != null) {
            presenter.onDetach();
        }
        presenter = null;
    }

    private VoiceRecognitionContract.Presenter newPresenter() {
        // This view is passed in two argument positions, giving the presenter one reference for
        // view updates and one for recognition callbacks.
        return new VoiceRecognitionPresenter(this,
                new DefaultRecorder(getContext(), getContext().getPackageName()),
                this);
    }

    /**
     * A presenter set here is replaced by the next onAttachedToWindow.
     */
    @Override
    public void setPresenter(@Nullable VoiceRecognitionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateViewWhenRmsChange(float changeValue) {
        changeAnimatedBackground(changeValue);
    }

    @Override
    public void updateViewWhenEndOfSpeech() {
        resetAnimationView();
    }

    @Override
    public void updateViewWhenBeginningOfSpeech() {
    }

    @Override
    public void updateViewWhenReadyForSpeech() {
    }

    @Override
    public void updateViewWhenRecordError() {
        resetAnimationView();
    }

    @Override
    public void updateViewToResetAndPlayAnimation() {
        resetAnimationView();
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    @Override
    public void updateViewToResetAndPauseAnimation() {
        resetAnimationView();
        if (animationView != null) {
            animationView.pauseAnimation();
        }
    }

    private void resetAnimationView() {
        if (animationView != null) {
            animationView.setProgress(0F);
        }
    }

    /**
     * Shifts the value down by one before using it as progress; for example, a volume of 1.5
     * becomes progress 0.5, and 1.0 becomes the first frame.
     */
    private void changeAnimatedBackground(float volume) {
        if (animationView != null) {
            animationView.setProgress(volume - 1F);
        }
    }

    /**
     * Passes the list through as is, including null, when a listener is set; otherwise the result
     * is dropped.
     */
    @Override
    public void onResultString(@Nullable List<String> list) {
        if (voiceRecognitionListener != null) {
            voiceRecognitionListener.onResultString(list);
        }
    }

    @Override
    public void onPartialResultString(@Nullable List<String> list) {
        if (voiceRecognitionListener != null) {
            voiceRecognitionListener.onPartialResultString(list);
        }
    }

    /**
     * Rewinds the animation before notifying, so the view is back at frame zero whatever the
     * listener does.
     */
    @Override
    public void onRecordError(VoiceRecognitionError voiceRecognitionError) {
        resetAnimationView();
        if (voiceRecognitionListener != null) {
            voiceRecognitionListener.onRecordError(voiceRecognitionError);
        }
    }

    @Override
    public void onReadyForSpeech() {
        if (voiceRecognitionListener != null) {
            voiceRecognitionListener.onReadyForSpeech();
        }
    }

    /**
     * Like onRecordError, this rewinds the animation first and then forwards the event.
     */
    @Override
    public void onEndOfSpeech() {
        resetAnimationView();
        if (voiceRecognitionListener != null) {
            voiceRecognitionListener.onEndOfSpeech();
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        if (voiceRecognitionListener != null) {
            voiceRecognitionListener.onBeginningOfSpeech();
        }
    }
}
