package com.weather.Weather.daybreak.cards.news

import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import io.reactivex.schedulers.Schedulers
import java.io.FileDescriptor
import java.io.PrintWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** L03 card feed news: the card shows loading, then the loaded news; the loader starts once, a bad cursor is an error and loaded news is served again from memory. */
@RunWith(RobolectricTestRunner::class)
class NewsInteractorTest {

    private var loaderStarts = 0

    private val loaders = object : LoaderManager() {
        override fun <D> initLoader(id: Int, args: Bundle?, callback: LoaderCallbacks<D>): Loader<D> {
            loaderStarts++
            return Loader(RuntimeEnvironment.getApplication())
        }
        override fun <D> restartLoader(id: Int, args: Bundle?, callback: LoaderCallbacks<D>): Loader<D> = error("restart")
        override fun destroyLoader(id: Int) = Unit
        override fun <D> getLoader(id: Int): Loader<D>? = null
        @Suppress("OVERRIDE_DEPRECATION")
        override fun markForRedelivery() = Unit
        override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<out String>?) = Unit
    }

    private val now = object : SchedulerProvider {
        override fun computation() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun main() = Schedulers.trampoline()
    }

    @Test
    fun loadingThenNewsWithOneLoaderAndErrorsForBadCursors() {
        val repository = DefaultNewsRepository({ error("the loader manager builds no loader here") }, loaders)
        val interactor = NewsInteractor(repository, now)
        val loader = Loader<Cursor>(RuntimeEnvironment.getApplication())
        val news = MatrixCursor(arrayOf("_id", "title")).apply { addRow(arrayOf(1, "Storm nears the coast")) }

        val first = interactor.getNewsData().test()
        val waiting = interactor.getNewsData().test()
        val empty = MatrixCursor(arrayOf("_id"))
        repository.onLoadFinished(loader, empty)
        repository.onLoadFinished(loader, news)
        val later = interactor.getNewsData().test()

        assertEquals(1, loaderStarts)
        first.assertValues(NewsState.Loading, NewsState.Error((first.values()[1] as NewsState.Error).error), NewsState.Results(news)).assertComplete()
        assertTrue((first.values()[1] as NewsState.Error).error is NullPointerException)
        waiting.assertValueCount(3).assertComplete()
        later.assertValues(NewsState.Loading, NewsState.Results(news)).assertComplete()
        empty.close()
        news.close()
    }
}
