package com.ralsavex.kernelmanager.ui.proces

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.BackAppBar
import com.ralsavex.kernelmanager.utils.ProcessData
import com.ralsavex.kernelmanager.utils.SortType

@Composable
fun ProcessManagerScreen(navController: NavController) {
    Column { BackAppBar("Process Manager", navController) }
}

@Composable
fun ProcessItem(process: ProcessData, sortType: SortType) {
    Text(process.name)
}

/** The divider under a row, in the outline-variant colour at 20% alpha (the Java row class calls it). */
@Composable
fun ProcessDivider(colorScheme: ColorScheme) {
    HorizontalDivider(color = colorScheme.outlineVariant.copy(alpha = 0.2f))
}
