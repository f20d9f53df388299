/*
 * Keeps fixed RowScope button labels as shared object-level lambdas.
 */
package com.ralsavex.kernelmanager.ui.kernelParameter

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsKernelParameterScreenKt {

	/**
	 * The theme is read at each composition, so the label is black in dark theme and white
	 * otherwise.
	 */
	internal val changeSizeLambda: @Composable RowScope.() -> Unit = {
		Text("Change Size", color = if (isSystemInDarkTheme()) Color.Black else Color.White)
	}

	internal val cancelLambda: @Composable RowScope.() -> Unit = {
		Text("Cancel")
	}

	/**
	 * Same label as cancelLambda, but a separate instance.
	 */
	internal val secondCancelLambda: @Composable RowScope.() -> Unit = {
		Text("Cancel")
	}
}
