@file:OptIn(InternalComposeApi::class)

package com.ralsavex.kernelmanager.ui.gpu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.composables.core.DialogState
import com.ralsavex.kernelmanager.ui.components.DialogTextButton

/**
 * Renders one dialog button per string, which is both the label and the value passed to onSelect.
 */
internal class MtkSelectionDialogItemContent(
    private val items: List<String>,
    private val onSelect: (String) -> Unit,
    private val state: DialogState
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(it: LazyItemScope, index: Int) {
        val composer = currentComposer
        var changed = 0
        // Mark the scope and index arguments as changed or unchanged unless the caller already did
        if (changed and 0x6 == 0) {
            changed = changed or if (composer.changed(it)) 0x4 else 0x2
        }
        if (changed and 0x30 == 0) {
            changed = changed or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skips only when both arguments read as unchanged and bit 0x1 does not force
        // recomposition.
        if (!composer.shouldExecute(changed and 0x93 != 0x92, changed and 0x1)) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress())
            traceEventStart(
                802480018,
                changed,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
            )

        // An index outside items throws. Duplicate strings render identical buttons.
        val item = items[index]
        composer.startReplaceGroup(-553488447)
        // Keyed on onSelect, item and state so a reused slot never reports an old string. It
        // reports the item, then hides the dialog.
        val onClick = remember(onSelect, item, state) {
            {
                onSelect(item)
                state.visible = false
            }
        }
        DialogTextButton(text = item, onClick = onClick)
        composer.endReplaceGroup()

        if (isTraceInProgress())
            traceEventEnd()
    }
}
