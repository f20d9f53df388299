/*
 * Keeps fixed composable lambdas in one object so callers reuse single instances instead of
 * rebuilding them.
 */
package com.ralsavex.kernelmanager.ui.gpu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAdrenoScreen {

  val lambdaTitle: @Composable () -> Unit = {
    Text("Adreno Settings")
  }

  val lambdaBackIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, "Back")
  }

  /**
   * Uses a RowScope receiver, so it only fits row-scoped slots such as button content.
   */
  val lambdaCancel: @Composable RowScope.() -> Unit = {
    Text("Cancel")
  }
}
