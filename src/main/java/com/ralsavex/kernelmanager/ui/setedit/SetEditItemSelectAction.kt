package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.runtime.MutableState

/**
 * Action to select an item and open the bottom sheet for it
 */
internal fun SetEditItemSelectAction(
    item: SetEditItem,
    selectedItemState: MutableState<SetEditItem?>,
    showBottomSheetState: MutableState<Boolean>,
): () -> Unit {
    // Returns a click handler; nothing changes until the handler is invoked.
    return {
        selectedItemState.value = item
        showBottomSheetState.value = true
    }
}
