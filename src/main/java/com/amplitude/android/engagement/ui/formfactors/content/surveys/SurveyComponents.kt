/*
 * Jetpack Compose controls for survey answers: a checkbox or radio-style option row, and rating
 * buttons that show either a text label or a star. Colours, corner radius, height, padding and
 * font weight come from a FormControlTheme, and NudgeTheme or surveyStarColor supply values where
 * a theme field is null. The text and star buttons only supply inner content and hand shape,
 * shadow, background, border and click handling to ThemedRatingButton. Every control is stateless:
 * the caller owns the checked or selected flag and must recompose with the new value that its
 * callback reports.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.ui.conditional
import com.amplitude.android.engagement.ui.theme.CSSShadow
import com.amplitude.android.engagement.ui.theme.FormControlTheme
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.ui.theme.cssShadow
import com.amplitude.android.engagement.ui.theme.surveyStarColor

/**
 * Tapping the row or the indicator calls onCheckedChange(!checked), so the look only changes once
 * the caller passes the new value back. The modifier parameter is applied to the 24dp indicator
 * box, not to the outer container.
 */
@Composable
internal fun Checkbox(
    checked: Boolean,
    label: String,
    listType: String,
    onCheckedChange: (Boolean) -> Unit,
    theme: FormControlTheme,
    modifier: Modifier = Modifier
) {
    // A listType of exactly "single" gives a circular, radio-style indicator. Any other value,
    // including an empty string, gives a rounded square using the theme corner radius.
    val checkBoxShape = if (listType == "single") {
        CircleShape
    } else {
        RoundedCornerShape(theme.cornerRadius.dp)
    }
    // heightIn sets only a minimum height, so a long label can wrap and make the row taller than
    // theme.height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = theme.height.dp)
            .background(
                theme.activeBackgroundColor
                    ?: NudgeTheme.theme.formControlActiveBackgroundColor,
                RoundedCornerShape(theme.cornerRadius.dp)
            )
    ) {
        // The background and the border both follow checked. The border switches from
        // theme.borderColor to the accent colour, and the shape matches the outer Box so the edges
        // line up.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCheckedChange(!checked) }
                .background(
                    if (checked) {
                        theme.activeBackgroundColor
                            ?: NudgeTheme.theme.formControlActiveBackgroundColor
                    } else {
                        theme.backgroundColor
                    },
                    RoundedCornerShape(theme.cornerRadius.dp)
                )
                .border(
                    1.dp,
                    if (checked) {
                        NudgeTheme.theme.accentColor
                    } else {
                        theme.borderColor
                    },
                    RoundedCornerShape(theme.cornerRadius.dp)
                )
                .padding(theme.padding.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(NudgeTheme.theme.formControlGaps.dp)
        ) {
            // clip comes before background and clickable, so the fill and the touch ripple follow
            // the circle or rounded-square shape instead of a 24dp square.
            Box(
                modifier = modifier
                    .size(24.dp)
                    .clip(checkBoxShape)
                    .background(
                        if (checked) NudgeTheme.theme.accentColor else theme.backgroundColor,
                        checkBoxShape
                    )
                    .border(
                        1.dp,
                        if (checked) {
                            NudgeTheme.theme.accentColor
                        } else {
                            theme.borderColor
                        },
                        checkBoxShape
                    )
                    .clickable { onCheckedChange(!checked) },
                contentAlignment = Alignment.Center
            ) {
                // The white check mark is drawn only when checked, on top of the accent fill that
                // the background above applies in that state.
                if (checked) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = "Checked",
                        modifier = Modifier.size(16.dp),
                        tint = Color.White
                    )
                }
            }

            Text(
                text = label,
                style = NudgeTheme.theme.contentFont(theme.fontWeight),
                color = NudgeTheme.theme.contentPrimaryColor
            )
        }
    }
}

/**
 * A single-line text rating option. Its text colour comes from theme.contentColor, not from the
 * NudgeTheme primary content colour that Checkbox uses.
 */
@Composable
internal fun RatingToggleButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    theme: FormControlTheme,
    modifier: Modifier = Modifier
) {
    ThemedRatingButton(
        selected = selected,
        onClick = onClick,
        theme = theme,
        modifier = modifier
    ) {
        Text(
            text = text,
            style = NudgeTheme.theme.contentFont(theme.fontWeight),
            color = theme.contentColor,
            maxLines = 1
        )
    }
}

@Composable
internal fun StarRatingToggleButton(
    selected: Boolean,
    onClick: () -> Unit,
    theme: FormControlTheme,
    modifier: Modifier = Modifier
) {
    ThemedRatingButton(
        selected = selected,
        onClick = onClick,
        theme = theme,
        modifier = modifier
    ) {
        // If the theme sets neither star colour, both states fall back to surveyStarColor.
        // Selection then shows only through the filled or outline icon and the button chrome.
        val starColor = if (selected) {
            theme.nudgeRatingStarColorSelected ?: surveyStarColor
        } else {
            theme.nudgeRatingStarColor ?: surveyStarColor
        }
        Icon(
            imageVector = if (selected) {
                Icons.Filled.Star
            } else {
                Icons.Default.StarBorder
            },
            contentDescription = "Star rating",
            modifier = Modifier
                .size(24.dp),
            tint = starColor
        )
    }
}

/**
 * Shared chrome for rating buttons. Its height is fixed at theme.height, unlike the minimum height
 * Checkbox uses, and content is centred inside it.
 */
@Composable
internal fun ThemedRatingButton(
    selected: Boolean,
    onClick: () -> Unit,
    theme: FormControlTheme,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // This one shape is reused by the shadow, clip, background and border so their outlines match.
    val shape = RoundedCornerShape(theme.cornerRadius.dp)
    val shadow = theme.shadow
    // Without a themed shadow, a selected button gets a soft accent-coloured shadow instead
    val selectedShadow = if (theme.shadow == CSSShadow.None && selected) {
        Modifier.then(
            Modifier.shadow(
                elevation = 2.dp,
                shape = shape,
                spotColor = (theme.baseAccent ?: NudgeTheme.theme.accentColor).copy(alpha = 0.5f)
            )
        )
    } else {
        Modifier
    }

    // The shadows are added before clip so they are not cut away, and clickable comes after clip
    // so the ripple stays inside the shape. At most one shadow applies, because selectedShadow is
    // only built when the themed shadow is None.
    Box(
        modifier = modifier
            .conditional(shadow != CSSShadow.None) {
                cssShadow(theme.shadow, shape)
            }
            .then(selectedShadow)
            .clip(shape)
            .background(
                if (selected) {
                    // With no activeBackgroundColor set, a selected button keeps the normal
                    // background. Its selection then shows only through the border colour and the
                    // accent shadow.
                    theme.activeBackgroundColor ?: theme.backgroundColor
                } else {
                    theme.backgroundColor
                },
                shape
            )
            .border(
                1.dp,
                if (selected) theme.baseAccent ?: theme.borderColor else theme.borderColor,
                shape
            )
            .clickable(onClick = onClick)
            .height(theme.height.dp),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
