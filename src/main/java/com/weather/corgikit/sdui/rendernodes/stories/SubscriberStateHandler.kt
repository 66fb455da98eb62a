/*
 * Stores the subscription state on the view model and prefetches ad slot 1 only for
 * non-subscribers while isVvStandardEnabled is false.
 */
package com.weather.corgikit.sdui.rendernodes.stories

class SubscriberStateHandler(private val viewModel: VerticalVideoPageViewModel) {
    operator fun invoke(hasSubscription: Boolean) {
        viewModel.isSubscriber = hasSubscription
        if (!hasSubscription && !viewModel.isVvStandardEnabled) {
            viewModel.prefetchAdSlot(1)
        }
    }
}
