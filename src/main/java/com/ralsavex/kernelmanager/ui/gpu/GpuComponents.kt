/*
 * Shared Compose building blocks for the GPU screens: a switch row, a screen frame with a
 * back-popping top bar over a lazy list, a label/value row, and a choice dialog. rememberNodes
 * reads the given paths through GpuUtils.read on the IO dispatcher and hands back the resulting
 * map with a write function. Each write goes through Utils.writeFile and then bumps a counter that
 * relaunches the read, so the map follows the files after every change. switchItems takes that map
 * and write function and emits rows only for paths present in the map.
 */
package com.ralsavex.kernelmanager.ui.gpu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.composables.core.Dialog
import com.composables.core.DialogState
import com.ralsavex.kernelmanager.utils.GpuUtils
import com.ralsavex.kernelmanager.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own. A tap anywhere on the row sends the negation of checked, and the
 * Switch sends its own new value, so both routes report the same target. The caller must feed that
 * value back in as checked, or the row never changes.
 */
@Composable
fun RowSwitch(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCheckedChange(!checked) }
            .padding(horizontal = 4.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )
        // Only the checked colors are overridden, so the unchecked thumb and track keep the theme
        // defaults.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.scale(0.8f),
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = Color(0xFF3DDB85)
            )
        )
    }
}

/** A GPU screen: the title bar (title, back icon that pops the back stack) over a list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GpuScreen(
    title: @Composable () -> Unit,
    backIcon: @Composable () -> Unit,
    navController: NavController,
    content: LazyListScope.() -> Unit,
) {
    Column {
        TopAppBar(title = title, navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = backIcon)
        })
        // The caller's LazyListScope lambda becomes the list body directly, so screens add their
        // item blocks straight into it.
        LazyColumn(Modifier.padding(horizontal = 12.dp), content = content)
    }
}

/** A label and its value; a tap opens the value's choices. */
@Composable
internal fun ValueRow(label: String, value: String, onClick: (() -> Unit)? = null) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick != null) { onClick?.invoke() }.padding(4.dp, 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(label)
        Text(value, color = MaterialTheme.colorScheme.primary)
    }
}

/** A dialog of choices (the items) under a title, with the cancel button. */
@Composable
internal fun ChoiceDialog(
    state: DialogState,
    title: String,
    cancel: @Composable RowScope.() -> Unit,
    items: LazyListScope.() -> Unit,
) {
    Dialog(state) {
        Surface(shape = MaterialTheme.shapes.large, tonalElevation = 6.dp) {
            Column(Modifier.padding(16.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                // The 400.dp cap makes a long choice list scroll inside the dialog while the
                // cancel button stays in view below it.
                LazyColumn(Modifier.heightIn(max = 400.dp), content = items)
                // Cancel only hides the dialog through its state. It calls no selection callback.
                TextButton(onClick = { state.visible = false }, Modifier.align(Alignment.End), content = cancel)
            }
        }
    }
}

/** The nodes that exist, with their text, read off the main thread (null until read), and a root write that reads them again. */
@Composable
internal fun rememberNodes(paths: List<String>): Pair<Map<String, String>?, (String, String) -> Unit> {
    // Starting at null lets callers tell "not read yet" apart from an empty map.
    var nodes by remember { mutableStateOf<Map<String, String>?>(null) }
    // This counter is the only key of the read effect, so each increment cancels any running read
    // and starts a fresh one.
    var reads by remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    // paths is not a key, so a changed path list is read only after the next write bumps the
    // counter.
    LaunchedEffect(reads) { nodes = withContext(Dispatchers.IO) { GpuUtils.read(paths) } }
    // The counter is bumped only after writeFile returns, so the re-read sees the written value.
    // The work runs in the composition's scope, which is cancelled when the caller leaves
    // composition.
    return nodes to { path, value -> scope.launch { Utils.writeFile(path, value); reads++ } }
}

/** A switch for each on/off node (label to path) that the device has: on writes 1, off 0. */
internal fun LazyListScope.switchItems(
    switches: List<Pair<String, String>>,
    nodes: Map<String, String>,
    write: (String, String) -> Unit,
) = switches.forEach { (label, path) ->
    val value = nodes[path] ?: return@forEach
    // Only the exact text "1" shows as on. Any other text, such as "2", shows off, and toggling it
    // writes "1".
    item { RowSwitch(label, value == "1") { write(path, if (it) "1" else "0") } }
}
