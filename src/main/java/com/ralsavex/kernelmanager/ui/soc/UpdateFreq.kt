/*
 * Writes a CPU policy's frequency limit, then reloads dynamic CPU data.
 */
package com.ralsavex.kernelmanager.ui.soc

import com.ralsavex.kernelmanager.utils.CpuUtils

internal suspend fun updateFreq(target: String, policyPath: String, selectedFreq: String, model: SoCViewModel) {
    // Any target other than "min" selects scaling_max_freq.
    val name = if (target == "min") "scaling_min_freq" else "scaling_max_freq"
    CpuUtils.writeFreq(policyPath, name, selectedFreq)
    model.loadDynamicCPUData()
}
