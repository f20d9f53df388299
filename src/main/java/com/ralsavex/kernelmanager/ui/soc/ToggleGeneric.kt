/*
 * Writes 1 or 0 to an existing file, then reloads misc data; a missing file only sends a toast.
 */
package com.ralsavex.kernelmanager.ui.soc

import com.ralsavex.kernelmanager.utils.Utils
import java.io.File

internal suspend fun toggleGeneric(path: String, model: SoCViewModel, enable: Boolean) {
    if (!File(path).exists()) { model._uiEvent.send(SoCViewModel.UiEvent.ShowToast("Feature not supported")); return }
    Utils.writeFile(path, if (enable) "1" else "0")
    model.loadMiscData()
}
