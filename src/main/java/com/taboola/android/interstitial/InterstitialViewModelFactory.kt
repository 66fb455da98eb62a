/*
 * Builds InterstitialViewModel from a unit fetched lazily through a function; a null unit raises
 * IllegalStateException, and any other requested class raises IllegalArgumentException.
 */
package com.taboola.android.interstitial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taboola.android.TBLClassicInterstitialUnit

internal class InterstitialViewModelFactory(
    private val unitProvider: () -> TBLClassicInterstitialUnit?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts requests for supertypes of InterstitialViewModel.
        if (modelClass.isAssignableFrom(InterstitialViewModel::class.java)) {
            val unit = unitProvider() ?: throw IllegalStateException("Interstitial unit not set")
            return InterstitialViewModel(unit) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
