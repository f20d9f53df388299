package com.ralsavex.kernelmanager

import com.ralsavex.kernelmanager.utils.ProcessUtils
import com.ralsavex.kernelmanager.utils.SortType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ProcessManagerTest {
    private fun Ui.pids() = texts().filter { it.startsWith("PID ") }
    private fun Ui.memory() = texts().filter { it.endsWith(" MB") }.map { it.removeSuffix(" MB").toFloat() }

    /** Waits (the list is re-read every cycle of 3 s) until the rows on screen pass the check. */
    private fun Ui.until(what: String, check: Ui.() -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("never $what: ${texts()}")
            Thread.sleep(50)
            idle(64)
        }
    }

    @Test
    @Config(qualifiers = "h2400dp") // room for 20 rows
    fun showsTheTopProcessesBySortAndLimit() {
        val ui = Ui()
        ui.click("Process Manager")
        ui.waitFor("PID ")
        ui.click("Top 20")
        ui.click("Memory")
        // this test JVM is one of the machine's largest processes
        ui.until("rows by memory with this JVM") {
            pids().size > 10 && memory() == memory().sortedDescending() && "PID ${ProcessHandle.current().pid()}" in pids()
        }
        assertTrue("java" in ui.texts())
        ui.click("Top 5")
        ui.until("5 rows") { pids().size == 5 }
    }

    @Test
    fun skipsAProcessThatEndsBetweenTheReadings() {
        val staying = ProcessBuilder("sleep", "30").start()
        // gone before the second reading, which starts at least 0.5 s after the call; there for the first one
        val leaving = ProcessBuilder("sleep", "0.45").start()
        val pids = ProcessUtils.getTopProcesses(RuntimeEnvironment.getApplication(), Int.MAX_VALUE, SortType.CPU).map { it.pid.toLong() }
        staying.destroy()
        assertTrue(staying.pid() in pids)
        assertFalse(leaving.pid() in pids)
    }
}
