/*
 * Robolectric test of the Prop Editor across the global and secure tables and Android props. It
 * searches, saves and removes keys, then checks both the messages on screen and the fixture files
 * under ZKM_DEVICE. It also covers a value with quotes and a dollar sign, a key with spaces, and
 * the refusals for read-only and system props. The @After step backs out to Home so no pending
 * work reaches the next test.
 */
package com.ralsavex.kernelmanager

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SetEditTest {
    /**
     * Each line of the fixture file is one "key=value" entry.
     */
    private fun store(name: String) = File(System.getenv("ZKM_DEVICE"), name).readLines()

    private lateinit var ui: Ui

    // Ends on Home with nothing left running: work left pending stalls the next test's screens.
    @After
    fun home() = repeat(3) {
        if ("Back" in ui.texts()) ui.back()
        ui.idle(1000)
    }

    private fun open(tab: String? = null) = Ui().apply {
        ui = this
        click("Prop Editor")
        waitFor("Global Table")
        tab?.let { click(it) }
    }

    /**
     * A null value opens the entry and presses the button without typing.
     */
    private fun Ui.edit(key: String, value: String?, button: String) {
        waitFor(key).click(key)
        value?.let { type("Value", it) }
        click(button)
    }

    private fun Ui.gone(text: String) {
        // Up to 300 tries, each sleeping 20 ms and idling 64; the match is by substring, so any
        // text containing it counts.
        repeat(300) { if (texts().none { text in it }) return; Thread.sleep(20); idle(64) }
        throw AssertionError("\"$text\" stays: ${texts()}")
    }

    @Test
    fun listsSearchesEditsAndRemovesInEachTable() {
        // A key with spaces tests that removal handles it as one key.
        File(System.getenv("ZKM_DEVICE"), "settings/secure").appendText("lock screen owner=Ann\n")
        val ui = open().waitFor("adb_enabled")
        assertTrue("airplane_mode_on" in ui.texts())
        ui.click("Search")
        // Search is case-insensitive: "ANIM" keeps animator_duration_scale and hides adb_enabled.
        ui.type("Search property...", "ANIM")
        assertFalse("adb_enabled" in ui.texts())
        assertTrue("animator_duration_scale" in ui.texts())
        ui.edit("window_animation_scale", "0.5", "Save")
        ui.waitFor("Saved: window_animation_scale")
        assertTrue("window_animation_scale=0.5" in store("settings/global"))
        ui.gone("Edit Value")
        ui.waitFor("0.5").gone("Saved")
        ui.click("Clear")
        ui.click("Back")

        ui.click("Android Props")
        // The stored value must match byte for byte: quotes stay, and $HOME is not expanded.
        ui.edit("persist.sys.locale", "it's \"x\" \$HOME", "Save")
        ui.waitFor("Saved: persist.sys.locale")
        assertTrue("persist.sys.locale=it's \"x\" \$HOME" in store("props"))
        ui.gone("Edit Value")
        ui.waitFor("it's \"x\" \$HOME")
        // Saving ro.product.model is expected to fail and leave "Phone 9" untouched.
        ui.edit("ro.product.model", "Other", "Save")
        ui.waitFor("Failed to save").gone("Edit Value")
        assertEquals("Phone 9", store("props").first { it.startsWith("ro.product.model=") }.substringAfter('='))

        ui.click("Secure Table")
        ui.edit("screensaver_enabled", null, "Remove")
        ui.waitFor("Deleted: screensaver_enabled")
        assertFalse(store("settings/secure").any { it.startsWith("screensaver_enabled=") })
        ui.gone("screensaver_enabled")
        ui.edit("lock screen owner", null, "Remove")
        ui.waitFor("Deleted: lock screen owner")
        // After both removals only these two keys remain, in file order.
        assertEquals(listOf("android_id", "location_mode"), store("settings/secure").map { it.substringBefore('=') })
        ui.click("Android Props")
        ui.edit("ro.build.version.sdk", null, "Remove")
        // ro.build.version.sdk stays at 35 because removing a system prop is refused.
        ui.waitFor("Cannot delete system props").gone("Cannot delete system props")
        assertTrue("ro.build.version.sdk=35" in store("props"))
    }
}
