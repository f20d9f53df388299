/*
 * Orders CPU states by the natural order of policyPath; a null state sorts before any other.
 */
package com.ralsavex.kernelmanager.ui.soc

import kotlin.comparisons.compareValues

class LoadDynamicCpuDataPolicyComparator : Comparator<SoCViewModel.CPUState> {
    override fun compare(a: SoCViewModel.CPUState?, b: SoCViewModel.CPUState?): Int {
        return compareValues(a?.policyPath, b?.policyPath)
    }
}
