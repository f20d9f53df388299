/*
 * Builds the FPS Manager screen from the shared back bar and the stats content.
 */
package com.ralsavex.kernelmanager.ui.fpsmanager

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.BackAppBar

@Composable
fun FpsManagerScreen(navController: NavController) {
    // Column stacks its children in call order, so the bar sits above the stats.
    Column {
        BackAppBar("FPS Manager", navController)
        FpsManagerStatsContent()
    }
}
