package com.weather.corgikit.sdui.rendernodes.onboardingv2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J04 onboarding: on the advertising consent step a tap on the description, which mentions the privacy policy, calls onPrivacyPolicy. */
@RunWith(RobolectricTestRunner::class)
class OnboardingAdvertisingConsentScreenTest {

    @Test
    fun tapOnTheDescriptionCallsOnPrivacyPolicy() {
        var privacyPolicyTaps = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            OnboardingAdvertisingConsentScreen(
                "Advertising", "As our Privacy Policy describes, you can change permissions at any time.", "Continue",
                "Change advertising permissions", {}, {}, { privacyPolicyTaps++ },
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        val views = generateSequence(listOf<View>(activity.window.decorView)) { level ->
            level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
        }.flatten()
        val root = views.filterIsInstance<RootForTest>().first().apply { measureAndLayoutForTest() }
        val description = generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
            .flatten().first { it.config.getOrNull(SemanticsProperties.TestTag) == "advertisingConsentDescription" }

        description.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
        assertEquals(1, privacyPolicyTaps)
    }
}
