/*
 * Reads and writes cpufreq nodes under the sysfs CPU directory: a governor folder's regular files
 * become GovTunable entries sorted by file name, and every write goes through Utils.writeFile,
 * whose Boolean reports shell success.
 */
package com.ralsavex.kernelmanager.utils

import java.io.File

/**
 * The name defaults to the last path segment, so ".../schedutil/rate_limit_us" gets the name
 * "rate_limit_us".
 */
data class GovTunable(val path: String, val value: String, val name: String = File(path).name)

object CpuUtils {
    const val CPU = "/sys/devices/system/cpu"

    /** The tunables of a governor's folder (e.g. policy0/schedutil), by name. */
    fun readTunables(dir: String): List<GovTunable> =
        File(dir).listFiles().orEmpty().filter { it.isFile }.sortedBy { it.name }.map { GovTunable(it.path, Utils.readFile(it.path)) }

    suspend fun writeTunable(path: String, value: String) = Utils.writeFile(path, value)
    suspend fun writeFreq(policyPath: String, name: String, value: String) = Utils.writeFile("$policyPath/$name", value)
    suspend fun writeGov(policyPath: String, gov: String) = Utils.writeFile("$policyPath/scaling_governor", gov)
}
