/*
 * Hosts the tablet news list: it builds a vertical RecyclerView with a NewsAdapter fixed to the
 * current screen orientation, then starts the ad area for the news page. Loading is triggered on
 * resume and whenever a NewsArticlesUpdated event reaches the Otto @Subscribe method. Both paths
 * start NEWS_LOADER with the adapter as its callbacks, so loaded cursors go straight into the
 * adapter.
 */
package com.weather.Weather.tablet;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.weather.Weather.R;
import com.weather.Weather.map.AdsFragment;
import com.weather.commons.news.provider.NewsDownloadService;

public final class NewsFragment extends AdsFragment {
    /**
     * Loader id that NewsAdapter.onCreateLoader checks for; any other id gets no loader.
     */
    public static final int NEWS_LOADER = 0;
    private NewsAdapter newsAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View view = inflater.inflate(R.layout.news_main, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.news_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        int curOrientation = getResources().getConfiguration().orientation;
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter keeps this orientation for its whole lifetime, so its row size (5 or 6
        // articles) follows the orientation at the time the view was created.
        newsAdapter = new NewsAdapter(getActivity(), curOrientation);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initAd(view, "news");
        return view;
    }
    
    @Override
    public void sendDisplayPageBeacon() {
    
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Calls the event handler directly with a new event, so the loader is started on every
        // resume and not only when a download posts an update.
        onNewsRefresh(new NewsDownloadService.NewsArticlesUpdated());
    }
    
    @SuppressWarnings("unused")
    @Subscribe
    public void onNewsRefresh(final NewsDownloadService.NewsArticlesUpdated newsRefresh) {
        // Both null checks skip the work once the fragment is detached. getActivity is read again
        // inside the Runnable because the fragment may detach before the Runnable runs.
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Activity activityContext = getActivity();
                    if (activityContext != null) {
                        // initLoader reuses an existing loader with this id instead of restarting
                        // it, so repeated events do not start a new query.
                        activityContext.getLoaderManager().initLoader(NewsFragment.NEWS_LOADER, null, newsAdapter);
                    }
                }
            });
        }
    }
    
}
