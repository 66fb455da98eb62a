/*
 * Renders markdown text that can be revealed step by step through a text animation strategy.
 * Partially revealed text is kept in state tied to the content, and the strategy is chosen from
 * animationType. After an optional delay, the animation is handed to the shared
 * AnimationCoordinator, which runs one at a time and queues the rest. Each update writes the
 * revealed text into state, which recomposes MarkdownText. On completion the coordinator is told
 * it can start the next queued animation.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.amplitude.android.engagement.ui.theme.contentSecondary
import com.amplitude.android.engagement.ui.theme.primary
import kotlinx.coroutines.delay

/**
 * Animated text composable with markdown support
 * Uses MarkdownText for markdown rendering
 */
@Suppress("LongParameterList")
@Composable
fun AnimatedMarkdown(
    content: String,
    modifier: Modifier = Modifier,
    animationType: String? = null,
    textColor: Color = contentSecondary,
    linkTextColor: Color = primary,
    textAlign: Int = 5,
    textSize: Float = 14f,
    fontWeight: FontWeight? = FontWeight.Medium,
    typeface: Typeface? = null,
    animationDelayMs: Long = 0,
    onLinkTap: ((String) -> Unit)? = null,
) {
    // Keyed on content, so a new string resets the revealed text to empty before the effect runs
    // again.
    var displayedContent by remember(content) { mutableStateOf("") }
    // Memoize animation strategy to avoid creating new instances on every render
    val animation =
        remember(animationType) {
            TextAnimationFactory.createAnimation(TextAnimationType.fromString(animationType))
        }

    // Restarts whenever content changes and cancels the previous run; a change to only
    // animationDelayMs or animationType does not restart it.
    LaunchedEffect(content) {
        // Apply animation delay
        if (animationDelayMs > 0) {
            delay(animationDelayMs)
        }

        // Register animation start with coordinator
        AnimationCoordinator.shared.startAnimation {
            // Without the finishAnimation call in onComplete, the coordinator stays busy and every
            // later animation remains queued.
            animation.animate(
                content = content,
                onUpdate = { text -> displayedContent = text },
                onComplete = {
                    AnimationCoordinator.shared.finishAnimation()
                },
            )
        }
    }

    // When no animation, show full content immediately (no two-phase update)
    val displayText = if (animation is NoAnimation) content else displayedContent

    MarkdownText(
        text = displayText,
        modifier = modifier,
        textColor = textColor,
        linkTextColor = linkTextColor,
        textAlign = textAlign,
        textSize = textSize,
        fontWeight = fontWeight,
        typeface = typeface,
        onLinkTap = onLinkTap,
    )
}
