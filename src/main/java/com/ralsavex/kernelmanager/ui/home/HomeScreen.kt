/*
 * Builds the Home list of feature cards. extensionItems probes sysfs and procfs paths and runs two
 * shell commands. From these it sets each card's status and chooses which GPU screen the GPU card
 * opens. HomeScreen reruns that probe on the IO dispatcher each time its lifecycle resumes and
 * replaces the list state with the result. ExtensionItemCard draws one card with the status name
 * at its end, and a tap navigates to the card's route.
 */
package com.ralsavex.kernelmanager.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.BatteryStd
import androidx.compose.material.icons.filled.DeveloperBoard
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.HomeAppBar
import com.ralsavex.kernelmanager.ui.navigation.NavigationRoute
import com.ralsavex.kernelmanager.utils.GpuUtils
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** What a Home card shows, where it leads, and whether what it manages was found on the device. */
data class ExtensionItem(
    val title: String,
    val description: String,
    val icon: ImageVector,
    val route: String,
    val status: ExtensionStatus,
)

/**
 * weight(1f) gives the title and description all the space between the icon and the status, so
 * long text wraps instead of pushing the status off the card.
 */
@Composable
fun ExtensionItemCard(item: ExtensionItem, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(item.icon, contentDescription = null, modifier = Modifier.size(32.dp))
            Column(modifier = Modifier.weight(1f).padding(horizontal = 16.dp)) {
                Text(item.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                Text(item.description, style = MaterialTheme.typography.bodySmall)
            }
            Text(
                text = item.status.name,
                style = MaterialTheme.typography.labelMedium,
                color = if (item.status == ExtensionStatus.GOOD) Color(0xFF2E7D32) else Color(0xFFE65100),
            )
        }
    }
}

/**
 * No probe here yields any status other than these two.
 */
private fun status(found: Boolean) = if (found) ExtensionStatus.GOOD else ExtensionStatus.WARNING

/** Builds the cards from what the device has; reads nodes and runs the shell, so it runs off the main thread. */
private fun extensionItems(): List<ExtensionItem> {
    // Kgsl is checked first, so a device that has both kgsl and the MediaTek OPP table goes to the
    // Adreno screen. With neither, the generic devfreq screen is used.
    val gpuRoute = when {
        GpuUtils.exists(GpuUtils.KGSL) -> NavigationRoute.Adreno
        GpuUtils.exists(GpuUtils.MTK_OPPS) -> NavigationRoute.Mtk
        else -> NavigationRoute.GenericGpu
    }
    return listOf(
        ExtensionItem("SoC", "CPU policies, governors, frequencies and tunables", Icons.Filled.Memory, NavigationRoute.SoC.route,
            status(File("/sys/devices/system/cpu/cpufreq").list().orEmpty().any { it.startsWith("policy") })),
        ExtensionItem("Battery", "What the battery reports", Icons.Filled.BatteryStd, NavigationRoute.Battery.route,
            status(File("/sys/class/power_supply/battery").exists())),
        ExtensionItem("Kernel Parameters", "Memory, I/O and display", Icons.Filled.Tune, NavigationRoute.KernelParameter.route,
            status(File("/proc/sys/vm/swappiness").exists())),
        ExtensionItem("Fast Shell", "Run a command as root", Icons.Filled.Terminal, NavigationRoute.FastShell.route,
            status(Shell.cmd("true").exec().isSuccess)),
        ExtensionItem("Prop Editor", "Settings tables and system properties", Icons.Filled.Edit, NavigationRoute.SetEdit.route,
            status(Shell.cmd("command -v settings").exec().isSuccess)),
        ExtensionItem("FPS Manager", "Frame rate statistics", Icons.Filled.Speed, NavigationRoute.FpsManager.route,
            ExtensionStatus.WARNING),
        ExtensionItem("Process Manager", "Top processes by CPU or memory", Icons.Filled.Apps, NavigationRoute.ProcessManager.route,
            status(File("/proc/self/stat").exists())),
        ExtensionItem("GPU", "Frequencies, governor and switches", Icons.Filled.DeveloperBoard, gpuRoute.route,
            status(gpuRoute != NavigationRoute.GenericGpu || GpuUtils.exists(GpuUtils.DEVFREQ))),
    )
}

@Composable
fun HomeScreen(navController: NavController) {
    // The list is empty until the first resume's probe finishes, so Home first shows no cards.
    var items by remember { mutableStateOf<List<ExtensionItem>>(emptyList()) }
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Statuses are checked again each time Home resumes, e.g. when the user comes back from a screen.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) scope.launch { items = withContext(Dispatchers.IO) { extensionItems() } }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The value returned here is what Compose disposes when the lifecycle owner changes or
        // Home leaves composition.
        OnDisposeObserver(lifecycleOwner, observer)
    }
    val onItemClick: (String) -> Unit = { route -> navController.navigate(route) }
    Scaffold(topBar = { HomeAppBar() }) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(
                count = items.size,
                key = ExtensionItemsKey({ (it as ExtensionItem).route }, items),
                contentType = ExtensionItemsContentType(ExtensionItemsNullKey, items),
            ) { index ->
                ExtensionItemsContent(items, onItemClick).content(this, index)
            }
        }
    }
}
