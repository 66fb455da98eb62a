/*
 * Dagger module tied to one FragmentActivity: that activity backs both loader managers and is the
 * context of the cursor loader over top stories. It also supplies thumbnail helpers and exposes
 * concrete news classes as their interfaces, with the nested Bindings module pulled in through
 * includes.
 */
package com.weather.Weather.daybreak.cards.news.di

import android.app.LoaderManager
import androidx.fragment.app.FragmentActivity
import androidx.loader.content.CursorLoader
import com.weather.Weather.daybreak.cards.news.DefaultNewsRepository
import com.weather.Weather.daybreak.cards.news.NewsMvpContract
import com.weather.Weather.daybreak.cards.news.NewsPartnerLogoProvider
import com.weather.Weather.daybreak.cards.news.NewsRepository
import com.weather.Weather.news.module.NewsThumbnailFiller
import com.weather.Weather.news.module.NewsThumbnailHolderFactory
import com.weather.Weather.news.provider.NewsContract
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [NewsDiModule.Bindings::class])
class NewsDiModule(private val activity: FragmentActivity) {

    /**
     * Two different LoaderManager types are offered: this one is the framework android.app
     * version, the next is the AndroidX version, each read from the activity on every injection.
     */
    @Provides
    fun providesLoaderManager(): LoaderManager = activity.loaderManager

    @Provides
    fun providesSupportLoaderManager(): androidx.loader.app.LoaderManager = activity.supportLoaderManager

    @Provides
    fun providesNewsRepository(newsRepository: DefaultNewsRepository): NewsRepository {
        return newsRepository
    }

    @Provides
    fun providesSupportCursorLoader(): CursorLoader {
        println("providing Cursor Loader")
        // The projection limits the cursor to these four article columns; the null selection,
        // arguments and sort order below mean every top-story row comes back in the provider's
        // default order.
        val topStoriesProjection = arrayOf(
                "article_id",
            "article_title",
            "article_image_small_url",
            "article_publishdate")
        return CursorLoader(activity, NewsContract.Article.TOP_STORY_CONTENT_URI, topStoriesProjection, null, null, null)
    }

    @Provides
    fun providesNewsThumbnailHolderFactory() = NewsThumbnailHolderFactory()

    @Provides
    fun providesNewsThumbnailFiller() = NewsThumbnailFiller()

    @Module
    interface Bindings {
        @Binds
        fun providePartnerLogoProvider(partnerLogoProvider: NewsPartnerLogoProvider): NewsMvpContract.PartnerLogoProvider
    }
}
