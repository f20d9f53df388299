/*
 * Drives the whole app under Robolectric through Ui, and checks both what the screen shows and the
 * file the app wrote. One test opens the SoC page and changes policy4's schedutil tunable,
 * governor and max frequency. It then toggles the misc switches. The other test checks that the
 * three SoC comparators order frequencies and cores numerically, order policies by path, and put
 * null first.
 */
package com.ralsavex.kernelmanager

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.ralsavex.kernelmanager.ui.soc.LoadDynamicCpuDataCoreComparator
import com.ralsavex.kernelmanager.ui.soc.LoadDynamicCpuDataPolicyComparator
import com.ralsavex.kernelmanager.ui.soc.LoadDynamicCpuDataFrequencyComparator
import com.ralsavex.kernelmanager.ui.soc.SoCViewModel.CPUState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // the whole SoC page on screen
class SocTest {
    private val p4 = "/sys/devices/system/cpu/cpufreq/policy4"

    /**
     * Polls up to 250 times, sleeping 20 ms of real time and advancing the looper 64 ms each time,
     * so roughly five real seconds. On failure it lists the texts that were on screen.
     */
    private fun Ui.until(check: () -> Boolean) {
        repeat(250) { if (check()) return; Thread.sleep(20); idle(64) }
        throw AssertionError("never: ${texts()}")
    }

    /** Whether the switch in the row of this title is on. */
    private fun Ui.on(title: String) = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
        .parent!!.children.firstNotNullOf { it.config.getOrNull(SemanticsProperties.ToggleableState) } == ToggleableState.On

    @Test
    fun changesGovernorFrequencyTunableAndMiscSwitches() {
        val ui = Ui()
        ui.click("SoC")
        ui.waitFor("Governor: schedutil").waitFor("CPU7: Offline")
        ui.click("Tunables") // policy4's, the last card
        ui.waitFor("up_rate_limit_us: 1000")
        ui.click("up_rate_limit_us: 1000")
        ui.type("up_rate_limit_us", "2000")
        ui.click("Apply")
        ui.waitFor("up_rate_limit_us: 2000")
        // Ui.node reads the fixture file itself, so this checks the app's write and not just the
        // label.
        assertEquals("2000", Ui.node("$p4/schedutil/up_rate_limit_us"))
        ui.click("Governor: schedutil")
        ui.click("performance")
        ui.waitFor("Governor: performance")
        assertEquals("performance", Ui.node("$p4/scaling_governor"))
        ui.click("Max: 2208 MHz")
        ui.click("2419 MHz")
        ui.waitFor("Max: 2419 MHz")
        // The node holds kHz. 2419200 kHz shows as 2419 MHz.
        assertEquals("2419200", Ui.node("$p4/scaling_max_freq"))
        // the misc switches: 1/0, MediaTek's "stop 0"/"stop 1", and a missing node
        ui.click("Configs")
        ui.waitFor("Power & Thermal")
        val charge = "/sys/kernel/fast_charge/force_fast_charge"
        ui.click("Fast charge")
        // A switch's state is not text, so waitFor can't see it. This waits until the file and the
        // switch agree.
        ui.until { Ui.node(charge) == "1" && ui.on("Fast charge") }
        ui.click("Fast charge")
        ui.until { Ui.node(charge) == "0" && !ui.on("Fast charge") }
        val oc = "/proc/mtk_batoc_throttling/battery_oc_protect_stop"
        // This switch starts on. Turning it off writes "stop 1", and turning it back on writes
        // "stop 0".
        ui.until { ui.on("Battery OC throttling") }
        ui.click("Battery OC throttling")
        ui.until { Ui.node(oc) == "stop 1" && !ui.on("Battery OC throttling") }
        ui.click("Battery OC throttling")
        ui.until { Ui.node(oc) == "stop 0" && ui.on("Battery OC throttling") }
        ui.click("Power budget (PBM)")
        // This node is absent, so the app shows a toast instead of toggling.
        ui.until { ShadowToast.getTextOfLatestToast() == "Feature not supported" }
    }

    @Test
    fun comparatorsOrderFrequenciesNumericallyPoliciesByPathNullFirst() {
        val freq = LoadDynamicCpuDataFrequencyComparator()
        // As strings, "1036800" would sort first. Numerically, 300000 comes first.
        assertEquals(listOf("300000", "1036800"), listOf("1036800", "300000").sortedWith(freq))
        assertTrue(freq.compare(null, "300000") < 0)
        val cores = listOf(Triple("cpu10", 10, null), Triple("cpu2", 2, null)).sortedWith(LoadDynamicCpuDataCoreComparator())
        // Plain string order would put cpu10 before cpu2.
        assertEquals(listOf("cpu2", "cpu10"), cores.map { it.first })
        assertTrue(LoadDynamicCpuDataCoreComparator().compare(null, cores[0]) < 0)
        // Only the path matters to the policy comparator, so every other field is left empty.
        fun policy(path: String) = CPUState(path, "", listOf(), "", "", "", listOf(), listOf())
        val policies = listOf(policy(p4), policy("/sys/devices/system/cpu/cpufreq/policy0"))
        // takeLast(7) keeps just "policyN" from each path.
        assertEquals(listOf("policy0", "policy4"), policies.sortedWith(LoadDynamicCpuDataPolicyComparator()).map { it.policyPath.takeLast(7) })
        assertTrue(LoadDynamicCpuDataPolicyComparator().compare(null, policies[0]) < 0)
    }
}
