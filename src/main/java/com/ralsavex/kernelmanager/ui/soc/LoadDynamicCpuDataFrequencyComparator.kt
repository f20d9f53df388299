package com.ralsavex.kernelmanager.ui.soc

import kotlin.comparisons.compareValues

class LoadDynamicCpuDataLambda2Comparator<T> : Comparator<String> {
    override fun compare(o: String?, o1: String?): Int {
        // Numeric order; a null or non-numeric string counts as 0, so "abc" equals "0".
        return compareValues(o?.toIntOrNull() ?: 0, o1?.toIntOrNull() ?: 0)
    }
}
