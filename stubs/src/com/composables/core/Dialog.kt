// Stand-in for com.composables.core's dialog (its published artifact can't be used): a state holder whose
// `visible` shows the content in Compose's own Dialog; dismissing it hides it again.
package com.composables.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

class DialogState(initiallyVisible: Boolean = false) {
    var visible by mutableStateOf(initiallyVisible)
}

@Composable
fun rememberDialogState(initiallyVisible: Boolean = false): DialogState = remember { DialogState(initiallyVisible) }

@Composable
fun Dialog(state: DialogState, content: @Composable () -> Unit) {
    if (state.visible) androidx.compose.ui.window.Dialog(onDismissRequest = { state.visible = false }) { content() }
}
