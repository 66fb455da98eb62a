/*
 * Wraps a card whose single required child is a FrameLayout container. inflate builds the view
 * tree, and bind casts the root to BaseCardView and finds the container among its children,
 * throwing with the container's resource name if it is absent. Callers reach the card and the
 * container through final fields.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

/**
 * A view binding for the Taboola card
 */
public final class CardTaboolaBinding implements ViewBinding {
    @NonNull
    private final BaseCardView rootView;

    @NonNull
    public final BaseCardView mainCardView;

    /**
     * Found as a child of the root, unlike mainCardView, which is the root itself.
     */
    @NonNull
    public final FrameLayout taboolaContainer;

    private CardTaboolaBinding(@NonNull BaseCardView rootView,
            @NonNull BaseCardView mainCardView, @NonNull FrameLayout taboolaContainer) {
        this.rootView = rootView;
        this.mainCardView = mainCardView;
        this.taboolaContainer = taboolaContainer;
    }

    @Override
    @NonNull
    public BaseCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardTaboolaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params come from a parent and nothing attaches the
        // card.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTaboolaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the card's own root for bind. addView attaches it only
        // when attachToParent is set.
        View root = inflater.inflate(R.layout.card_taboola, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTaboolaBinding bind(@NonNull View rootView) {
        // The missing child's resource name is reported if the container is absent.
        BaseCardView mainCardView = (BaseCardView) rootView;

        int id;
        // With a single lookup, a break can only leave id at the container's ID, which then names
        // the missing view.
        missingId: {
            id = R.id.taboola_container;
            FrameLayout taboolaContainer = ViewBindings.findChildViewById(rootView, id);
            if (taboolaContainer == null) {
                break missingId;
            }

            return new CardTaboolaBinding((BaseCardView) rootView, mainCardView,
                    taboolaContainer);
        }
        // getResourceName turns that ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
