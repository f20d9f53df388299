package com.ralsavex.kernelmanager.ui.gpu

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.utils.GpuUtils
import com.ralsavex.kernelmanager.ui.gpu.ComposableSingletonsAdrenoScreen as S

/** The kgsl GPU: its devfreq folder's frequencies and governor, and kgsl's on/off nodes. */
@Composable
fun AdrenoScreen(navController: NavController) {
    DevfreqScreen(navController, "${GpuUtils.KGSL}/devfreq", GpuUtils.kgslSwitches, S.lambdaTitle, S.lambdaBackIcon, S.lambdaCancel)
}
