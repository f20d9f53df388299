/*
 * Polls the battery's sysfs folder on the IO dispatcher and lists six of its values, turning the
 * numeric ones into units. The loop lives in a LaunchedEffect keyed on Unit, so it starts once and
 * is cancelled when the screen leaves composition.
 */
package com.ralsavex.kernelmanager.ui.battery

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.BackAppBar
import com.ralsavex.kernelmanager.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private const val BATTERY = "/sys/class/power_supply/battery"

/** What the battery's power_supply node reports, re-read every two seconds while the screen shows. */
@Composable
fun BatteryScreen(navController: NavController) {
    // Keys are node names; the map stays empty until the first read, so every row starts blank.
    var node by remember { mutableStateOf(emptyMap<String, String>()) }
    LaunchedEffect(Unit) {
        while (true) {
            node = withContext(Dispatchers.IO) {
                listOf("capacity", "status", "health", "temp", "voltage_now", "current_now")
                    .associateWith { Utils.readFile("$BATTERY/$it") }
            }
            // The delay comes after the read, so the first values show at once.
            delay(2000)
        }
    }
    // temp is in tenths of °C, voltage_now in µV, current_now in µA
    fun number(name: String, format: (Long) -> String) = node[name]?.toLongOrNull()?.let(format) ?: ""
    Column {
        BackAppBar("Battery", navController)
        listOf(
            "Level" to number("capacity") { "$it%" },
            "Status" to node["status"].orEmpty(),
            "Health" to node["health"].orEmpty(),
            "Temperature" to number("temp") { "${it / 10.0} °C" },
            "Voltage" to number("voltage_now") { "${it / 1000} mV" },
            "Current" to number("current_now") { "${it / 1000} mA" },
        ).forEach { (label, value) -> ListItem(headlineContent = { Text(label) }, trailingContent = { Text(value) }) }
    }
}
