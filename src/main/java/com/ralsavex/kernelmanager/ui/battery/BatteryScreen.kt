package com.ralsavex.kernelmanager.ui.battery

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.BackAppBar

@Composable
fun BatteryScreen(navController: NavController) {
    Column { BackAppBar("Battery", navController) }
}
