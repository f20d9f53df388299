/*
 * Writes a governor tunable to its path, then updates the cached tunable list to show it.
 */
package com.ralsavex.kernelmanager.ui.soc

import com.ralsavex.kernelmanager.utils.CpuUtils
import com.ralsavex.kernelmanager.utils.GovTunable

internal suspend fun applyTunable(tunable: GovTunable, newValue: String, model: SoCViewModel) {
    CpuUtils.writeTunable(tunable.path, newValue)
    // Entries are matched by path, and every other entry is kept unchanged.
    model._govTunables.value = model._govTunables.value.map {
        if (it.path == tunable.path) it.copy(value = newValue) else it
    }
}
