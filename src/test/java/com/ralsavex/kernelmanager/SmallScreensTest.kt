/*
 * Robolectric checks of three small screens: Fast Shell shows both output streams and ignores an
 * empty command, Battery shows level and temperature, and FPS Manager shows its notice. The @After
 * step backs out to Home so no pending work stalls the next test.
 */
package com.ralsavex.kernelmanager

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmallScreensTest {
    private lateinit var ui: Ui

    // Ends on Home with nothing left running: work left pending stalls the next test's screens.
    @After
    fun home() = repeat(3) {
        if ("Back" in ui.texts()) ui.back()
        ui.idle(1000)
    }

    @Test
    fun fastShellShowsStdoutAndStderrAndSkipsAnEmptyCommand() {
        ui = Ui()
        ui.click("Fast Shell")
        ui.waitFor("Command")
        // stdout and stderr are expected in one text, in order, joined by a newline.
        ui.type("Command", "echo hi; echo err 1>&2")
        ui.click("Run")
        ui.waitFor("hi\nerr")
        ui.type("Command", "")
        ui.click("Run")
        // An empty command must not run or clear anything, so the earlier output is still on
        // screen after the wait.
        Thread.sleep(300)
        ui.idle()
        assertTrue(ui.texts().toString(), "hi\nerr" in ui.texts())
    }

    @Test
    fun batteryShowsLevelAndTemperature() {
        ui = Ui()
        ui.click("Battery")
        // Level and temperature are read from the device kind set up for the test and shown as a
        // percent and in °C.
        ui.waitFor("76%").waitFor("31.5 °C")
    }

    @Test
    fun fpsManagerShowsItsNotice() {
        ui = Ui()
        ui.click("FPS Manager")
        ui.waitFor("NOT AVAILABLE NOW")
    }
}
