/*
 * Keeps fixed composable lambdas in one object so each is a single reused instance.
 */
package com.ralsavex.kernelmanager.ui.gpu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsGenericGpuScreen {

  val lambdaTitle: @Composable () -> Unit = {
    Text("GPU Settings")
  }

  /**
   * The "Back" string is the icon's content description for accessibility.
   */
  val lambdaBackIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, "Back")
  }

  /**
   * Needs a LazyItemScope receiver, so it runs as a lazy list item, tinted with the theme's error
   * color.
   */
  val lambdaNoGpuInterface: @Composable LazyItemScope.() -> Unit = {
    Text("No supported GPU interface found.", color = MaterialTheme.colorScheme.error)
  }

  val lambdaCancel: @Composable RowScope.() -> Unit = {
    Text("Cancel")
  }
}
