/*
 * Suspending effect that asks the given ExpandableHeaderViewModel to expand its header and returns
 * that call's result.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel

@Suppress("FunctionNaming", "MVI_LEAK_VM_FUNCTION_REF")
internal suspend fun expandHeaderEffect(
    expandableHeaderViewModel: ExpandableHeaderViewModel
) = expandableHeaderViewModel.expandHeader()
