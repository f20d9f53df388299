/*
 * Sets a CPU policy's governor, then reloads dynamic CPU data to reflect it.
 */
package com.ralsavex.kernelmanager.ui.soc

import com.ralsavex.kernelmanager.utils.CpuUtils

internal suspend fun updateGov(policyPath: String, selectedGov: String, model: SoCViewModel) {
    CpuUtils.writeGov(policyPath, selectedGov)
    model.loadDynamicCPUData()
}
