/*
 * Wraps the fragment_news_article_powered_by layout, whose root is a RelativeLayout. bind looks up
 * a close button and a learn-more button by id and uses the root itself as the detail layout, then
 * passes all three to the private constructor. If either button is missing, bind exits its labeled
 * block and throws a NullPointerException naming the missing id, so a built binding never holds a
 * null field.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;

public final class FragmentNewsArticlePoweredByBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton newsArticlePoweredByCloseButton;

    @NonNull
    public final RelativeLayout newsArticlePoweredByDetail;

    @NonNull
    public final Button newsArticlePoweredByLearnMoreButton;

    private FragmentNewsArticlePoweredByBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton newsArticlePoweredByCloseButton,
            @NonNull RelativeLayout newsArticlePoweredByDetail,
            @NonNull Button newsArticlePoweredByLearnMoreButton) {
        this.rootView = rootView;
        this.newsArticlePoweredByCloseButton = newsArticlePoweredByCloseButton;
        this.newsArticlePoweredByDetail = newsArticlePoweredByDetail;
        this.newsArticlePoweredByLearnMoreButton = newsArticlePoweredByLearnMoreButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsArticlePoweredByBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsArticlePoweredByBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the RelativeLayout root itself; a
        // non-null parent is needed when attachToParent is true because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_news_article_powered_by, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsArticlePoweredByBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.news_article_powered_by_close_button;
            ImageButton newsArticlePoweredByCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (newsArticlePoweredByCloseButton == null) {
                break missingId;
            }

            // The detail layout is the root itself, so id is not reassigned for it and it can
            // never be reported as missing; this field and getRoot return the same object.
            RelativeLayout newsArticlePoweredByDetail = (RelativeLayout) rootView;

            id = R.id.news_article_powered_by_learn_more_button;
            Button newsArticlePoweredByLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (newsArticlePoweredByLearnMoreButton == null) {
                break missingId;
            }

            // Reached only when both button lookups succeeded; the root must be a RelativeLayout
            // or the cast throws ClassCastException.
            return new FragmentNewsArticlePoweredByBinding((RelativeLayout) rootView,
                    newsArticlePoweredByCloseButton, newsArticlePoweredByDetail,
                    newsArticlePoweredByLearnMoreButton);
        }
        // id holds whichever button lookup failed last; for example, a missing learn-more button
        // leaves id set to R.id.news_article_powered_by_learn_more_button, whose full resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
