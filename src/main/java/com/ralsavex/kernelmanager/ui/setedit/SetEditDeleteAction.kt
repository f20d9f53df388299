/*
 * Deletes one settings entry for the selected tab with a shell command. Then, on the main thread,
 * it shows either the delete result handler or a snackbar saying system properties cannot be
 * deleted.
 */
package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.ralsavex.kernelmanager.utils.Utils
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runSetEditDelete(
    categories: Array<PropCategory>,
    currentTabIndex: Int,
    key: String,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    propList: MutableState<List<SetEditItem>>,
    showBottomSheet: MutableState<Boolean>
) {
    // Android 分类没有对应的 settings 命名空间，此时命令为空
    val command = when (categories[currentTabIndex]) {
        PropCategory.Android -> ""
        else -> {
            // Takes the third space-separated word of the category's command, so a command "a b c"
            // gives "c"; a command with fewer than three words throws here.
            val settingsType = categories[currentTabIndex].command.split(" ")[2]
            "settings delete $settingsType ${Utils.quote(key)}"
        }
    }
    if (command.isNotEmpty()) {
        // This call blocks on the caller's dispatcher; only the UI follow-ups move to
        // Dispatchers.Main.
        Shell.cmd(command).exec()
        withContext(Dispatchers.Main) {
            DeleteResultHandler(snackbarHostState, key, currentTabIndex, scope, categories, isLoading, propList, showBottomSheet).invoke(this)
        }
    } else {
        withContext(Dispatchers.Main) {
            CannotDeleteSystemPropsSnackbar(snackbarHostState).invoke(this)
        }
    }
}
