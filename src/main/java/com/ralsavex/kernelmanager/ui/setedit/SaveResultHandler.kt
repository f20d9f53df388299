/*
 * Builds a suspend block that reports a shell write's outcome: on success it shows the saved key
 * and reloads the current tab's list, and on failure it shows a general error.
 */
package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.topjohnwu.superuser.Shell

import kotlinx.coroutines.CoroutineScope

/**
 * Handle save operation result
 */
internal fun SaveResultHandler(
    result: Shell.Result,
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
        // isSuccess reflects the command's exit code only, and its output text is not checked.
        if (result.isSuccess) {
            snackbarHostState.showSnackbar("Saved: $key")
            refreshData(scope, categories, isLoadingState, propListState, currentTabIndex)
        } else {
            snackbarHostState.showSnackbar("Failed to save")
        }
        // The sheet closes on both success and failure, after the snackbar has been dismissed.
        showBottomSheetState.value = false
    }
}
