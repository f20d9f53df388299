/*
 * Draws one row of a label-to-value choice dialog. Tapping the label's button passes the paired
 * value to onSelect and then hides the dialog.
 */
package com.ralsavex.kernelmanager.ui.gpu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.composables.core.DialogState
import com.ralsavex.kernelmanager.ui.components.DialogTextButton

internal class MtkMapDialogItemContent(
    private val items: List<Pair<String, String>>,
    private val onSelect: (String) -> Unit,
    private val state: DialogState,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val (label, value) = items[index]
        // Keyed on onSelect, value and state, so the click lambda is rebuilt only when one of them
        // changes. The selection callback runs before the dialog hides.
        val onClick = remember(onSelect, value, state) { { onSelect(value); state.visible = false } }
        DialogTextButton(text = label, onClick = onClick)
    }
}
