/*
 * Shows running processes with chips that choose how many to show and how to order them. The view
 * model owns all the state (limitOption, sortType, isLoading, processList); the screen only reads
 * it and calls setLimit or setSort. Each list row is built by the Java helper ProcessItemsContent,
 * which draws ProcessItem and ProcessDivider for its index. Keys and content types come from
 * ProcessItemsNullKey, so rows are matched by position only.
 */
package com.ralsavex.kernelmanager.ui.proces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.utils.ProcessData
import com.ralsavex.kernelmanager.utils.SortType

/** The device's top processes by CPU or memory, re-read every cycle of the view model with the chosen limit and sort. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProcessManagerScreen(navController: NavController) {
    val viewModel: ProcessManagerViewModel = viewModel()
    val context = LocalContext.current
    val colorScheme = MaterialTheme.colorScheme
    // Keyed on the view model, so monitoring starts once for this instance rather than on each
    // recomposition, and the coroutine is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) { viewModel.startMonitoring(context) }
    Column {
        // The back icon lambda is a Java Function2, so it is cast through Any to the composable
        // type IconButton expects; a click pops one back-stack entry.
        TopAppBar(title = { Text("Process Manager") }, navigationIcon = {
            @Suppress("UNCHECKED_CAST") val backIcon = ComposableSingletonsProcessManagerScreenKt.INSTANCE.getBackIconLambda() as Any as @Composable () -> Unit
            IconButton(onClick = { navController.popBackStack() }, content = backIcon)
        })
        Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip shows as selected only when limitOption equals its value, so a limit other
            // than 5, 10 or 20 leaves no chip selected.
            listOf(5, 10, 20).forEach { limit ->
                FilterChip(viewModel.limitOption == limit, { viewModel.setLimit(limit) }, { Text("Top $limit") })
            }
        }
        Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip per SortType entry; every entry other than CPU gets the label "Memory".
            SortType.entries.forEach { type ->
                FilterChip(viewModel.sortType == type, { viewModel.setSort(type) }, { Text(if (type == SortType.CPU) "CPU" else "Memory") })
            }
        }
        // The bar also shows whenever the list is empty, so an empty result keeps it on screen
        // even after loading ends.
        if (viewModel.isLoading || viewModel.processList.isEmpty()) LinearProgressIndicator(Modifier.fillMaxWidth())
        // The same list is handed to the key, content-type and content helpers, so all of them
        // index the list whose size the lazy column counts.
        val items = viewModel.processList
        LazyColumn {
            // The content is a Java Function4, so it is cast through Any to the composable item
            // type; every key and content type comes out null.
            @Suppress("UNCHECKED_CAST")
            items(items.size, ProcessItemsKey(ProcessItemsNullKey.INSTANCE, items), ProcessItemsContentType(ProcessItemsNullKey.INSTANCE, items),
                ProcessItemsContent(items, viewModel, colorScheme) as Any as @Composable LazyItemScope.(Int) -> Unit)
        }
    }
}

/** A row: name and pid, with the value the list is sorted by shown large and the other beside it. */
@Composable
fun ProcessItem(process: ProcessData, sortType: SortType) {
    // One decimal and a percent sign, e.g. 12.34 gives "12.3%". String.format uses the default
    // locale, so the decimal separator can be a comma.
    val cpu = "%.1f%%".format(process.cpu)
    // Float division keeps the fraction: 204800 KB gives "200.0 MB", and 1536 KB gives "1.5 MB".
    val memory = "%.1f MB".format(process.memoryKb / 1024f)
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the name column all the width left over, which pushes the value column
        // to the row's right edge.
        Column(Modifier.weight(1f)) {
            Text(process.name, fontWeight = FontWeight.Bold)
            Text("PID ${process.pid}", style = MaterialTheme.typography.bodySmall)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(if (sortType == SortType.CPU) cpu else memory, style = MaterialTheme.typography.titleMedium)
            Text(if (sortType == SortType.CPU) memory else cpu, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The divider under a row, in the outline-variant colour at 20% alpha (the Java row class calls it). */
@Composable
fun ProcessDivider(colorScheme: ColorScheme) {
    HorizontalDivider(color = colorScheme.outlineVariant.copy(alpha = 0.2f))
}
