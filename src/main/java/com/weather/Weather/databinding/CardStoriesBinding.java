/*
 * Wraps the stories card, exposing only its layout root. inflate builds the view tree and bind
 * casts the root to BaseCardView without looking up any children, so both fields refer to the one
 * root view.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

/**
 * A view binding for the stories card
 */
public final class CardStoriesBinding implements ViewBinding {
    @NonNull
    private final BaseCardView rootView;

    @NonNull
    public final BaseCardView mainCardView;

    private CardStoriesBinding(@NonNull BaseCardView rootView,
            @NonNull BaseCardView mainCardView) {
        this.rootView = rootView;
        this.mainCardView = mainCardView;
    }

    @Override
    @NonNull
    public BaseCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardStoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardStoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the card's own root rather than parent. addView attaches
        // it only when asked.
        View root = inflater.inflate(R.layout.card_stories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardStoriesBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at run time, so this check makes a null root fail
        // with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        BaseCardView mainCardView = (BaseCardView) rootView;
        return new CardStoriesBinding((BaseCardView) rootView, mainCardView);
    }
}
