/*
 * Orders triples by their Int second element; a null triple sorts before any other.
 */
package com.ralsavex.kernelmanager.ui.soc

import kotlin.comparisons.compareValues

class LoadDynamicCpuDataCoreComparator : Comparator<Triple<*,Int,*>> {
    override fun compare(a: Triple<*, Int, *>?, b: Triple<*, Int, *>?): Int {
        return compareValues(a?.second, b?.second)
    }
}
