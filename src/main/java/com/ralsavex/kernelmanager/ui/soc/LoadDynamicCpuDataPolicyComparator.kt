package com.ralsavex.kernelmanager.ui.soc

import kotlin.comparisons.compareValues

class LoadDynamicCpuDataComparator2<T> : Comparator<SoCViewModel.CPUState> {
    override fun compare(o: SoCViewModel.CPUState?, o1: SoCViewModel.CPUState?): Int {
        // Compares policyPath as plain strings, so digits are not compared numerically.
        return compareValues(o?.policyPath, o1?.policyPath)
    }
}
