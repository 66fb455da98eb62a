/*
 * Shows a single news article named by the "ArticleId" intent extra. retrieveArticle starts an
 * asynchronous fetch, and the receiver parses the returned JSON into an ArticlePojo and shows it
 * on the UI thread. If parsing fails or yields no article, the activity opens TopStoriesActivity
 * and finishes. A fetch error is only logged, so the screen stays as it is.
 */
package com.weather.Weather.news.ui;

import android.content.Intent;
import android.view.Menu;

import com.weather.Weather.news.TopStoriesActivity;
import com.weather.Weather.news.provider.ArticlePojo;
import com.weather.Weather.news.provider.PushAlertArticleFetcher;
import com.weather.baselib.util.parsing.ValidationException;
import com.weather.dal2.net.Receiver;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import org.json.JSONException;

public class EditorialNewsActivity extends SingleNewsArticleActivity {

	private ArticlePojo article;

	final Receiver<String, Object> editorialArticleReceiver = new Receiver<String, Object>() {
		@Override
		public void onError(Throwable error, Object request) {
			LogUtil.e("EditorialNewsActivity", LoggingMetaTags.TWC_NEWS, "error fetching article:" + request);
		}

		@Override
		public void onCompletion(String result, Object request) {
			// Results that arrive after the activity has died are dropped, so nothing is shown and
			// no navigation is started.
			if (isActivityDead()) {
				return;
			}
			try {
				article = ArticlePojo.fromJson(result);
			} catch (JSONException | ValidationException e) {
				LogUtil.e("EditorialNewsActivity", LoggingMetaTags.TWC_NEWS, "error parsing JSON:" + e);
				// On a parse failure the stale article field is never shown; the user is
				// redirected right away.
				goToNewsDetails();
				return;
			}

			// When article is still null, the user is sent to the news list instead.
			if (article != null) {
				// showNews is posted with runOnUiThread so showArticle runs on the UI thread
				// whatever thread delivered the result.
				runOnUiThread(() -> {
						showNews(article);
				});

			}else{
				goToNewsDetails();
			}
		}
	};

	@Override
	protected void retrieveArticle() {
		Intent newsActivityIntent = getIntent();

		// With no intent nothing is fetched. A missing extra passes a null id on to the fetcher.
		if (newsActivityIntent != null) {
			String articleId = newsActivityIntent.getStringExtra("ArticleId");
			PushAlertArticleFetcher fetcher = new PushAlertArticleFetcher();
			fetcher.asyncFetch(articleId, editorialArticleReceiver);
		}
	}

	private void goToNewsDetails() {
		Intent intent = new Intent(this, TopStoriesActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing TopStoriesActivity in the task, and finish()
		// removes this screen from the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	private void showNews(ArticlePojo articlePojo) {
		LogUtil.d("EditorialNewsActivity", LoggingMetaTags.TWC_NEWS, "show news" + articlePojo.teaserTitle);
		showArticle(articlePojo);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Always returns true, so the menu built by the superclass is shown.
		return true;
	}
}
