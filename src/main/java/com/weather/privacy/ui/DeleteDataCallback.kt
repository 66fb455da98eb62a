package com.weather.privacy.ui

import io.reactivex.Completable

/**
 * What the app does around a request to delete the user's data: [beforeDelete] clears the app's
 * own data first, and [deleteFailed] runs when the deletion failed.
 */
interface DeleteDataCallback {
    fun beforeDelete(): Completable

    fun deleteFailed(): Completable
}
