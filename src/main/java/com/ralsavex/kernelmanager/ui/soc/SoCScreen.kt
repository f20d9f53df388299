package com.ralsavex.kernelmanager.ui.soc

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.BackAppBar

@Composable
fun SoCScreen(navController: NavController) {
    Column { BackAppBar("SoC", navController) }
}

val DashboardTextDark = androidx.compose.ui.graphics.Color(0xFF1B1B1F)

@Composable
fun SectionHeader(title: String) {
    androidx.compose.material3.Text(title)
}
