/*
 * Reads CPU policies, per-core state, GPU load, temperature and usage, misc nodes and devfreq
 * devices from sysfs and procfs into state flows that the SoC screen collects. Each flow is
 * private and mutable, exposed read-only, except the internal tunables flow and event channel.
 * init reads the misc and devfreq values once and starts a job that hands the value 2000 to
 * StartJobFlowCollector. launch runs any suspend block on IO with this view model, and the screen
 * makes all its changes through it. loadCoreMonitorData builds on the policies in _cpuStates, so
 * it stays empty until loadDynamicCPUData has filled them.
 */
package com.ralsavex.kernelmanager.ui.soc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralsavex.kernelmanager.utils.CpuUtils
import com.ralsavex.kernelmanager.utils.CpuUtils.CPU
import com.ralsavex.kernelmanager.utils.GovTunable
import com.ralsavex.kernelmanager.utils.GpuUtils
import com.ralsavex.kernelmanager.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class SoCViewModel : ViewModel() {
    /** A CPU policy: its folder, governor, frequencies in kHz (min, max, current, available) and its cores. */
    data class CPUState(
        val policyPath: String,
        val governor: String,
        val governors: List<String>,
        val minFreq: String,
        val maxFreq: String,
        val curFreq: String,
        val freqs: List<String>,
        val cores: List<Int>,
    )

    /**
     * One core: whether it is online, and its current frequency as read.
     */
    data class CoreState(val core: Int, val online: Boolean, val freq: String)

    sealed class UiEvent {
        data class ShowToast(val message: String) : UiEvent()
    }

    private val _cpuStates = MutableStateFlow<List<CPUState>>(emptyList())
    val cpuStates = _cpuStates.asStateFlow()
    private val _cores = MutableStateFlow<List<CoreState>>(emptyList())
    val cores = _cores.asStateFlow()
    /** GPU clock (Hz) and busy percentage. */
    private val _gpu = MutableStateFlow("" to "")
    val gpu = _gpu.asStateFlow()
    /** CPU temperature and usage, as shown. */
    private val _tempUsage = MutableStateFlow("" to "")
    val tempUsage = _tempUsage.asStateFlow()
    /** The misc nodes' values by path. */
    private val _misc = MutableStateFlow<Map<String, String>>(emptyMap())
    val misc = _misc.asStateFlow()
    /** Devfreq devices: name, current frequency, governor. */
    private val _devfreq = MutableStateFlow<List<Triple<String, String, String>>>(emptyList())
    val devfreq = _devfreq.asStateFlow()
    /**
     * Internal rather than private, so other code in the module can set the tunables directly.
     */
    internal val _govTunables = MutableStateFlow<List<GovTunable>>(emptyList())
    val govTunables = _govTunables.asStateFlow()
    /**
     * A default Channel has no buffer, so sending an event suspends until the screen receives it.
     */
    internal val _uiEvent = Channel<UiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()
    /** /proc/stat's total and idle time at the last poll. */
    private var lastStat = 0L to 0L

    init {
        // Runs on IO through launch while the view model is being created.
        launch { it.loadMiscData() }
        startJob()
    }

    /** Polls every 2 s; viewModelScope stops it when the view model is cleared. */
    private fun startJob() = viewModelScope.launch { flowOf(2000L).collect(StartJobFlowCollector(this@SoCViewModel)) }

    /** Runs root and file work off the main thread. */
    fun launch(block: suspend (SoCViewModel) -> Unit) = viewModelScope.launch(Dispatchers.IO) { block(this@SoCViewModel) }

    /**
     * Reads the governor's folder inside the policy, e.g. ".../policy0/schedutil", and replaces
     * the whole list.
     */
    fun loadTunables(policy: CPUState) = launch {
        _govTunables.value = CpuUtils.readTunables("${policy.policyPath}/${policy.governor}")
    }

    suspend fun loadDynamicCPUData() = withContext(Dispatchers.IO) {
        // listFiles can return null, and orEmpty turns that into an empty list, leaving no
        // policies.
        val policies = File("$CPU/cpufreq").listFiles { f -> f.name.startsWith("policy") }.orEmpty().map { it.path }
        // related_cpus is read as space-separated core numbers, such as "0 1 2 3". A core joins
        // the first policy whose list holds its number, or none.
        val related = policies.associateWith { Utils.readFile("$it/related_cpus").split(" ") }
        // Each core with its policy, in core order
        val cores = File(CPU).listFiles().orEmpty().mapNotNull { Regex("cpu(\\d+)").matchEntire(it.name)?.groupValues?.get(1) }
            .map { n -> Triple("cpu$n", n.toInt(), policies.find { n in related.getValue(it) }) }
            .sortedWith(LoadDynamicCpuDataCoreComparator())
        // Each policy takes the cores tied to it, in core order. Policies are ordered by path
        // text, and frequencies by numeric value.
        _cpuStates.value = policies.map { p ->
            fun read(name: String) = Utils.readFile("$p/$name")
            // Splits on single spaces and drops empty pieces, so doubled or trailing spaces add no
            // blank options.
            fun words(name: String) = read(name).split(" ").filter(String::isNotEmpty)
            CPUState(
                p, read("scaling_governor"), words("scaling_available_governors"),
                read("scaling_min_freq"), read("scaling_max_freq"), read("scaling_cur_freq"),
                words("scaling_available_frequencies").sortedWith(LoadDynamicCpuDataFrequencyComparator()),
                cores.filter { it.third == p }.map { it.second },
            )
        }.sortedWith(LoadDynamicCpuDataPolicyComparator())
    }

    suspend fun loadGPUData() = withContext(Dispatchers.IO) {
        // Both values are kept as raw text; the screen does the parsing.
        _gpu.value = Utils.readFile("$KGSL/gpuclk") to Utils.readFile("$KGSL/gpu_busy_percentage")
    }

    suspend fun loadTemperatureAndUsageData() = withContext(Dispatchers.IO) {
        // Takes the thermal zone with the smallest path among those whose type contains "cpu".
        // Paths compare as text, so thermal_zone10 comes before thermal_zone2.
        val zone = File("/sys/class/thermal").listFiles { f ->
            f.name.startsWith("thermal_zone") && "cpu" in Utils.readFile("$f/type")
        }.orEmpty().minOrNull()
        // Null when no zone matched or its temp is not a number; it is then shown as "N/A".
        val temp = zone?.let { Utils.readFile("$it/temp").toFloatOrNull() }
        // Usage since the last poll, from /proc/stat's first line: cpu user nice system idle iowait ...
        val stat = File("/proc/stat").readLines().first().split(Regex("\\s+")).drop(1).map(String::toLong)
        // Fields after "cpu": idle is at index 3 and iowait at index 4, and both count as idle.
        val total = stat.sum()
        val idle = stat[3] + stat[4]
        // From deltas since the last read. Previous (1000, 800) and now (1400, 1100) give 300 idle
        // out of 400, so usage is 25%. lastStat starts at zero, so the first result is the average
        // since boot.
        val usage = 100 - 100f * (idle - lastStat.second) / (total - lastStat.first)
        lastStat = total to idle
        // temp is in millidegrees: 45000 gives "45.0 °C".
        _tempUsage.value = (temp?.let { "%.1f °C".format(it / 1000) } ?: "N/A") to "%.0f%%".format(usage)
    }

    suspend fun loadCoreMonitorData() = withContext(Dispatchers.IO) {
        // Only cores tied to some policy appear. Any online text other than "0", including a
        // failed read, counts as online.
        _cores.value = _cpuStates.value.flatMap { it.cores }.map {
            CoreState(it, Utils.readFile("$CPU/cpu$it/online") != "0", Utils.readFile("$CPU/cpu$it/cpufreq/scaling_cur_freq"))
        }
    }

    suspend fun loadMiscData() = withContext(Dispatchers.IO) {
        // Keyed by node path, which is how the screen looks up each switch's value.
        _misc.value = MISC.flatten().associate { it.second to Utils.readFile(it.second) }
        // Sorted by path, so devices keep a stable order across reads.
        _devfreq.value = File("/sys/class/devfreq").listFiles().orEmpty().sorted().map {
            Triple(it.name, Utils.readFile("$it/cur_freq"), Utils.readFile("$it/governor"))
        }
    }

    companion object {
        const val KGSL = GpuUtils.KGSL

        /**
         * The misc switches (title to node) of each section: Power & Thermal, Haptics, Kernel Policy, Touchpanel,
         * System Security. A node whose name ends in "stop" is a MediaTek throttling node ("stop 0" = on).
         */
        val MISC = listOf(
            listOf(
                "Fast charge" to "/sys/kernel/fast_charge/force_fast_charge",
                "Battery OC throttling" to "/proc/mtk_batoc_throttling/battery_oc_protect_stop",
                "Power budget (PBM)" to "/proc/pbm/pbm_stop",
            ),
            listOf("Vibrator" to "/sys/class/leds/vibrator/activate"),
            listOf("Energy aware scheduling" to "/proc/sys/kernel/sched_energy_aware"),
            listOf("Touch game mode" to "/proc/touchpanel/game_switch_enable"),
            listOf("SELinux enforcing" to "/sys/fs/selinux/enforce"),
        )
    }
}
