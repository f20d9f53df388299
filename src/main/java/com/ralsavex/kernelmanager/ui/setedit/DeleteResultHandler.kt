/*
 * Builds a suspend block to run after a property is deleted: it announces the deleted key, reloads
 * the list for the current tab through refreshData, then closes the bottom sheet.
 */
package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Handle delete operation result
 */
internal fun DeleteResultHandler(
    snackbarHostState: SnackbarHostState,
    key: String,
    currentTabIndex: Int,
    scope: CoroutineScope,
    categories: Array<PropCategory>,
    isLoadingState: MutableState<Boolean>,
    propListState: MutableState<List<SetEditItem>>,
    showBottomSheetState: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit {
    return {
        // showSnackbar suspends until the message is dismissed, so the reload and the sheet
        // closing happen only after that.
        snackbarHostState.showSnackbar("Deleted: $key")
        refreshData(scope, categories, isLoadingState, propListState, currentTabIndex)
        showBottomSheetState.value = false
    }
}
