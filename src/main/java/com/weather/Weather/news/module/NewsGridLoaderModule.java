/*
 * Shows top news stories in a thumbnail grid fed by a CursorLoader over the news content provider.
 * createView builds the presenter and then starts loader 0. onLoadFinished and onLoaderReset pass
 * the cursor, or null, to setModuleData. updateUi shows and fills the grid for a usable cursor or
 * hides it, and hiding sets the module's active state from isHideable. Lifecycle callbacks go to
 * the presenter only once it exists, and the class is marked not thread-safe, with show checking
 * it runs on the main thread.
 */
package com.weather.Weather.news.module;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Preconditions;
import com.squareup.otto.Subscribe;
import com.weather.Weather.R;
import com.weather.Weather.app.ModuleParameters;
import com.weather.Weather.feed.Module;
import com.weather.Weather.video.module.thumbnail.ThumbnailModulePresenter;
import com.weather.Weather.video.module.thumbnail.ThumbnailModuleView;
import com.weather.commons.news.provider.NewsContract;
import com.weather.dal2.locations.CurrentLocationChangeEvent;
import com.weather.util.TwcPreconditions;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.Arrays;

import net.jcip.annotations.NotThreadSafe;

@NotThreadSafe
public class NewsGridLoaderModule extends Module<Cursor> implements LoaderManager.LoaderCallbacks<Cursor> {

	private final ModuleParameters moduleParameters;
	/**
	 * Null until createView runs, hence the null checks in every callback.
	 */
	private ThumbnailModulePresenter<Cursor> presenter;

	public NewsGridLoaderModule(ModuleParameters moduleParameters) {
		super(moduleParameters);
		this.moduleParameters = moduleParameters;
	}

	@Override
	protected View createView(ViewGroup parent) {
		ViewGroup view = Preconditions.checkNotNull((ViewGroup) LayoutInflater.from(context).inflate(
				moduleParameters.getModuleType().getLayout(), parent, false));
		NewsThumbnailFiller thumbnailFiller = new NewsThumbnailFiller(getFeedId(), moduleParameters.getLocalyticsModuleHandler(), moduleParameters.getModuleType().getBarThumbnailSource());
		NewsThumbnailHolderFactory holderFactory = new NewsThumbnailHolderFactory(moduleParameters);
		presenter = new ThumbnailModulePresenter<>(new ThumbnailModuleView(view, moduleParameters.getModuleType().getNoDataMessage(), moduleParameters.getModuleType()),
				holderFactory, thumbnailFiller, moduleParameters.getModuleType());
		// Started only after the presenter exists; initLoader with an id already in use reuses
		// that loader rather than creating a new one.
		initLoader();
		view.setId(R.id.news_grid_loader_module_layout_container);
		return view;
	}

	@Override
	protected void updateUi(Cursor currentData) {
		LogUtil.d("NewsGridLoaderModule", LoggingMetaTags.TWC_NEWS, "update UI");
		updateDataVisibility(currentData);
	}

	private void show(Cursor cursor) {
		// Throws unless called on the main thread, since filling touches views; the module is
		// marked active before it is filled.
		TwcPreconditions.checkOnMainThread();
		LogUtil.d("NewsGridLoaderModule", LoggingMetaTags.TWC_NEWS, "show news");
		setActive(true);
		presenter.fill(cursor);

	}



	private void updateDataVisibility(Cursor currentData) {
		boolean show = false;
		if (presenter != null) {
			// Shown only for an open cursor with at least one row; a null cursor, zero rows or a
			// closed cursor all take the hide path.
			show = currentData != null && currentData.getCount() >= 1 && ! currentData.isClosed();
			presenter.show(show);
			if (show) {
				show(currentData);
			} else {
				updateActiveWhenHiding();
			}
		}
	}

	private void updateActiveWhenHiding() {
		// A hidden module turns inactive only when it is hideable; otherwise it stays active even
		// though the presenter hid its content.
		if (isHideable) {
			setActive(false);
		}
		else {
			setActive(true);
		}

	}

	@Override
	public void runRefresh() {
		super.runRefresh();
		LogUtil.d("NewsGridLoaderModule", LoggingMetaTags.TWC_BREAKING_NEWS, "runRefresh() on N");
		updateUi( null);
	}

	@Override
	public void pause() {
		super.pause();
		LogUtil.d("NewsGridLoaderModule", LoggingMetaTags.TWC_BREAKING_NEWS, "pause() on N");
		if (presenter != null) {
			presenter.pause();
		}

	}

	@Override
	public void destroy() {
		LogUtil.d("NewsGridLoaderModule", LoggingMetaTags.TWC_BREAKING_NEWS, "destroy() on N");
		if (presenter != null) {
			presenter.destroy();
		}
		super.destroy();
	}

	@Override
	public void resume() {
		super.resume();
		LogUtil.d("NewsGridLoaderModule", LoggingMetaTags.TWC_BREAKING_NEWS, "resume() on N");
		if (presenter != null) {
			presenter.resume();
		}
	}

    @Override
	public void onScreenSettle() {
		super.onScreenSettle();
		LogUtil.d("NewsGridLoaderModule", LoggingMetaTags.TWC_BREAKING_NEWS, "scrollingItemIsVisible N");
        if (presenter != null) {
            presenter.onScreenSettle();
        }
	}
    @Override
	public void onNoLongerVisible() {
		super.onNoLongerVisible();
		LogUtil.d("NewsGridLoaderModule", LoggingMetaTags.TWC_BREAKING_NEWS, "onNoLongerVisible N");
        if (presenter != null) {
            presenter.onNoLongerVisible();
        }
	}

    @Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		CursorLoader cursorLoader = null;
		switch (id) {
			case 0:
				String[] projection = {
						"article_id",
						"article_title",
						"article_image_small_url" };

				cursorLoader = new CursorLoader(context, NewsContract.Article.TOP_STORY_CONTENT_URI,
						projection, null, null, null);
				break;
		}
		return cursorLoader;
	}

    @Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        LogUtil.d("NewsGridLoaderModule", LoggingMetaTags.TWC_NEWS, "onLoadFinished: loader=%s", loader);
		// The cursor can be null, so its columns and row count are logged only when present.
		if (cursor != null) {
			LogUtil.d("NewsGridLoaderModule", LoggingMetaTags.TWC_NEWS, "onLoadFinished: columns=%s, row count=%s", Arrays.toString(cursor.getColumnNames()), cursor.getCount());
		}
        setModuleData(cursor);
	}

    @Override
	public void onLoaderReset(Loader<Cursor> loader) {
        LogUtil.d("NewsGridLoaderModule", LoggingMetaTags.TWC_NEWS, "onLoaderReset: loader=%s", loader);
		// After a reset the old cursor is no longer valid, so the module drops it by setting null.
		setModuleData(null);
	}

	private void initLoader() {
		LogUtil.d("NewsGridLoaderModule", LoggingMetaTags.TWC_NEWS, "initLoader");
		((Activity) context).getLoaderManager().initLoader(0, null, NewsGridLoaderModule.this);
	}

	/**
	 * Like onChange in the breaking-news module, it posts to the UI thread and passes the current
	 * visibility flag.
	 */
	@Subscribe
	public void onChange(CurrentLocationChangeEvent locationChange) {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (presenter != null) {
					presenter.locationChanged(visible);
				}
			}
		});

	}

}
