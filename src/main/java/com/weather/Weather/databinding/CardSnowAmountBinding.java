/*
 * Wraps the snow amount card's inflated view tree, giving typed access to its title and subtitle,
 * a horizontal scroll view, a container and six rows: five bound as CardSnowAmountItemBinding and
 * one as CardSnowAmountPastItemBinding. Either inflate overload builds the tree from the card
 * layout and hands its root to bind. bind looks up each required child, binds each row's own
 * children through that row's bind, and stores the results in final fields. bind throws rather
 * than build a partial binding, so once an instance exists none of its fields is null.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

/**
 * A view binding for the snow amount card layout
 */
public final class CardSnowAmountBinding implements ViewBinding {
    @NonNull
    private final BaseCardView rootView;

    @NonNull
    public final BaseCardView mainCardView;

    @NonNull
    public final CardSnowAmountItemBinding next12Hr;

    @NonNull
    public final CardSnowAmountItemBinding next1Hr;

    @NonNull
    public final CardSnowAmountItemBinding next24Hr;

    @NonNull
    public final CardSnowAmountItemBinding next48Hr;

    @NonNull
    public final CardSnowAmountItemBinding next6Hr;

    /**
     * The past row has its own binding type but uses the same four child IDs as the other rows;
     * they are found only under this row's root.
     */
    @NonNull
    public final CardSnowAmountPastItemBinding past24Hr;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout viewContainer;

    /**
     * Private, so bind is the only way to create an instance, and only after every lookup has
     * succeeded.
     */
    private CardSnowAmountBinding(@NonNull BaseCardView rootView,
            @NonNull BaseCardView mainCardView, @NonNull CardSnowAmountItemBinding next12Hr,
            @NonNull CardSnowAmountItemBinding next1Hr,
            @NonNull CardSnowAmountItemBinding next24Hr,
            @NonNull CardSnowAmountItemBinding next48Hr,
            @NonNull CardSnowAmountItemBinding next6Hr,
            @NonNull CardSnowAmountPastItemBinding past24Hr,
            @NonNull HorizontalScrollView scrollView, @NonNull TextView subtitle,
            @NonNull TextView title, @NonNull ConstraintLayout viewContainer) {
        this.rootView = rootView;
        this.mainCardView = mainCardView;
        this.next12Hr = next12Hr;
        this.next1Hr = next1Hr;
        this.next24Hr = next24Hr;
        this.next48Hr = next48Hr;
        this.next6Hr = next6Hr;
        this.past24Hr = past24Hr;
        this.scrollView = scrollView;
        this.subtitle = subtitle;
        this.title = title;
        this.viewContainer = viewContainer;
    }

    @Override
    @NonNull
    public BaseCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardSnowAmountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardSnowAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, and bind
        // needs that root. A given parent still supplies layout params, and addView attaches the
        // root afterwards only when asked.
        View root = inflater.inflate(R.layout.card_snow_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a BaseCardView, or the cast fails with ClassCastException before any child
     * is looked up.
     */
    @NonNull
    public static CardSnowAmountBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        BaseCardView mainCardView = (BaseCardView) rootView;

        int id;
        // The labeled block works as an early exit. Each step stores its ID in id before the
        // lookup, so a break leaves id naming the missing child, and only a run to the end of the
        // block returns a binding.
        missingId: {
            id = R.id.next_12hr;
            View next12Hr = ViewBindings.findChildViewById(rootView, id);
            if (next12Hr == null) {
                break missingId;
            }
            // Binding the row here means a row that lacks one of its own four children throws from
            // the nested bind before later children such as next_1hr are checked.
            CardSnowAmountItemBinding binding_next12Hr = CardSnowAmountItemBinding.bind(next12Hr);

            // Lookups run 12, 1, 24, 48 and 6 hours, then past. If both next_1hr and next_6hr are
            // absent, id is R.id.next_1hr at the break, so only that one is reported.
            id = R.id.next_1hr;
            View next1Hr = ViewBindings.findChildViewById(rootView, id);
            if (next1Hr == null) {
                break missingId;
            }
            CardSnowAmountItemBinding binding_next1Hr = CardSnowAmountItemBinding.bind(next1Hr);

            id = R.id.next_24hr;
            View next24Hr = ViewBindings.findChildViewById(rootView, id);
            if (next24Hr == null) {
                break missingId;
            }
            CardSnowAmountItemBinding binding_next24Hr = CardSnowAmountItemBinding.bind(next24Hr);

            id = R.id.next_48hr;
            View next48Hr = ViewBindings.findChildViewById(rootView, id);
            if (next48Hr == null) {
                break missingId;
            }
            CardSnowAmountItemBinding binding_next48Hr = CardSnowAmountItemBinding.bind(next48Hr);

            id = R.id.next_6hr;
            View next6Hr = ViewBindings.findChildViewById(rootView, id);
            if (next6Hr == null) {
                break missingId;
            }
            CardSnowAmountItemBinding binding_next6Hr = CardSnowAmountItemBinding.bind(next6Hr);

            id = R.id.past_24hr;
            View past24Hr = ViewBindings.findChildViewById(rootView, id);
            if (past24Hr == null) {
                break missingId;
            }
            CardSnowAmountPastItemBinding binding_past24Hr = CardSnowAmountPastItemBinding.bind(past24Hr);

            id = R.id.scroll_view;
            // findChildViewById is generic, so its result is assigned to HorizontalScrollView
            // without a written cast.
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_container;
            ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewContainer == null) {
                break missingId;
            }

            return new CardSnowAmountBinding((BaseCardView) rootView, mainCardView,
                    binding_next12Hr, binding_next1Hr, binding_next24Hr, binding_next48Hr,
                    binding_next6Hr, binding_past24Hr, scrollView, subtitle, title,
                    viewContainer);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message ends in
        // something like id/next_1hr rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
