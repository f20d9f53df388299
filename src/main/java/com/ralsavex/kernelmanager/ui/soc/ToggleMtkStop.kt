/*
 * Writes "stop 0" to enable or "stop 1" to disable, then reloads misc data; a missing path only
 * sends a toast.
 */
package com.ralsavex.kernelmanager.ui.soc

import com.ralsavex.kernelmanager.utils.Utils
import java.io.File

internal suspend fun toggleMtkStop(path: String, model: SoCViewModel, enable: Boolean) {
    if (!File(path).exists()) { model._uiEvent.send(SoCViewModel.UiEvent.ShowToast("Feature not supported")); return }
    Utils.writeFile(path, if (enable) "stop 0" else "stop 1")
    model.loadMiscData()
}
