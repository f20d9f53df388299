/*
 * Shows CPU policies with governor and min/max choices, a monitor card for cores, GPU, temperature
 * and usage, devfreq devices, and a page of misc switches. All of it comes from SoCViewModel's
 * state flows. Every change goes through vm.launch, which runs the given suspend function on IO
 * with the view model. The choice state holds the open dialog's label-and-action pairs, and
 * tunable holds the one GovTunable being edited. miscOpen swaps the list for the switch page, and
 * back closes that page.
 */
package com.ralsavex.kernelmanager.ui.soc

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.BackAppBar
import com.ralsavex.kernelmanager.ui.components.DialogTextButton
import com.ralsavex.kernelmanager.ui.gpu.RowSwitch
import com.ralsavex.kernelmanager.utils.GovTunable
import java.io.File
import com.ralsavex.kernelmanager.ui.soc.ComposableSingletonsSoCScreenKt as S

val DashboardTextDark = Color(0xFF1B1B1F)

@Composable
fun SectionHeader(title: String) {
    Text(
        title,
        Modifier.padding(vertical = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall,
    )
}

/**
 * Parses kHz and truncates to whole MHz: "1804800" gives "1804 MHz". Text that is not a number
 * gives "N/A".
 */
private fun mhz(khz: String) = khz.toLongOrNull()?.let { "${it / 1000} MHz" } ?: "N/A"

/** A "label: value" line that opens a choice. */
@Composable
private fun Choice(text: String, onClick: () -> Unit) =
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp))

/** A card of the dashboard that opens a page. */
@Composable
private fun DashboardCard(onClick: () -> Unit, content: @Composable () -> Unit) =
    Card(onClick, Modifier.fillMaxWidth().height(140.dp).padding(vertical = 4.dp)) { content() }

