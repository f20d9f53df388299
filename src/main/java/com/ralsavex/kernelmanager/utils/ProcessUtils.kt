package com.ralsavex.kernelmanager.utils

import android.content.Context

data class ProcessData(val pid: Int, val name: String, val cpu: Float, val memoryKb: Long)

enum class SortType { CPU, MEMORY }

object ProcessUtils {
    fun getTopProcesses(context: Context, limit: Int, sortType: SortType): List<ProcessData> = emptyList()
}
