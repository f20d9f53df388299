package com.ralsavex.kernelmanager.ui.kernelParameter

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.BackAppBar

@Composable
fun KernelParameterScreen(navController: NavController) {
    Column { BackAppBar("Kernel Parameters", navController) }
}

class KernelParameterViewModel : androidx.lifecycle.ViewModel() {
    fun updateRealtimeRefreshRate(rate: Float) {}
}

data class ZkmColors(val cardActive: androidx.compose.ui.graphics.Color, val textSub: androidx.compose.ui.graphics.Color)
