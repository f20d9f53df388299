package com.ralsavex.kernelmanager.utils

import android.content.Context
import com.topjohnwu.superuser.Shell

/** A row of the process list: CPU in percent of one core over the sample, memory as the resident size. */
data class ProcessData(val pid: Int, val name: String, val cpu: Float, val memoryKb: Long)

enum class SortType { CPU, MEMORY }

object ProcessUtils {
    private const val SAMPLE_MS = 500L
    private const val TICKS_PER_SECOND = 100f // USER_HZ, the unit of utime and stime in /proc/<pid>/stat

    /** pid to (name, utime + stime) of every process; as root, since a device's /proc hides other apps. */
    private fun readTicks(): Map<Int, Pair<String, Long>> =
        Shell.cmd("cat /proc/[0-9]*/stat").exec().out.associate { line ->
            val fields = line.substringAfterLast(") ").split(' ')
            line.substringBefore(' ').toInt() to
                (line.substringAfter('(').substringBeforeLast(')') to fields[11].toLong() + fields[12].toLong())
        }

    /** Samples every process twice; one that is gone by the second reading is skipped. */
    fun getTopProcesses(context: Context, limit: Int, sortType: SortType): List<ProcessData> {
        val first = readTicks()
        val start = System.nanoTime()
        Thread.sleep(SAMPLE_MS)
        val second = readTicks()
        val seconds = (System.nanoTime() - start) / 1e9f
        // "/proc/<pid>/status:VmRSS:    1234 kB"; kernel threads have no VmRSS line
        val memory = Shell.cmd("grep VmRSS /proc/[0-9]*/status").exec().out.associate { line ->
            line.substringAfter("/proc/").substringBefore('/').toInt() to
                line.substringAfter("VmRSS:").trim().substringBefore(' ').toLong()
        }
        return second.mapNotNull { (pid, now) ->
            val before = first[pid] ?: return@mapNotNull null
            ProcessData(pid, now.first, (now.second - before.second) / TICKS_PER_SECOND / seconds * 100, memory[pid] ?: 0)
        }.sortedByDescending { if (sortType == SortType.CPU) it.cpu.toDouble() else it.memoryKb.toDouble() }.take(limit)
    }
}
