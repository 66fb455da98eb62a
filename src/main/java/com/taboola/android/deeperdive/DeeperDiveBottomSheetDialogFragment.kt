/*
 * Shows a deeper-dive full-screen unit inside a bottom sheet dialog, sized to the window height
 * minus the system bars and themed light or dark. newInstance sets the unit and the dark-mode flag
 * before the fragment is shown. onCreateDialog lets the window draw behind the system bars, and
 * onCreateView inflates the layout. onViewCreated then either dismisses when no unit was set, or
 * looks up the child views, attaches the unit, wires the clicks, sizes the sheet and applies
 * colors. Sizing runs again on configuration changes, and onDestroyView detaches the unit from the
 * main layout.
 */
package com.taboola.android.deeperdive

import android.app.Dialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.taboola.android.R
import com.taboola.android.TBLClassicDeeperDiveFullScreenUnit
import com.taboola.android.global_components.ui.bottomsheet.TBLBottomSheetDialogFragment
import com.taboola.android.utils.TBLLogger
import com.taboola.android.utils.TBLOnClickHelper
import kotlin.math.max

internal class DeeperDiveBottomSheetDialogFragment : TBLBottomSheetDialogFragment() {
    companion object {
        private var TAG: String? = DeeperDiveBottomSheetDialogFragment::class.simpleName

        @JvmStatic
        fun newInstance(
            deeperDiveUnit: TBLClassicDeeperDiveFullScreenUnit,
            isDarkMode: Boolean,
        ): DeeperDiveBottomSheetDialogFragment {
            // The unit and flag are plain fields, not stored in the arguments Bundle, so a
            // fragment recreated by the system has no unit and onViewCreated dismisses it.
            return DeeperDiveBottomSheetDialogFragment().apply {
                this.tblClassicDeeperDiveFullScreenUnit = deeperDiveUnit
                this.isDarkModeEnabled = isDarkMode
            }
        }
    }

    /**
     * Assigned in onCreateView; setBottomSheetBehavior reads it to find the main layout and to
     * install the insets listener.
     */
    private lateinit var mRootView: View
    private var isDarkModeEnabled: Boolean = false
    private lateinit var tblClassicDeeperDiveFullScreenUnit: TBLClassicDeeperDiveFullScreenUnit
    /**
     * These views are only looked up in onViewCreated when the unit is set, so the color methods
     * and setBottomSheetBehavior must run after that lookup.
     */
    private lateinit var deeperDiveContentLayout: LinearLayout
    private lateinit var closeButton: ImageButton
    private lateinit var tooltipCard: FrameLayout
    private lateinit var tooltipDescriptionText: TextView
    private lateinit var tooltipCloseButton: ImageButton

