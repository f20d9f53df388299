/*
 * Renders one lazy-list row as a dialog button for the string at the given index; clicking it
 * hands that string to onSelect first, then hides the dialog through its state.
 */
package com.ralsavex.kernelmanager.ui.gpu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.composables.core.DialogState
import com.ralsavex.kernelmanager.ui.components.DialogTextButton

// LazyColumn item
class AdrenoItemContent(
    private val items: List<String>,
    private val onSelect: (String) -> Unit,
    private val state: DialogState
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Index must lie within items.
        val item = items[index]

        DialogTextButton(
            text = item,
            onClick = {
                onSelect(item)
                state.visible = false
            }
        )
    }
}
