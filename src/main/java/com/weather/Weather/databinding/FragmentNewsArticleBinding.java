/*
 * Wraps the fragment_news_article layout, whose root is a RetractableScrollView. bind looks up the
 * article container and the header view by id, wraps the header in its own
 * NewsArticleHeaderWithVideoBinding, and uses the root itself as the scroll view field. Only those
 * two lookups can fail; the first missing one is reported by resource name in a
 * NullPointerException.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.news.ui.RetractableScrollView;

public final class FragmentNewsArticleBinding implements ViewBinding {
    @NonNull
    private final RetractableScrollView rootView;

    @NonNull
    public final LinearLayout newsArticleContainer;

    @NonNull
    public final NewsArticleHeaderWithVideoBinding newsArticleHeader;

    @NonNull
    public final RetractableScrollView newsScrollView;

    private FragmentNewsArticleBinding(@NonNull RetractableScrollView rootView,
            @NonNull LinearLayout newsArticleContainer,
            @NonNull NewsArticleHeaderWithVideoBinding newsArticleHeader,
            @NonNull RetractableScrollView newsScrollView) {
        this.rootView = rootView;
        this.newsArticleContainer = newsArticleContainer;
        this.newsArticleHeader = newsArticleHeader;
        this.newsScrollView = newsScrollView;
    }

    @Override
    @NonNull
    public RetractableScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the scroll view root itself; attaching
        // through addView requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_news_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsArticleBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.news_article_container;
            LinearLayout newsArticleContainer = ViewBindings.findChildViewById(rootView, id);
            if (newsArticleContainer == null) {
                break missingId;
            }

            id = R.id.news_article_header;
            // Found as a plain View because its content is bound by
            // NewsArticleHeaderWithVideoBinding on the next step, which raises its own exception
            // if any of its views are missing.
            View newsArticleHeader = ViewBindings.findChildViewById(rootView, id);
            if (newsArticleHeader == null) {
                break missingId;
            }
            NewsArticleHeaderWithVideoBinding binding_newsArticleHeader = NewsArticleHeaderWithVideoBinding.bind(newsArticleHeader);

            // No lookup is done here: the scroll view is the layout's root, so this field and
            // getRoot return the same object, and this view can never be the missing one that is
            // reported.
            RetractableScrollView newsScrollView = (RetractableScrollView) rootView;

            // Both casts require the root to be a RetractableScrollView; any other root class
            // throws ClassCastException here instead of the missing-view error.
            return new FragmentNewsArticleBinding((RetractableScrollView) rootView,
                    newsArticleContainer, binding_newsArticleHeader, newsScrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
