/*
 * Robolectric tests of the Home screen. They check the statuses the cards show, that each card
 * opens a screen and Back returns, that statuses are read again when Home resumes, and that the
 * More menu starts the expected intents.
 */
package com.ralsavex.kernelmanager

import android.content.Intent
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h914dp") // room for every card
class HomeTest {
    /**
     * Clicked in this order; each title must be unique enough for click to find it on Home.
     */
    private val cards = listOf("SoC", "Battery", "Kernel Parameters", "Fast Shell", "Prop Editor", "FPS Manager", "Process Manager", "GPU")

    /** The status a card shows: the text right after its title and description. */
    private fun Ui.status(card: String) = texts().let { it[it.lastIndexOf(card) + 2] }

    @Test
    fun everyCardOpensItsScreenAndBackReturns() {
        val ui = Ui().waitFor("GOOD")
        assertEquals("GOOD", ui.status("SoC"))
        assertEquals("WARNING", ui.status("FPS Manager"))
        for (card in cards) {
            ui.click(card)
            // "More" exists only on Home, so its absence shows that the card's screen replaced
            // Home.
            assertFalse(card, "More" in ui.texts())
            ui.back()
            assertTrue(card, "More" in ui.texts())
        }
    }

    @Test
    fun statusesAreCheckedAgainOnResume() {
        val ui = Ui().waitFor("GOOD")
        assertEquals("GOOD", ui.status("GPU"))
        try {
            // With the "none" kind the GPU card is expected to turn to WARNING, but only after
            // Home is resumed; leaving for Battery and coming back causes that.
            Ui.device("none")
            ui.click("Battery")
            ui.back()
            ui.waitFor("WARNING")
            // The sleep and idle let any other status check settle before the GPU card is read.
            Thread.sleep(500)
            ui.idle()
            assertEquals("WARNING", ui.status("GPU"))
        } finally {
            Ui.device("adreno")
        }
    }

    @Test
    fun menuOpensLinksAboutAndSettings() {
        val ui = Ui().waitFor("GOOD")
        // The shadow records the intents the activity starts; nextStartedActivity hands each one
        // out once, in order.
        val app = shadowOf(ui.activity)
        ui.click("More")
        ui.click("Source code")
        assertEquals(Intent.ACTION_VIEW, app.nextStartedActivity.action)
        ui.click("More")
        ui.click("Settings")
        val settings = app.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent must name this app's package as a "package:" URI.
        assertEquals("package:com.ralsavex.kernelmanager", settings.data.toString())
        ui.click("More")
        ui.click("About ZKM")
        assertTrue(ui.texts().toString(), "Version 1.0" in ui.texts())
    }
}
