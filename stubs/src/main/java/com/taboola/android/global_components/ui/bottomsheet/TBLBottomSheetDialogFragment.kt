// Stand-in for the content feed SDK's bottom sheet base (the SDK is not served): a plain Material
// bottom sheet dialog fragment.
package com.taboola.android.global_components.ui.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class TBLBottomSheetDialogFragment : BottomSheetDialogFragment()
