/*
 * Drives the GPU screen for three device kinds (adreno, mtk, none) through dialogs and switches.
 * Each check waits until the node read by Ui.node holds the written value and the screen shows the
 * matching label, because the write and the redraw land at different times. The tests that change
 * the kind restore "adreno" in finally so later tests start on it.
 */
package com.ralsavex.kernelmanager

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GpuTest {
    /**
     * The kind is set before the Ui is built, so the GPU screen opens on that kind; title is the
     * heading waited for.
     */
    private fun open(kind: String, title: String): Ui {
        Ui.device(kind)
        return Ui().apply { click("GPU"); waitFor(title) }
    }

    /** Waits for the app's work on other threads until the condition holds. */
    private fun Ui.until(what: String, condition: () -> Boolean) {
        // Polls every 20 ms, idling 32 between checks, for up to 10 s; a timeout reports the texts
        // then on screen.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("never $what: ${texts()}")
            Thread.sleep(20)
            idle(32)
        }
    }

    /** Picks a choice of the row's dialog: the node holds its value, and the screen shows it. */
    private fun Ui.pick(row: String, choice: String, path: String, value: String, shown: String) {
        click(row)
        click(choice)
        until("$path = $value, showing $shown") { Ui.node(path) == value && shown in texts() }
    }

    /** Flips the switch of the label: the node holds the value, and the switch shows it. */
    private fun Ui.toggle(label: String, path: String, value: String) {
        click(label)
        val on = if (value == "1") ToggleableState.On else ToggleableState.Off
        until("$path = $value, switch $on") {
            // A matching row has one child whose text includes the label and one child in the
            // expected toggle state; "1" means On, any other value means Off.
            Ui.node(path) == value && nodes().any { row ->
                row.children.any { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } &&
                    row.children.any { it.config.getOrNull(SemanticsProperties.ToggleableState) == on }
            }
        }
    }

    @Test
    fun adrenoPicksFrequenciesAndGovernorAndSwitches() {
        val ui = open("adreno", "Adreno Settings").waitFor("msm-adreno-tz")
        val dir = "/sys/class/kgsl/kgsl-3d0"
        // The choice 345000000 is in Hz, and the screen shows 345000000 / 1_000_000 = 345 MHz.
        ui.pick("Minimum frequency", "345000000", "$dir/devfreq/min_freq", "345000000", "345 MHz")
        ui.pick("Maximum frequency", "499200000", "$dir/devfreq/max_freq", "499200000", "499 MHz")
        ui.pick("Governor", "performance", "$dir/devfreq/governor", "performance", "performance")
        // Cancel must close the dialog without writing, so powersave, listed only inside the
        // dialog, is no longer on screen.
        ui.click("Governor")
        ui.click("Cancel")
        assertFalse("powersave" in ui.texts())
        ui.toggle("Force clock on", "$dir/force_clk_on", "1")
        ui.toggle("Force clock on", "$dir/force_clk_on", "0")
        ui.click("Back")
        ui.idle(1000) // the screen's fade-out; a next test can't navigate while it runs
        assertFalse("Adreno Settings" in ui.texts())
    }

    @Test
    fun mtkFixesAndFreesTheFrequencyAndPicksThePolicy() = try {
        val ui = open("mtk", "MediaTek Settings").waitFor("Power policy")
        val fixed = "/proc/gpufreq/gpufreq_opp_freq"
        // The OPP label shows kHz: 800000 / 1000 gives "[01] 800 MHz", and the fixed node is
        // expected to hold 800000.
        ui.pick("Fixed frequency", "[01] 800 MHz", fixed, "800000", "800 MHz")
        ui.click("Reset to Dynamic")
        // Reset is expected to write 0, which fixedFreq treats as not fixed, so the screen shows
        // "Dynamic".
        ui.until("dynamic") { Ui.node(fixed) == "0" && "Dynamic" in ui.texts() }
        ui.pick("Power policy", "always_on", "/sys/class/misc/mali0/device/power_policy", "always_on", "always_on")
        ui.toggle("Game mode", "/sys/module/ged/parameters/gx_game_mode", "1")
    } finally {
        Ui.device("adreno")
    }

    @Test
    fun genericShowsTheDevfreqGpuOrTheMessage() = try {
        val ui = open("none", "GPU Settings").waitFor("No supported GPU interface found.")
        ui.back()
        // Renaming the ".off" entry creates the devfreq GPU folder, so the second visit finds it
        // instead of showing the message.
        File("/sys/class/devfreq/13000000.mali.off").renameTo(File("/sys/class/devfreq/13000000.mali"))
        ui.click("GPU")
        ui.waitFor("simple_ondemand")
        // 730000000 Hz is shown as 730 MHz.
        ui.pick("Maximum frequency", "730000000", "/sys/class/devfreq/13000000.mali/max_freq", "730000000", "730 MHz")
        assertFalse("No supported GPU interface found." in ui.texts())
    } finally {
        Ui.device("adreno")
    }
}
