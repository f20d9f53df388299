/*
 * Robolectric tests of the Kernel Parameters screen. They pick values in its ZRAM, I/O and Display
 * pages and wait for each write to reach the fixture files, read through Ui.node or the settings
 * file under ZKM_DEVICE. They also check that Cancel leaves nodes and labels unchanged and that
 * the refresh rate label follows the display.
 */
package com.ralsavex.kernelmanager

import android.hardware.display.DisplayManager
import android.view.Display
import android.view.Surface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class KernelParameterTest {
    private fun open() = Ui().waitFor("Kernel Parameters").apply { click("Kernel Parameters"); waitFor("Drop Caches") }

    /** Waits for the app's write to land in the fixture copy. */
    private fun Ui.until(value: String, read: () -> String) {
        val end = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s, then asserts once, so a timeout fails with the last
        // value read.
        while (read() != value && System.currentTimeMillis() < end) { Thread.sleep(20); idle(64) }
        assertEquals(value, read())
    }

    /**
     * Reads "key=value" lines; first throws when the key is absent.
     */
    private fun setting(key: String) =
        File(System.getenv("ZKM_DEVICE"), "settings/global").readLines().first { it.startsWith("$key=") }.substringAfter('=')

    @Test
    fun changesEachPageFromTheStart() {
        val ui = open()
        ui.waitFor("4096 MB")
        ui.click("ZRAM Size")
        ui.click("2048 MB")
        ui.click("Change Size")
        // 2048 MB is written in bytes: 2048 × 1024 × 1024 = 2147483648.
        ui.until("2147483648") { Ui.node("/sys/block/zram0/disksize") }
        // The reset node must also hold 1 after the size change.
        assertEquals("1", Ui.node("/sys/block/zram0/reset"))
        ui.waitFor("2048 MB")
        ui.click("Drop Caches")
        ui.until("3") { Ui.node("/proc/sys/vm/drop_caches") }

        ui.click("I/O")
        ui.waitFor("kyber").click("kyber")
        ui.until("kyber") { Ui.node("/sys/block/sda/queue/scheduler") }

        ui.click("Display")
        ui.waitFor("window_animation_scale: 0.5").click("Reset to Default (1.0)")
        // The three scales are joined in this fixed order, so "1.0 1.0 1.0" means every one was
        // reset.
        ui.until("1.0 1.0 1.0") { listOf("window_animation_scale", "transition_animation_scale", "animator_duration_scale").joinToString(" ") { setting(it) } }
        ui.waitFor("window_animation_scale: 1.0")
    }

    @Test
    fun cancelChangesNothing() {
        val ui = open()
        val disksize = Ui.node("/sys/block/zram0/disksize")
        // The label is the byte size shifted right by 20, e.g. 4294967296 shr 20 = 4096 MB.
        val shown = "${disksize.toLong() shr 20} MB"
        ui.waitFor(shown)
        ui.click("ZRAM Size")
        ui.click("1024 MB")
        ui.click("Cancel")
        ui.click("Swappiness")
        ui.click("Cancel")
        Thread.sleep(500)
        ui.idle()
        assertEquals(disksize, Ui.node("/sys/block/zram0/disksize"))
        assertEquals("60", Ui.node("/proc/sys/vm/swappiness"))
        // Each label must appear exactly once, in this order, so no second value was drawn.
        assertEquals(listOf(shown, "60"), ui.texts().filter { it == shown || it == "60" })
    }

    @Test
    fun refreshRateFollowsTheDisplay() {
        val ui = open()
        ui.click("Display")
        ui.waitFor("60.0 Hz")
        val display = shadowOf(ui.activity.getSystemService(DisplayManager::class.java).getDisplay(Display.DEFAULT_DISPLAY))
        display.setRefreshRate(120f)
        // The rate alone raises no event: a rotation makes the display report a change to its listeners.
        display.setRotation(Surface.ROTATION_90)
        ui.waitFor("120.0 Hz")
    }
}
