/*
 * Composable body that installs the obtained modal view model as the activity's modal handler,
 * then renders the nested content with that model inside the runtime orientation wrapper.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.globals.modalViewModel

internal class CorgiActivityOnCreate2(private val activity: CorgiActivity) : @Composable() (() -> Unit) {
	@Composable
	override fun invoke() {
		val model = modalViewModel()
		activity.applicationModal.modalHandler = model
		activity.WithRuntimeOrientation {
			CorgiActivityOnCreate21(activity, model).invoke()
		}
	}
}