    private fun applyDarkModeUiColors() {
        closeButton.setImageResource(R.drawable.tbl_ic_deeper_dive_close_light)
        deeperDiveContentLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.tbl_deeper_dive_bottom_sheet_background_dark)
        tooltipCard.background = ContextCompat.getDrawable(requireContext(), R.drawable.tbl_deeper_dive_tooltip_background_dark)
        tooltipDescriptionText.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        tooltipCloseButton.setImageResource(R.drawable.tbl_ic_deeper_dive_close_light)
    }

    private fun applyLightModeUiColors() {
        closeButton.setImageResource(R.drawable.tbl_ic_deeper_dive_close_dark)
        deeperDiveContentLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.tbl_deeper_dive_bottom_sheet_background_light)
        tooltipCard.background = ContextCompat.getDrawable(requireContext(), R.drawable.tbl_deeper_dive_tooltip_background_light)
        tooltipDescriptionText.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
        tooltipCloseButton.setImageResource(R.drawable.tbl_ic_deeper_dive_close_dark)
    }


    /**
     * Sets the first height from getScreenContentSize, then installs an insets listener that keeps
     * the height, the side padding and the keyboard padding in step with the current insets.
     */
    private fun setBottomSheetBehavior() {
        (deeperDiveContentLayout.layoutParams as LinearLayout.LayoutParams).height = getScreenContentSize()
        val deeperDiveMainLayout = mRootView.findViewById<LinearLayout>(R.id.deeper_dive_main_lyt)
        // The listener is installed only when the main layout exists and its parent is a
        // ViewGroup; otherwise only the first height is applied.
        val webViewContainer = deeperDiveMainLayout?.parent as? ViewGroup

        if (webViewContainer != null) {
            ViewCompat.setOnApplyWindowInsetsListener(mRootView) { view, windowInsets ->
                val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                val navigationBarInset = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

                deeperDiveContentLayout.layoutParams.let { layoutParams ->
                    if (layoutParams is LinearLayout.LayoutParams) {
                        // The bottom navigation inset is added because the window draws behind the
                        // bars, so 2252 of content with a 48 bar gives 2048+... becomes 2300.
                        val newHeight = getScreenContentSize() + navigationBarInset.bottom
                        // Reassigning layoutParams asks for a new layout, so it is skipped when
                        // the height is unchanged, as on repeated inset dispatches.
                        if (layoutParams.height != newHeight) {
                            layoutParams.height = newHeight
                            deeperDiveContentLayout.layoutParams = layoutParams
                        }
                    }
                }

                view.setPadding(
                    navigationBarInset.left,
                    view.paddingTop,
                    navigationBarInset.right,
                    view.paddingBottom
                )

                // Uses the larger inset so the content clears the keyboard when it is open (for
                // example 800) and the navigation bar (for example 48) when it is closed.
                webViewContainer.setPadding(
                    0,
                    0,
                    0,
                    max(imeInsets.bottom, navigationBarInset.bottom)
                )

                // Consuming the insets stops them from reaching child views, which would otherwise
                // pad themselves a second time.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * On API 30 and up this takes the window bounds height minus the top and bottom system bar
     * insets, counted even when the bars are hidden; for example 2400 − (100 + 48) = 2252. Older
     * versions use the full display height.
     */
    fun getScreenContentSize(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            val insetsHeight = insets.top + insets.bottom
            val bounds = windowMetrics.bounds
            bounds.height() - insetsHeight
        } else {
            resources.displayMetrics.heightPixels
        }
    }

    // Re-applies the bottom sheet height when the configuration changes
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // setOnApplyWindowInsetsListener replaces the earlier listener on the root, so repeated
        // calls do not stack listeners.
        setBottomSheetBehavior()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_fragment_deeper_dive, container, false)
        mRootView = view
        return mRootView
    }

    /**
     * Removes TBLClassicDeeperDiveFullScreenUnit from the main layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The guard covers the case where no unit was set and the fragment dismissed itself before
        // adding it.
        if (::tblClassicDeeperDiveFullScreenUnit.isInitialized) {
            view?.findViewById<LinearLayout>(R.id.deeper_dive_main_lyt)?.removeView(tblClassicDeeperDiveFullScreenUnit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a unit there is nothing to show, so the view lookups are skipped and none of the
        // lateinit views are used.
        if (!::tblClassicDeeperDiveFullScreenUnit.isInitialized) {
            TBLLogger.d(TAG, "tblClassicDeeperDiveFullScreenUnit has not been initialized")
            dismiss()
        } else {
            // Records the open time as milliseconds of elapsed realtime, which keeps counting
            // during deep sleep and is unaffected by wall-clock changes.
            tblClassicDeeperDiveFullScreenUnit.pageOpenTime = SystemClock.elapsedRealtime()
            deeperDiveContentLayout = view.findViewById(R.id.deeper_dive_content_lyt)
            closeButton = view.findViewById(R.id.deeper_dive_close_button)
            tooltipCard = view.findViewById(R.id.deeper_dive_tooltip_card)
            tooltipDescriptionText = view.findViewById(R.id.deeper_dive_tooltip_description)
            tooltipCloseButton = view.findViewById(R.id.deeper_dive_tooltip_close_button)
            tblClassicDeeperDiveFullScreenUnit.apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                )
                // addView fails if the unit still has a parent, which is why onDestroyView removes
                // it.
                view.findViewById<LinearLayout>(R.id.deeper_dive_main_lyt).addView(this)
            }
            // The dialog is dismissed first, and the close event is reported afterwards.
            closeButton.setOnClickListener {
                dismiss()
                tblClassicDeeperDiveFullScreenUnit.reportMixpanelCloseEvent()
            }

            // Runs only after deeperDiveContentLayout has been looked up, since it reads that
            // view's layout params.
            setBottomSheetBehavior()

            val betaBadge = view.findViewById<TextView>(R.id.deeper_dive_beta_badge)
            // The tooltip card is shown on a badge tap and hidden by its own close button; nothing
            // else changes its visibility here.
            betaBadge.setOnClickListener {
                tooltipCard.visibility = View.VISIBLE
            }

            tooltipCloseButton.setOnClickListener {
                tooltipCard.visibility = View.GONE
            }

            // Opens a fixed information page through the click helper, using the fragment's
            // context.
            view.findViewById<TextView>(R.id.deeper_dive_explore_more_btn).setOnClickListener {
                val betaInfoUrl = "https://info.example/deeperdive-ai/"
                TBLOnClickHelper().openClickUrl(requireContext(), betaInfoUrl)
            }

            // The colors come once from the flag given to newInstance and are not reapplied on
            // configuration changes.
            if (isDarkModeEnabled) {
                applyDarkModeUiColors()
            } else {
                applyLightModeUiColors()
            }
        }
    }
}