@Composable
fun SoCScreen(navController: NavController) {
    val vm: SoCViewModel = viewModel()
    val context = LocalContext.current
    // collectAsState recomposes the screen on every new value from each flow.
    val cpus by vm.cpuStates.collectAsState()
    val cores by vm.cores.collectAsState()
    val gpu by vm.gpu.collectAsState()
    val tempUsage by vm.tempUsage.collectAsState()
    val misc by vm.misc.collectAsState()
    val devfreq by vm.devfreq.collectAsState()
    val tunables by vm.govTunables.collectAsState()
    var miscOpen by remember { mutableStateOf(false) }
    // the open choice dialog: each option's label and what picking it does
    var choice by remember { mutableStateOf<List<Pair<String, () -> Unit>>?>(null) }
    var tunable by remember { mutableStateOf<GovTunable?>(null) }
    // Collects toasts while the screen is composed. uiEvent comes from a Channel, so each event
    // reaches only one collector.
    LaunchedEffect(vm) {
        vm.uiEvent.collect { if (it is SoCViewModel.UiEvent.ShowToast) Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
    }
    // Enabled only while the misc page is open; otherwise back is handled as usual.
    BackHandler(miscOpen) { miscOpen = false }
    Column {
        BackAppBar("SoC", navController)
        LazyColumn(Modifier.padding(horizontal = 16.dp)) {
            if (miscOpen) {
                // zip pairs headers with MISC sections by position and stops at the shorter list,
                // so the order here must match MISC.
                val headers = listOf(S.powerThermalHeaderLambda, S.hapticsHeaderLambda, S.kernelPolicyHeaderLambda, S.touchpanelHeaderLambda, S.systemSecurityHeaderLambda)
                headers.zip(SoCViewModel.MISC).forEach { (header, switches) ->
                    item(content = header)
                    items(switches) { (title, path) ->
                        val mtk = path.endsWith("stop")
                        // A node ending in "stop" is on when it reads "stop 0"; any other node is
                        // on when it reads "1". Toggling calls toggleMtkStop or toggleGeneric with
                        // the view model.
                        RowSwitch(title, misc[path] == if (mtk) "stop 0" else "1") { on ->
                            vm.launch { if (mtk) toggleMtkStop(path, it, on) else toggleGeneric(path, it, on) }
                        }
                    }
                }
                item(content = S.spacerLambda)
                // Ends the builder early, so the dashboard items are not added while the misc page
                // is open.
                return@LazyColumn
            }
            items(cpus) { p ->
                Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    Column(Modifier.padding(16.dp)) {
                        // The policy folder's last path segment, e.g. ".../cpufreq/policy4" gives
                        // "policy4".
                        SectionHeader(File(p.policyPath).name)
                        Text("Cores: " + p.cores.joinToString(" ") { "cpu$it" })
                        Text("Current: ${mhz(p.curFreq)}")
                        S.dividerLambda()
                        Choice("Governor: ${p.governor}") {
                            // Opens the dialog with one option per governor; picking one closes
                            // the dialog, then calls updateGov on IO.
                            choice = p.governors.map { g -> g to { vm.launch { updateGov(p.policyPath, g, it) } } }
                        }
                        Choice("Min: ${mhz(p.minFreq)}") {
                            // Min and max offer the same available frequencies, labelled in MHz;
                            // each pick passes the raw kHz string.
                            choice = p.freqs.map { f -> mhz(f) to { vm.launch { updateFreq("min", p.policyPath, f, it) } } }
                        }
                        Choice("Max: ${mhz(p.maxFreq)}") {
                            choice = p.freqs.map { f -> mhz(f) to { vm.launch { updateFreq("max", p.policyPath, f, it) } } }
                        }
                        // Replaces the tunables list with this policy's governor tunables. They
                        // show below all the policy cards, not inside this card.
                        Choice("Tunables") { vm.loadTunables(p) }
                    }
                }
            }
            if (tunables.isNotEmpty()) item(content = S.parametersHeaderLambda)
            items(tunables) { t -> Choice("${t.name}: ${t.value}") { tunable = t } }
            item {
                Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    Column(Modifier.padding(16.dp)) {
                        SectionHeader("Core Monitor")
                        // Two cores per line; an odd count leaves one core on the last line.
                        cores.chunked(2).forEach { two ->
                            Text(two.joinToString("   ") { "CPU${it.core}: " + if (it.online) mhz(it.freq) else "Offline" })
                        }
                        S.secondDividerLambda()
                        // gpu.first is in Hz. It is divided by 1000 here, and mhz divides again:
                        // "585000000" becomes 585000, which gives "585 MHz". A non-numeric value
                        // turns into "null", which mhz shows as "N/A".
                        Text("GPU: ${mhz((gpu.first.toLongOrNull()?.div(1000)).toString())}, load ${gpu.second.ifEmpty { "N/A" }}")
                        Text("Temperature: ${tempUsage.first}")
                        Text("CPU usage: ${tempUsage.second}")
                    }
                }
            }
            item { DashboardCard({ miscOpen = true }, S.miscCardLambda) }
            item(content = S.spacerLambda)
            item {
                SectionHeader("Devfreq")
                // Each device's triple is name, current frequency and governor, shown as read.
                devfreq.forEach { (name, freq, gov) -> Text("$name: $freq ($gov)", Modifier.padding(vertical = 4.dp)) }
            }
            if (devfreq.isEmpty()) item(content = S.noDevfreqLambda)
            item(content = S.spacerLambda)
        }
    }
    // The dialog shows while choice is non-null; a pick clears choice before running its action.
    choice?.let { options ->
        AlertDialog(onDismissRequest = { choice = null }, confirmButton = { DialogTextButton("Cancel") { choice = null } }, text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                options.forEach { (label, pick) -> DialogTextButton(label) { choice = null; pick() } }
            }
        })
    }
    // remember(t) resets the field when a different tunable opens. Apply clears tunable, then
    // applies the value on IO; dismissing discards the edit.
    tunable?.let { t ->
        var value by remember(t) { mutableStateOf(t.value) }
        AlertDialog(
            onDismissRequest = { tunable = null },
            confirmButton = { DialogTextButton("Apply") { tunable = null; vm.launch { applyTunable(t, value, it) } } },
            text = { OutlinedTextField(value, { value = it }, label = { Text(t.name) }) },
        )
    }
}
