package com.ralsavex.kernelmanager.ui.gpu

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.BackAppBar

@Composable
fun AdrenoScreen(navController: NavController) {
    Column { BackAppBar("Adreno Settings", navController) }
}
