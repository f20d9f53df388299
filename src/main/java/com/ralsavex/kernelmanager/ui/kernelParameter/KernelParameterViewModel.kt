/*
 * Holds the kernel parameter values as Compose state with private setters, so only its load and
 * apply methods change them. Every apply method runs its write on the IO dispatcher and then calls
 * loadData. The screen therefore shows what the kernel reports after the write, not the value that
 * was requested.
 */
package com.ralsavex.kernelmanager.ui.kernelParameter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralsavex.kernelmanager.utils.Utils
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** The kernel's memory, I/O and display values, read and written as root. */
class KernelParameterViewModel : ViewModel() {
    var zramSizeMb by mutableStateOf(0L); private set
    var swappiness by mutableStateOf(""); private set
    var schedulers by mutableStateOf(emptyList<String>()); private set
    var scheduler by mutableStateOf(""); private set
    var blockDevice by mutableStateOf(""); private set
    var refreshRate by mutableStateOf(0f); private set
    var animationScales by mutableStateOf(emptyMap<String, String>()); private set

    /**
     * Only the screen's display code sets this; loadData never touches it.
     */
    fun updateRealtimeRefreshRate(rate: Float) {
        refreshRate = rate
    }

    /** Re-reads every value, each off the main thread. */
    fun loadData() {
        viewModelScope.launch {
            // disksize is in bytes: 2147483648 / MB gives 2048. Unreadable or non-numeric text
            // gives 0.
            zramSizeMb = (read(ZRAM_DISKSIZE).toLongOrNull() ?: 0L) / MB
            swappiness = read(SWAPPINESS)
            blockDevice = withContext(Dispatchers.IO) {
                // Sorting makes the pick repeatable: the first device in name order that has a
                // scheduler node. If none is found, blockDevice is left empty.
                File("/sys/block").listFiles().orEmpty().sorted().firstOrNull { File(it, "queue/scheduler").exists() }
            }?.name.orEmpty()
            // The node lists every scheduler, the current one in brackets: "none [mq-deadline] kyber".
            val line = read(schedulerPath(blockDevice))
            // For that line, schedulers becomes none, mq-deadline and kyber, and scheduler becomes
            // mq-deadline. A line without brackets leaves scheduler empty.
            schedulers = line.split(' ').filter(String::isNotEmpty).map { it.trim('[', ']') }
            scheduler = Regex("\\[(.+?)]").find(line)?.groupValues?.get(1).orEmpty()
            animationScales = withContext(Dispatchers.IO) {
                // Each scale is read by its own settings get command, and that command's output
                // lines are joined and trimmed.
                ANIMATION_SCALES.associateWith { Shell.cmd("settings get global $it").exec().out.joinToString("").trim() }
            }
        }
    }

    private suspend fun read(path: String) = withContext(Dispatchers.IO) { Utils.readFile(path) }

    private fun schedulerPath(device: String) = "/sys/block/$device/queue/scheduler"

    /**
     * loadData launches its own coroutine, so this one ends without waiting for the reload to
     * finish.
     */
    private fun runThenReload(block: suspend () -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { block() }
            loadData()
        }
    }

    /** A live zram device takes no new size: swap goes off and the device is reset first, then swap is made again. */
    fun applyZramSize(sizeMb: Long) = runThenReload {
        // The commands run in the order given. For example, a size of 2048 writes 2147483648 to
        // disksize.
        Shell.cmd(
            "swapoff $ZRAM_DEVICE",
            "echo 1 > /sys/block/zram0/reset",
            "echo ${sizeMb * MB} > $ZRAM_DISKSIZE",
            "mkswap $ZRAM_DEVICE",
            "swapon $ZRAM_DEVICE",
        ).exec()
    }

    fun applySwappiness(value: String) = runThenReload { Utils.writeFile(SWAPPINESS, value) }

    fun applyScheduler(name: String) = runThenReload { Utils.writeFile(schedulerPath(blockDevice), name) }

    fun dropCaches() = runThenReload { Utils.writeFile("/proc/sys/vm/drop_caches", "3") }

    fun resetAnimationScales() = runThenReload {
        // All three scales are set to 1.0 in a single shell job.
        Shell.cmd(*ANIMATION_SCALES.map { "settings put global $it 1.0" }.toTypedArray()).exec()
    }

    companion object {
        /**
         * 1048576 bytes per MB, used both for reading and for writing disksize.
         */
        const val MB = 1024L * 1024L
        const val ZRAM_DEVICE = "/dev/block/zram0"
        const val ZRAM_DISKSIZE = "/sys/block/zram0/disksize"
        const val SWAPPINESS = "/proc/sys/vm/swappiness"
        val ANIMATION_SCALES = listOf("window_animation_scale", "transition_animation_scale", "animator_duration_scale")
    }
}
