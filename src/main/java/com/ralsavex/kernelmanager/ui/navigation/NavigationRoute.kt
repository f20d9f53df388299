/*
 * Builds the app's Compose navigation graph: the enum gives each screen a route string, and the
 * NavHost function maps every one of those strings to its screen composable, starting at Home.
 * Every screen gets the same NavController, so all screens move between destinations through one
 * shared back stack. Adding a screen needs both a new enum entry and a matching composable entry
 * in the graph.
 */
package com.ralsavex.kernelmanager.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ralsavex.kernelmanager.ui.battery.BatteryScreen
import com.ralsavex.kernelmanager.ui.fastshell.FastShellScreen
import com.ralsavex.kernelmanager.ui.fpsmanager.FpsManagerScreen
import com.ralsavex.kernelmanager.ui.gpu.AdrenoScreen
import com.ralsavex.kernelmanager.ui.gpu.GenericGpuScreen
import com.ralsavex.kernelmanager.ui.gpu.MtkScreen
import com.ralsavex.kernelmanager.ui.home.HomeScreen
import com.ralsavex.kernelmanager.ui.kernelParameter.KernelParameterScreen
import com.ralsavex.kernelmanager.ui.proces.ProcessManagerScreen
import com.ralsavex.kernelmanager.ui.setedit.SetEditScreen
import com.ralsavex.kernelmanager.ui.soc.SoCScreen

@Composable
fun ZuanKernelManagerNavHost() {
    // remember keeps a single controller across recompositions; creating a fresh one on each
    // recomposition would discard the back stack.
    val navController = rememberNavController()
    // The app opens on Home; every other destination is reached only by navigating through
    // navController.
    NavHost(navController, startDestination = NavigationRoute.Home.route) {

        composable(NavigationRoute.Home.route) {
            HomeScreen(navController = navController)
        }
        composable(NavigationRoute.SoC.route) {
            SoCScreen(navController = navController)
        }
        composable(NavigationRoute.Battery.route) {
            BatteryScreen(navController = navController)
        }
        composable(NavigationRoute.KernelParameter.route) {
            KernelParameterScreen(navController = navController)
        }
        composable(NavigationRoute.FastShell.route) {
            FastShellScreen(navController)
        }
        composable(NavigationRoute.SetEdit.route) {
            SetEditScreen(navController)
        }
        composable(NavigationRoute.FpsManager.route) {
            FpsManagerScreen(navController)
        }
        composable(NavigationRoute.ProcessManager.route) {
            ProcessManagerScreen(navController)
        }
        //gpu
        composable(NavigationRoute.Adreno.route) {
            // All three GPU screens are registered unconditionally; this graph does not choose
            // among them.
            AdrenoScreen(navController)
        }
        composable(NavigationRoute.Mtk.route) {
            MtkScreen(navController)
        }
        composable(NavigationRoute.GenericGpu.route) {
            GenericGpuScreen(navController)
        }
    }
}

/** The routes that ZuanKernelManagerNavHost registers. */
enum class NavigationRoute(val route: String) {
    /**
     * NavHost matches destinations by these strings, so each must stay distinct, and renaming one
     * changes the route every navigation call must use.
     */
    Home("home"),
    SoC("soc"),
    Battery("battery"),
    KernelParameter("kernel_parameter"),
    FastShell("fast_shell"),
    SetEdit("set_edit"),
    FpsManager("fps_manager"),
    ProcessManager("process_manager"),
    Adreno("adreno"),
    Mtk("mtk"),
    GenericGpu("generic_gpu"),
}
