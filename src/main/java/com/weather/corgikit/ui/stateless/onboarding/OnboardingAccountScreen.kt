/*
 * The onboarding sign-in / sign-up form page: a back button, the title and subtitle, the form
 * fields the caller supplies, the sign-up opt-ins, the submit button with the submit error above
 * it, the caller's link line, then the social sign-in button under an "or" divider and the legal
 * links. The page scrolls as one column; the caller may hand in the scroll state so its fields can
 * scroll themselves into view.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxSelectionControl
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.BackButton
import com.weather.corgikit.ui.stateless.components.OrDivider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

@Composable
fun OnboardingAccountScreen(
    data: OnboardingAccountScreenData,
    legalContent: @Composable () -> Unit,
    formContent: @Composable ColumnScope.() -> Unit,
    linkAction: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    googleButtonContent: (@Composable () -> Unit)? = null,
    errorTopContent: @Composable () -> Unit = {},
    scrollState: ScrollState = rememberScrollState(),
) {
    val page = if (data.signUp) "signUpPage" else "signInPage"
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(appColors.pureWhite)
            .semantics { paneTitle = data.title }
            .testTagId(page)
            .verticalScroll(scrollState)
            .padding(horizontal = SCREEN_HORIZONTAL_PADDING),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        BackButton(
            contentDescription = data.backContentDescription,
            onTap = data.onBack,
            modifier = Modifier.testTagId("$page.back"),
        )
        LocalizedText(
            text = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { heading() }
                .testTagId("$page.title"),
            style = AppTheme.typography.headingH2,
            color = appColors.panther,
        )
        if (data.subtitle.isNotEmpty()) {
            LocalizedText(
                text = data.subtitle,
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.bodyMRegular,
                color = appColors.koala50,
            )
        }
        formContent()
        // Opt-ins only exist on sign-up; each is a checkbox row with its label, and the label slot
        // below it when one is given.
        data.optIns.forEach { optIn ->
            CheckBoxSelectionControl(
                modifier = Modifier.fillMaxWidth().testTagId(optIn.testTag),
                text = optIn.label,
                checked = optIn.checked,
                onSelectionChanged = optIn.onCheckedChange,
            )
            optIn.labelContent?.invoke()
        }
        errorTopContent()
        data.submitError?.let { error ->
            LocalizedText(
                text = error,
                modifier = Modifier.fillMaxWidth().testTagId("$page.error"),
                style = AppTheme.typography.bodySRegular,
                color = appColors.extreme,
            )
        }
        AppButton(
            text = data.submitButtonText,
            onClick = data.onSubmit,
            modifier = Modifier.fillMaxWidth(),
            enabled = data.submitEnabled && !data.isSubmitting,
            testTag = "$page.submit",
        )
        data.alternateActionText?.let { text ->
            AppButton(
                text = text,
                onClick = data.onAlternateAction,
                modifier = Modifier.fillMaxWidth(),
                testTag = "$page.alternate",
            )
        }
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            linkAction()
        }
        if (googleButtonContent != null) {
            OrDivider(text = data.socialLoginDividerText)
            googleButtonContent()
        }
        legalContent()
        Spacer(modifier = Modifier.height(16.dp))
    }
}
