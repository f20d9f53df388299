package com.ralsavex.kernelmanager.ui.soc

import kotlin.comparisons.compareValues

class LoadDynamicCpuDataComparator1<T> : Comparator<Triple<*,Int,*>> {
    override fun compare(o: Triple<*, Int, *>?, o1: Triple<*, Int, *>?): Int {
        // Orders by the Int second element; a null entry sorts first.
        return compareValues(o?.second, o1?.second)
    }
}
