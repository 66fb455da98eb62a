/*
 * Snapshot card for tomorrow's forecast, showing text, a background and animated sky icons placed
 * at y positions taken from a resource array. bindViews looks up the views and creates one icon
 * and one animation for each position. updateUi then fills in the text and icon images from the
 * current TomorrowModel, and the title and button from the config. New data replaces the model,
 * with a default model used for null, and schedules a refresh through checkViewAndUpdate.
 * onDisplay starts the icon animations only when the model allows them, and onHide hides and
 * rewinds them.
 */
package com.weather.Weather.snapshot;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.weather.Weather.R;
import com.weather.Weather.snapshot.Util.SnapshotUtils;
import com.weather.Weather.snapshot.data.TomorrowModel;
import com.weather.util.time.SystemTimeProvider;

import io.reactivex.Notification;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TomorrowCard extends SharableSnapshotCard<TomorrowModel> {
    /**
     * Filled together in createIconViews, so index i in icons matches index i in animations;
     * onDisplay and onHide rely on this pairing.
     */
    private final List<AppCompatImageView> icons = new ArrayList<>();
    private final List<Animation> animations = new ArrayList<>();
    private TextView cardTitle, weatherState, highTemperature;
    private ViewGroup background;
    private AppCompatButton dailyButton;
    private View divider;
    private ViewGroup parent;
    /**
     * The field is never null: it starts as a default model and onDataLoaded replaces null data
     * with a new default, so updateUi can always read it.
     */
    private TomorrowModel model = new TomorrowModel(null, new SystemTimeProvider());
    private final TomorrowCardConfig tomorrowCardConfig;

    TomorrowCard(Activity activity, Handler handler,
                 String urlBuilder, Observable<Notification<TomorrowModel>> dataObservable,
                 TomorrowCardConfig tomorrowCardConfig) {
        super(activity, handler, urlBuilder, dataObservable, tomorrowCardConfig, null);
        // Kept with its specific type for the title, the button and the share view.
        this.tomorrowCardConfig = tomorrowCardConfig;
    }

    @Override
    protected TomorrowModel getModel() {
        return model;
    }

    @Override
    protected ShareView<TomorrowModel> createShareView(ViewGroup container) {
        return new TomorrowShareView(getContext(), container, tomorrowCardConfig);
    }

    @Override
    protected int getShareViewResId() {
        return R.id.snapshot_card_tomorrow_share_image_view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.snapshot_tomorrow;
    }

    @MainThread
    @Override
    protected void updateUi() {
        super.updateUi();
        this.divider.setVisibility(this.model.getDividerVisibility());
        this.background.setBackground(this.model.getBackground(getContext()));
        this.weatherState.setText(this.model.getForecastText(getContext()));
        this.highTemperature.setText(this.model.getTemperatureText(getContext()));
        // Every icon gets the same sky image from the model.
        for (AppCompatImageView icon : icons) {
            icon.setBackgroundResource(this.model.getSkyIon());
        }
        // With a null config, the title and button keep whatever the layout set; with no button,
        // the text is blanked and no listener is attached.
        if(tomorrowCardConfig != null){
            this.cardTitle.setText(tomorrowCardConfig.getTitle());
            this.dailyButton.setText(tomorrowCardConfig.getButton() != null ? tomorrowCardConfig.getButton().getButtonText() : "");
            if(tomorrowCardConfig.getButton() != null && tomorrowCardConfig.getButton().getOnClickActivityClass() != null){
                // Reattached on every updateUi, which replaces the previous listener because a
                // view holds only one click listener.
                attachActivityClickListener(dailyButton, tomorrowCardConfig.getButton().getOnClickActivityClass(), tomorrowCardConfig.getButton().getAnalyticsName());
            }
        }
    }

    @Override
    protected void onDataLoaded(@Nullable TomorrowModel data) {
        // A null payload falls back to a fresh default model instead of keeping stale data.
        model = data == null ? new TomorrowModel(null, new SystemTimeProvider()) : data;
        // Refresh goes through the handler, so this can be called from any thread.
        checkViewAndUpdate();
    }

    @Override
    protected String getCardProgressTitle(){
        return model.getCardTitle(getContext());
    }

    @MainThread
    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        cardTitle = view.findViewById(R.id.snapshot_tomorrow_title);
        weatherState = view.findViewById(R.id.snapshot_tomorrow_weather_category_text_view);
        highTemperature = view.findViewById(R.id.snapshot_tomorrow_temperature_text_view);
        background = view.findViewById(R.id.snapshot_tomorrow_background_image_view);
        divider = view.findViewById(R.id.content_divider);
        parent = view.findViewById(R.id.tomorrow_text_parent);
        dailyButton = view.findViewById(R.id.tomorrow_text_cta_btn);
        // Must run after background and parent are assigned, since createIconViews adds icons to
        // background and raises parent.
        createIconViews();
        view.findViewById(R.id.snapshot_card_tomorrow_share_icon).setOnClickListener(v -> launchSharing());
    }

    @MainThread
    @Override
    protected void onDisplay() {
        super.onDisplay();
        // While the views are unbound, the same Runnable is posted again after 250 ms, and this
        // repeats until bindViews has run or onHide removes it. Once bound, and if the model
        // allows animation, each icon is shown and started with its matching animation.
        if (!isBound()) {
            handler.postDelayed(onDisplayRunnable, 250L);
        }
        else if (model.isAnimationVisible() ) {
            for (int i = 0; i < icons.size(); i++) {
                icons.get(i).setVisibility(View.VISIBLE);
                icons.get(i).startAnimation(animations.get(i));
            }
        }
    }

    @MainThread
    @Override
    protected void onHide() {
        super.onHide();
        // In both branches pending display retries are removed. When bound, each icon is hidden
        // and its animation stopped and reset, so the next onDisplay starts from the beginning.
        if (!isBound()) {
            handler.removeCallbacks(onDisplayRunnable);
        }
        else {
            for(int i = 0; i < icons.size(); i++) {
                icons.get(i).setVisibility(View.INVISIBLE);
                icons.get(i).clearAnimation();
                animations.get(i).cancel();
                animations.get(i).reset();
            }
            handler.removeCallbacks(onDisplayRunnable);
        }
    }

    private void createIconViews() {
        // A TypedArray must be recycled, which happens after the loop.
        TypedArray yPositions = getContext().getResources().obtainTypedArray(R.array.snapshot_tomorrow_anim_item_position);

        int size = getContext().getResources().getDimensionPixelSize(R.dimen.snapshot_tomorrow_anim_icon_size);
        for (int i = 0; i < yPositions.length(); i++) {
            AppCompatImageView imageView = new AppCompatImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Added to background before reading its layout params, because getLayoutParams is
            // null until the view has a parent; addView supplies default params, which are then
            // resized.
            background.addView(imageView);

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = size;
            params.height = size;

            // A missing entry defaults to a y position of 0.
            float yPosition = yPositions.getDimensionPixelSize(i, 0);

            imageView.setY(yPosition);
            imageView.setVisibility(View.INVISIBLE);
            imageView.invalidate();

            icons.add(imageView);

            // Each animation is loaded separately, so its start offset and duration can differ per
            // icon.
            Animation skyIonAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.snapshot_tomorrow_anim);
            skyIonAnimation.setStartOffset(SnapshotUtils.generateTomorrowAnimationOffset());
            skyIonAnimation.setDuration(SnapshotUtils.generateTomorrowAnimationDuration());
            animations.add(skyIonAnimation);
        }
        yPositions.recycle();

        // Raises the text group within its parent's drawing order after the icons have been added.
        parent.bringToFront();
    }

}
