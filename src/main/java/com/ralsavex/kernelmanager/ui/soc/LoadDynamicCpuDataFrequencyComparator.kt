/*
 * Compares strings as integers; null or non-integer text counts as 0, so "x" equals "0".
 */
package com.ralsavex.kernelmanager.ui.soc

import kotlin.comparisons.compareValues

class LoadDynamicCpuDataFrequencyComparator : Comparator<String> {
    override fun compare(a: String?, b: String?): Int {
        return compareValues(a?.toIntOrNull() ?: 0, b?.toIntOrNull() ?: 0)
    }
}
