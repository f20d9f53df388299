package com.ralsavex.kernelmanager.utils

import java.io.File

/** The GPU's nodes (Adreno's kgsl, MediaTek's gpufreq and Mali, a devfreq GPU) and their kernel formats. */
object GpuUtils {
    const val KGSL = "/sys/class/kgsl/kgsl-3d0"
    const val MTK_OPPS = "/proc/gpufreq/gpufreq_opp_dump"
    const val MTK_FIXED = "/proc/gpufreq/gpufreq_opp_freq"
    const val MALI_POLICY = "/sys/class/misc/mali0/device/power_policy"
    const val DEVFREQ = "/sys/class/devfreq/13000000.mali"
    val kgslSwitches = listOf("Throttling" to "$KGSL/throttling", "Force clock on" to "$KGSL/force_clk_on")
    val gedSwitches = listOf(
        "GPU DVFS" to "/sys/module/ged/parameters/gpu_dvfs_enable",
        "Game mode" to "/sys/module/ged/parameters/gx_game_mode",
    )

    fun exists(path: String) = File(path).exists()

    /** Each node of the paths that exists, with its text. */
    fun read(paths: List<String>): Map<String, String> = paths.filter(::exists).associateWith(Utils::readFile)

    /** The OPP table's lines `[00] freq = 886000, volt = 80000, ...` (kHz) as label "[00] 886 MHz" → "886000". */
    fun opps(dump: String): List<Pair<String, String>> = Regex("""\[(\d+)] freq = (\d+)""").findAll(dump)
        .map { "[${it.groupValues[1]}] ${mhz(it.groupValues[2], 1000)}" to it.groupValues[2] }.toList()

    /** The frequency (kHz) that gpufreq_opp_freq holds fixed, or null when it is dynamic. */
    fun fixedFreq(text: String) =
        text.substringAfter("freq = ").substringBefore(",").takeIf { (it.toLongOrNull() ?: 0) > 0 }

    /** The choices a node lists, the selected one in brackets: `[coarse_demand] always_on`. */
    fun choices(text: String) = text.split(" ").filter(String::isNotEmpty).map { it.trim('[', ']') }

    fun selected(text: String) = Regex("""\[(\S+)]""").find(text)?.groupValues?.get(1) ?: text

    fun mhz(freq: String, perMhz: Long = 1_000_000) = freq.toLongOrNull()?.let { "${it / perMhz} MHz" } ?: freq
}
