/*
 * AvatarView is a FrameLayout that, once it is attached to a window, finds the view tree's
 * lifecycle owner and ViewModelStoreOwner and obtains an AvatarViewModel. It injects that view
 * model through the application DI component, gives it the screen id and tinting flag read from
 * XML attributes, and collects its view state while the owner is at least STARTED. On each Success
 * state it replaces its children with the state's layout, tints the icon, sets the letter, and may
 * anchor the profile settings tooltip to itself. Setup runs at once if the view is already
 * attached; otherwise a listener defers it to the first attach. The tooltip text is wrapped by
 * getMultiLineMessage, and the tooltip flag is cleared when the tooltip closes or hides.
 */
package com.weather.Weather.app

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.weather.Weather.R
import com.weather.Weather.map.interactive.pangea.prefs.MapGlobalPrefKeys
import com.weather.Weather.map.interactive.pangea.prefs.TooltipFlags
import com.weather.Weather.ui.TwcTooltip
import com.weather.Weather.util.AccountHelper
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import it.sephiroth.android.library.tooltip.Tooltip
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class AvatarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    companion object {
        const val TAG = "AvatarView"
    }

    init {
        // In the layout editor preview, all setup is skipped, so the frame stays empty there.
        if (!isInEditMode) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "init:: !editMode")
            val typedArray = context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.AvatarView,
                defStyleAttr, 0
            )
            // Styleable index 1 is read as the screen id and defaults to 0; index 0 is the tinting
            // flag and defaults to true. Both are copied into locals that the attach closures
            // below capture.
            val screenId = typedArray.getInt(1, 0)
            val tintingEnabled = typedArray.getBoolean(0, true)
            // Recycle only after both reads; the values already live in locals.
            typedArray.recycle()

            // View tree owners can only be found once the view is in an attached hierarchy, so
            // when it is not yet attached the same setup is postponed to onViewAttachedToWindow.
            if (ViewCompat.isAttachedToWindow(this)) {
                // checkNotNull throws IllegalStateException if no lifecycle owner is set on the
                // view tree.
                val lifecycleOwner =
                    checkNotNull(this@AvatarView.findViewTreeLifecycleOwner())
                val viewModelStoreOwner = checkNotNull(this.findViewTreeViewModelStoreOwner())
                // ViewModelProvider returns one instance per store owner and class, so every
                // AvatarView under the same owner gets the same view model, and the screen and
                // tinting values written last are the ones it holds.
                val viewModel =
                    ViewModelProvider(viewModelStoreOwner)[AvatarViewModel::class.java]

                LogUtil.d(
                    TAG,
                    LoggingMetaTags.TWC_UI,
                    "onAttach:: lifecycleOwner=%s, viewModel=%s",
                    lifecycleOwner,
                    viewModel
                )
                val flagshipApplication = FlagshipApplication.getInstance()
                // Injection happens before screen, tinting and getViewState are used.
                flagshipApplication.appDiComponent.inject(viewModel)
                viewModel.screen = AvatarScreen.fromId(screenId)
                viewModel.tintingEnabled = tintingEnabled

                // The coroutine ends when the owner is destroyed; flowWithLifecycle stops
                // collecting below STARTED and restarts at STARTED, so a Success can arrive again
                // and the layout can be re-inflated.
                lifecycleOwner.lifecycleScope.launch {
                    viewModel.getViewState()
                        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                        .collect { avatarViewState ->
                            LogUtil.d(
                                TAG,
                                LoggingMetaTags.TWC_UI,
                                "onAttach::/launch/collectViewState=%s, viewModel=%s",
                                avatarViewState,
                                viewModel
                            )

                            // Loading leaves whatever children are already shown.
                            when (avatarViewState) {
                                is AvatarViewState.Loading -> {
                                }
                                is AvatarViewState.Success -> {
                                    LogUtil.d(
                                        TAG,
                                        LoggingMetaTags.TWC_UI,
                                        "onAttach::/launch/collectViewState removing all existing views & inflating new, viewModel=%s",
                                        viewModel
                                    )
                                    // Clearing first keeps a single avatar layout; without it,
                                    // each Success would add another copy.
                                    removeAllViews()
                                    // With a non-null root, inflate attaches the layout and
                                    // returns the root, so inflatedView is this AvatarView and the
                                    // lookups search its new children.
                                    val inflatedView =
                                        inflate(context, avatarViewState.layout, this@AvatarView)
                                    (inflatedView.findViewById<View>(R.id.avatar_icon) as ImageView).also {
                                        // The layout must hold avatar_icon as an ImageView or the
                                        // cast throws; a null tint colour leaves the drawable's
                                        // own colour.
                                        avatarViewState.iconTintColor?.let { colorRes ->
                                            DrawableCompat.setTint(
                                                it.drawable,
                                                ContextCompat.getColor(context, colorRes)
                                            )
                                        }
                                    }
                                    // The avatar_text view is looked up only when a letter is
                                    // present; a null letter keeps the text from the layout.
                                    avatarViewState.letter?.let {
                                        (inflatedView.findViewById<View>(R.id.avatar_text) as TextView)
                                            .text = it
                                    }
                                    // Both checks run on every Success, so a re-delivered state
                                    // can show the tooltip again until the flag no longer allows
                                    // it.
                                    if (AccountHelper.accountEnabled() &&
                                        TooltipFlags.show(MapGlobalPrefKeys.TOOLTIP_PROFILE_SETTINGS)
                                    ) {
                                        showSettingsScreenTooltip(context, inflatedView)
                                    }
                                }
                            }
                        }
                }
            } else {
                // Deferred path: identical setup to the attached branch, run on the first attach.
                addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                    override fun onViewDetachedFromWindow(v: View) {
                        // Ignore as we're only interested in finding a lifecycle owner
                    }

                    override fun onViewAttachedToWindow(v: View) {
                        // The listener removes itself first, so later re-attaches do not create a
                        // second collector.
                        removeOnAttachStateChangeListener(this)
                        val lifecycleOwner =
                            checkNotNull(this@AvatarView.findViewTreeLifecycleOwner())
                        val viewModelStoreOwner = checkNotNull(this@AvatarView.findViewTreeViewModelStoreOwner())
                        val viewModel =
                            ViewModelProvider(viewModelStoreOwner)[AvatarViewModel::class.java]
                        LogUtil.d(
                            TAG,
                            LoggingMetaTags.TWC_UI,
                            "onAttach:: lifecycleOwner=%s, viewModel=%s",
                            lifecycleOwner,
                            viewModel
                        )
                        val flagshipApplication = FlagshipApplication.getInstance()
                        flagshipApplication.appDiComponent.inject(viewModel)
                        // As in the attached branch, screen and tinting are set after injection
                        // and before collection starts.
                        viewModel.screen = AvatarScreen.fromId(screenId)
                        viewModel.tintingEnabled = tintingEnabled

                        lifecycleOwner.lifecycleScope.launch {
                            viewModel.getViewState()
                                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                                .collect { avatarViewState ->
                                    LogUtil.d(
                                        TAG,
                                        LoggingMetaTags.TWC_UI,
                                        "onAttach::/launch/collectViewState=%s, viewModel=%s",
                                        avatarViewState,
                                        viewModel
                                    )
                                    when (avatarViewState) {
                                        is AvatarViewState.Loading -> {
                                        }
                                        is AvatarViewState.Success -> {
                                            LogUtil.d(
                                                TAG,
                                                LoggingMetaTags.TWC_UI,
                                                "onAttach::/launch/collectViewState removing all existing views & inflating new, viewModel=%s",
                                                viewModel
                                            )
                                            removeAllViews()
                                            // Here too inflatedView is this AvatarView, which
                                            // becomes the tooltip anchor.
                                            val inflatedView =
                                                inflate(context, avatarViewState.layout, this@AvatarView)

                                            (inflatedView.findViewById<View>(R.id.avatar_icon) as ImageView).also {
                                                avatarViewState.iconTintColor?.let { colorRes ->
                                                    DrawableCompat.setTint(
                                                        it.drawable,
                                                        ContextCompat.getColor(context, colorRes)
                                                    )
                                                }
                                            }
                                            avatarViewState.letter?.let {
                                                (inflatedView.findViewById<View>(R.id.avatar_text) as TextView)
                                                    .text = it
                                            }
                                            if (AccountHelper.accountEnabled() &&
                                                TooltipFlags.show(MapGlobalPrefKeys.TOOLTIP_PROFILE_SETTINGS)
                                            ) {
                                                // The tooltip is anchored to the AvatarView itself.
                                                showSettingsScreenTooltip(context, inflatedView)
                                            }
                                        }
                                    }
                                }
                        }
                    }
                })
            }
        }
    }

    // Splits the tooltip text into about numberOfLines lines joined with <br>
    private fun getMultiLineMessage(context: Context, numberOfLines: Int): String {
        // The tooltip text comes from resources, so the line breaks depend on the current locale's
        // string length.
        val preMultiLineMessage = context.resources.getString(R.string.tooltip_app_settings)
        // Zero or negative line counts return the text unchanged, which also avoids dividing by
        // zero.
        if (numberOfLines <= 0) return preMultiLineMessage
        // The target length per line is the total length divided by the line count and rounded,
        // e.g. 14 characters over 2 lines gives 7.
        val maxLineLength =
            (preMultiLineMessage.length.toDouble() / numberOfLines.toDouble()).roundToInt()
        val multiLineMessage = mutableListOf<String>()
        preMultiLineMessage.split(" ").forEach { word ->
            if (multiLineMessage.lastIndex < 0) {
                // The first word always opens the first line, whatever its length.
                multiLineMessage.add(word)
            } else if ((multiLineMessage[multiLineMessage.lastIndex].length + word.length + 1) > maxLineLength) {
                //If some line in the text contains less than 3 words then, dont break line more
                if (multiLineMessage[multiLineMessage.lastIndex].split(" ").size < 3) {
                    // Lines with fewer than 3 words keep growing even past maxLineLength.
                    multiLineMessage[multiLineMessage.lastIndex] =
                        multiLineMessage[multiLineMessage.lastIndex] + " $word"
                } else if (multiLineMessage.size >= numberOfLines) {
                    // Once numberOfLines lines exist, every further word goes onto the last line,
                    // so the count never exceeds numberOfLines but the last line can run long.
                    multiLineMessage[multiLineMessage.lastIndex] =
                        multiLineMessage[multiLineMessage.lastIndex] + " $word"
                } else {
                    // A new line is opened only when the current one is too long, has at least 3
                    // words and the line cap is not yet reached.
                    multiLineMessage.add(word)
                }
            } else {
                multiLineMessage[multiLineMessage.lastIndex] =
                    multiLineMessage[multiLineMessage.lastIndex] + " $word"
            }
        }
        // Lines are joined with the <br> tag rather than a newline character.
        return multiLineMessage.joinToString("<br>")
    }


    fun showSettingsScreenTooltip(context: Context, anchor: View) {
        val tooltipCallback = object : Tooltip.Callback {
            override fun onTooltipClose(tooltipView: Tooltip.TooltipView, p1: Boolean, p2: Boolean) {
                // Closing clears the same preference key that was checked before showing.
                TooltipFlags.clear(MapGlobalPrefKeys.TOOLTIP_PROFILE_SETTINGS)
            }

            override fun onTooltipFailed(tooltipView: Tooltip.TooltipView) = Unit

            override fun onTooltipHidden(tooltipView: Tooltip.TooltipView) {
                // Hiding also clears the key, so either way of dismissing has the same effect on
                // the flag.
                TooltipFlags.clear(MapGlobalPrefKeys.TOOLTIP_PROFILE_SETTINGS)
            }

            override fun onTooltipShown(tooltipView: Tooltip.TooltipView) = Unit
        }

        // The tooltip sits below the anchor, and its text is wrapped into at most 4 lines.
        Tooltip.make(
            context,
            TwcTooltip.builder(-1L, false, R.style.twcToolTip_Profile)
                .anchor(anchor, Tooltip.Gravity.BOTTOM)
                .text(getMultiLineMessage(context, 4))
                .withCallback(tooltipCallback)
        ).show()
    }
}
