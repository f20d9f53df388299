package com.ralsavex.kernelmanager.ui.fastshell

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.BackAppBar

@Composable
fun FastShellScreen(navController: NavController) {
    Column { BackAppBar("Fast Shell", navController) }
}
