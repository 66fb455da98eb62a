package com.weather.Weather.daybreak.cards.news

import android.database.Cursor
import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * News Repository
 *
 *  This repository follows a "hot and cold" pattern:<br/>
 *
 *  * Cold - Cursor Loader that loads the news cursor.
 *  * Hot - BehaviorSubject that emits data.
 *
 */
class DefaultNewsRepository
    @Inject constructor(

        /** Supplies the cursor loader used to load the news cursor */
        private val cursorLoaderLazy: Lazy<CursorLoader>,

        private val loaderManager: LoaderManager,

        ) : LoaderManager.LoaderCallbacks<Cursor>, NewsRepository {

    /**
     *  BehaviorSubject that immediately emits the latest loaded News Data.
     *  Callers subscribe to this Subject to get News Data.
     */
    private val newsSubject: Subject<NewsState> = BehaviorSubject.create<NewsState>().toSerialized()

    /** Result of the most recent news query */
    private var cachedResults: NewsState.Results? = null

    /** Keeps track of whether we've asked the loader manager to load content */
    private var startedLoading = false

    // Lazy defers building the CursorLoader until the LoaderManager asks for it.
    private fun getCursorLoader(): CursorLoader {
        val cursor = cursorLoaderLazy.get()
        return cursor
    }


    /** Returns true if the cursor is ready to be emitted onto the BehaviorSubject */
    private fun Cursor.isValid(): Boolean {
        // A cursor with no rows counts as invalid, so an empty result takes the error path.
        if (count < 1) return false
        if (isClosed) return false
        return true
    }

    // Once results are cached, each call gets a new one-item stream and the loader is not used
    // again.
    private fun provideNewsImpl() : Observable<NewsState> {
        // Reuse the cached results when available
        cachedResults?.apply {
            return Observable.fromCallable { this }
        }

        // Load from the LoaderManager
        if (!startedLoading) {
            // The loader is started only once. Callers that arrive before it finishes share
            // newsSubject.
            loaderManager.initLoader(0, null, this)
            startedLoading = true
        }

        return newsSubject
    }





    /**
     * Creates the loader on demand.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): CursorLoader {
        // Every id gets the same lazily provided loader.
        return when (id) {
            else -> getCursorLoader()
        }
    }

    /**
     * Called when a previously created loader has finished its load.
     * We'll notify interested subscribers that more data is available.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        println("on loader finished")
        LogUtil.d(TAG, LoggingMetaTags.TWC_NEWS, "onLoadFinished: loader=%s", loader)

        // A null, empty or closed cursor emits an Error but leaves the subject open, so a later
        // load can still emit results.
        if (cursor?.isValid() == true) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_NEWS, "onLoadFinished: columns=%s, row count=%s",
                    Arrays.toString(cursor.columnNames), cursor.count)

            // After onComplete, a BehaviorSubject replays only the completion, so later callers
            // must be served from cachedResults.
            cachedResults = NewsState.Results(cursor)
            newsSubject.onNext(cachedResults!!)
            newsSubject.onComplete()
        } else {
            newsSubject.onNext(NewsState.Error(NullPointerException("cursor is null")))
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        println("on loader reset")
        LogUtil.d(TAG, LoggingMetaTags.TWC_NEWS, "onLoaderReset: loader=%s", loader)
    }


    override fun provideNews(): Observable<NewsState> {
        // If no item arrives within 5 seconds of subscribing, or of the previous item, the stream
        // fails with a TimeoutException.
        return provideNewsImpl().timeout(5L, TimeUnit.SECONDS)
    }

    companion object {
        private const val TAG = "DefaultNewsRepository"
    }

}
