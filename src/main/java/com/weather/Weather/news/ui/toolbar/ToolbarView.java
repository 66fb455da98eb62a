package com.weather.Weather.news.ui.toolbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.common.base.Preconditions;

/**
 * A toolbar that can retract: ToolbarPresenter moves its root element up (a negative translation,
 * down to minus its height) while a list scrolls, and the view tells its Callback how far it went
 * and when it is fully shown (extended) or fully hidden (retracted).
 */
public class ToolbarView {

    /**
     * What the screen hears of the toolbar's moves.
     */
    public interface Callback {
        void onRetracting(float translationY);

        void onExtending(float translationY);

        void onExtended();

        void onRetracted();
    }

    protected final Activity context;
    protected final View toolbar;
    private final boolean hasCategories;
    private final boolean shouldRetract;
    @Nullable
    private Callback listener;

    public ToolbarView(Activity context, View toolbar) {
        this(context, toolbar, false, true);
    }

    /**
     * @param hasCategories whether the toolbar also shows a panel of categories under its title
     * @param shouldRetract whether the toolbar retracts while its list scrolls
     */
    public ToolbarView(Activity context, View toolbar, boolean hasCategories, boolean shouldRetract) {
        this.context = Preconditions.checkNotNull(context);
        this.toolbar = Preconditions.checkNotNull(toolbar);
        this.hasCategories = hasCategories;
        this.shouldRetract = shouldRetract;
        initToolbarView();
    }

    /**
     * Sets the toolbar up; subclasses that add views to it call this first.
     */
    public void initToolbarView() {
        getRootElement().setTranslationY(0f);
    }

    /**
     * The view that moves when the toolbar retracts.
     */
    public View getRootElement() {
        return toolbar;
    }

    public boolean hasCategories() {
        return hasCategories;
    }

    public boolean shouldRetract() {
        return shouldRetract;
    }

    public void setTitle(CharSequence title) {
        if (toolbar instanceof Toolbar) {
            ((Toolbar) toolbar).setTitle(title);
        } else if (context instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    /**
     * The height the toolbar retracts by.
     */
    public int getHeight() {
        return toolbar.getHeight();
    }

    /**
     * Sets the start and end margins of the toolbar's root element (in pixels).
     */
    public void setMarginOffset(int marginStart, int marginEnd) {
        ViewGroup.LayoutParams params = getRootElement().getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMarginStart(marginStart);
            ((ViewGroup.MarginLayoutParams) params).setMarginEnd(marginEnd);
            getRootElement().setLayoutParams(params);
        }
    }

    public void setListener(@Nullable Callback listener) {
        this.listener = listener;
    }

    public float getTranslationY() {
        return getRootElement().getTranslationY();
    }

    /**
     * Moves the toolbar to translationY (0 fully shown, minus the height fully hidden) and tells
     * the listener.
     */
    public void setTranslationY(float translationY) {
        float previous = getTranslationY();
        getRootElement().setTranslationY(translationY);
        if (listener != null && translationY != previous) {
            if (translationY < previous) {
                listener.onRetracting(translationY);
            } else {
                listener.onExtending(translationY);
            }
        }
        updateState();
    }

    /**
     * Tells the listener whether the toolbar is fully shown or fully hidden now (nothing while it
     * is partly shown).
     */
    public void updateState() {
        if (listener == null) {
            return;
        }
        float translationY = getTranslationY();
        if (translationY >= 0f) {
            listener.onExtended();
        } else if (translationY <= -getHeight()) {
            listener.onRetracted();
        }
    }
}
