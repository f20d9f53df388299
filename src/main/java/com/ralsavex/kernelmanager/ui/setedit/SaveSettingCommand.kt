/*
 * Builds a suspend block that writes one key and value through a libsu shell and passes the result
 * to SaveResultHandler. The selected tab picks the command: the Android category uses setprop, and
 * any other category uses settings put with a namespace taken from its listing command. The shell
 * runs on the caller's dispatcher, and only the reporting moves to the main thread.
 */
package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.ralsavex.kernelmanager.utils.Utils
import com.topjohnwu.superuser.Shell

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Save setting as an action
 */
internal fun SaveSettingCommand(
    categories: Array<PropCategory>,
    currentTabIndex: Int,
    key: String,
    newValue: String,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    isLoadingState: MutableState<Boolean>,
    propListState: MutableState<List<SetEditItem>>,
    showBottomSheetState: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit {
    // currentTabIndex must be a valid index into categories. For a listing command such as
    // "settings list system", splitting on spaces gives the namespace "system", and a command with
    // fewer than three words makes the split throw.
    return {
        // Prepare the command
        val command = if (categories[currentTabIndex] == PropCategory.Android) {
            "setprop ${Utils.quote(key)} ${Utils.quote(newValue)}"
        } else {
            // The namespace is the third word of the category's listing command
            val category = categories[currentTabIndex].command.split(" ")[2]
            "settings put $category ${Utils.quote(key)} ${Utils.quote(newValue)}"
        }

        // exec() blocks until the command finishes, so this block is meant to be launched off the
        // main thread.
        val result = Shell.cmd(command).exec()

        withContext(Dispatchers.Main) {
            // Report the result on the main thread
            SaveResultHandler(
                result = result,
                snackbarHostState = snackbarHostState,
                key = key,
                currentTabIndex = currentTabIndex,
                scope = scope,
                categories = categories,
                isLoadingState = isLoadingState,
                propListState = propListState,
                showBottomSheetState = showBottomSheetState,
            ).invoke(this)
        }
    }
}
