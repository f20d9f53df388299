/*
 * Draws one row of a string choice dialog. Tapping it passes that same string to onSelect and then
 * hides the dialog.
 */
package com.ralsavex.kernelmanager.ui.gpu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.composables.core.DialogState
import com.ralsavex.kernelmanager.ui.components.DialogTextButton

internal class MtkSelectionDialogItemContent(
    private val items: List<String>,
    private val onSelect: (String) -> Unit,
    private val state: DialogState
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Keyed on onSelect, item and state, so recomposition reuses the click lambda until one of
        // them changes. Selection happens before the dialog hides.
        val onClick = remember(onSelect, item, state) {
            {
                onSelect(item)
                state.visible = false
            }
        }
        DialogTextButton(text = item, onClick = onClick)
    }
}
