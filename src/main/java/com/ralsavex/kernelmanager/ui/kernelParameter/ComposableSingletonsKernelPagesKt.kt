/*
 * Holds fixed RowScope button labels as object-level lambdas, so each call site receives one
 * shared instance instead of a new one.
 */
package com.ralsavex.kernelmanager.ui.kernelParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsKernelPagesKt {

	internal val dropCachesLambda: @Composable RowScope.() -> Unit = {
		Text("Drop Caches")
	}

	internal val resetToDefaultLambda: @Composable RowScope.() -> Unit = {
		Text("Reset to Default (1.0)")
	}
}
