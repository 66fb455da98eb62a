/*
 * Renders an onboarding interest step as a full-size list of checkable filter pills and hooks the
 * sequence's primary action to submit the choices. The screen's own view model supplies the pills,
 * selection state and click handling, while the activity-scoped sequence view model receives the
 * primary-click callback.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.lists.modules.FilterPillList
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

private const val TAG = "OnboardingInterestModule"

@Composable
fun OnboardingInterestModule(
    _id: String,
    _name: String,
    logger: Logger = get(),
) {
    val metaTags = LoggingMetaTags.onboarding
    // The any check builds the message only when at least one adapter's filter accepts this tag
    // and meta tags.
    if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
        val message = "composition of $TAG with _id=$_id, _name=$_name"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, metaTags)) {
                adapter.d(TAG, metaTags.distinct(), message)
            }
        }
    }
    val onboardingInterestVM: OnboardingInterestViewModel = koinViewModel()

    // Shared sequence view model, scoped to the hosting activity
    val hostVM: OnboardingSequenceViewModel = singleViewModel()

    // Keyed on _id, so the primary-click handler is registered again only when the id changes; it
    // submits, then returns true.
    LaunchedEffect(_id) {
        hostVM.setOnClickPrimary(_id) {
            onboardingInterestVM.submit()
            true
        }
    }

    // Pills are the segments for _name, while selection checks and clicks go to the view model
    // through method references.
    val selectedSegments = onboardingInterestVM.getSegmentsForName(_name)
    FilterPillList(
        modifier = Modifier.padding(horizontal = 16.dp),
        pills = selectedSegments.toImmutableList(),
        isSelected = onboardingInterestVM::isSegmentSelected,
        onPillClick = onboardingInterestVM::onClickPill,
        isFullSize = true,
        showCheck = true,
    )
}
