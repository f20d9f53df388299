/*
 * Keeps fixed composable lambdas in one object, including a reset label and two separate but
 * identical cancel labels, each a single reused instance.
 */
package com.ralsavex.kernelmanager.ui.gpu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMtkScreen {

  val lambdaTitle: @Composable () -> Unit = {
    Text("MediaTek Settings")
  }

  val lambdaBackIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, "Back")
  }

  /**
   * Row-scoped, like both cancel labels, so it is only callable inside a RowScope such as button
   * content.
   */
  val lambdaResetToDynamic: @Composable RowScope.() -> Unit = {
    Text("Reset to Dynamic")
  }

  val lambdaCancel: @Composable RowScope.() -> Unit = {
    Text("Cancel")
  }

  // Cancel label for the second dialog
  val lambdaCancelAlt: @Composable RowScope.() -> Unit = {
    Text("Cancel")
  }
}
