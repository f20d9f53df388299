/*
 * Draws a devfreq GPU screen from a folder path. rememberNodes gives a map of node values plus a
 * write function. Each frequency and governor row fills one shared pick and opens one dialog, and
 * a choice there is written back through that function. GenericGpuScreen uses the generic devfreq
 * folder with no switches and a slot for when nothing is found; AdrenoScreen passes the kgsl
 * folder and its switches.
 */
package com.ralsavex.kernelmanager.ui.gpu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavController
import com.composables.core.rememberDialogState
import com.ralsavex.kernelmanager.utils.GpuUtils
import com.ralsavex.kernelmanager.ui.gpu.ComposableSingletonsGenericGpuScreen as S

@Composable
fun GenericGpuScreen(navController: NavController) {
    DevfreqScreen(navController, GpuUtils.DEVFREQ, emptyList(), S.lambdaTitle, S.lambdaBackIcon, S.lambdaCancel, S.lambdaNoGpuInterface)
}

/**
 * A devfreq GPU's frequencies (Hz) and governor; min, max and governor are picked in a dialog of the node's own list.
 * Then the on/off switches the device has; [none] when the folder is missing.
 */
@Composable
internal fun DevfreqScreen(
    navController: NavController,
    dir: String,
    switches: List<Pair<String, String>>,
    title: @Composable () -> Unit,
    backIcon: @Composable () -> Unit,
    cancel: @Composable RowScope.() -> Unit,
    none: @Composable LazyItemScope.() -> Unit = {},
) {
    val names = listOf("cur_freq", "min_freq", "max_freq", "governor", "available_frequencies", "available_governors")
    // One rememberNodes call covers the six devfreq nodes plus each switch's path, which is the
    // pair's second part.
    val (nodes, write) = rememberNodes(names.map { "$dir/$it" } + switches.map { it.second })
    val dialog = rememberDialogState()
    var pick by remember { mutableStateOf(Triple("", "", emptyList<String>())) } // title, node, its choices
    GpuScreen(title, backIcon, navController) {
        // Until a map exists, the list gets no items at all.
        if (nodes == null) return@GpuScreen
        // An empty map shows the none slot; the loop below then finds no values and adds no rows.
        if (nodes.isEmpty()) item(content = none)
        val rows = listOf("Current frequency", "Minimum frequency", "Maximum frequency", "Governor")
        // zip pairs the four labels with only the first four names, so the two available_ lists
        // never become rows. Index 0 is shown but not clickable. Index 3, the governor, is shown
        // raw with governor choices. Indices 1 and 2 show GpuUtils.mhz of the value and offer
        // frequency choices.
        rows.zip(names).forEachIndexed { i, (label, name) ->
            val value = nodes["$dir/$name"] ?: return@forEachIndexed
            val choices = GpuUtils.choices(nodes["$dir/${if (i == 3) "available_governors" else "available_frequencies"}"].orEmpty())
            item {
                ValueRow(label, if (i == 3) value else GpuUtils.mhz(value), if (i == 0) null else {
                    { pick = Triple(label, "$dir/$name", choices); dialog.visible = true }
                })
            }
        }
        switchItems(switches, nodes, write)
    }
    val (label, node, choices) = pick
    ChoiceDialog(dialog, label, cancel) {
        items(
            choices.size,
            AdrenoItemKey({ "$it" }, choices),
            AdrenoItemContentType(AdrenoDefaultKey, choices),
        ) { AdrenoItemContent(choices, { write(node, it) }, dialog)(this, it) }
    }
}
