/*
 * Robolectric smoke tests: one expects the app's title among the texts on screen right after
 * start, and one calls three factory methods of the Outline0 classes and checks that each returns
 * a working platform object built from its input.
 */
package com.ralsavex.kernelmanager

import android.content.ClipData
import android.content.Intent
import android.os.Binder
import androidx.core.graphics.ColorKtExternalSyntheticApiModelOutline0
import androidx.core.util.HalfKtExternalSyntheticApiModelOutline0
import coil3.size.ScaleDrawableExternalSyntheticApiModelOutline0
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startsOnHome() {
        val texts = Ui().texts()
        assertTrue(texts.toString(), "Zuan Kernel Manager" in texts)
    }

    @Test
    fun platformWrappersReturnThePlatformObjects() {
        val intent = Intent("x")
        // The work item must carry back the same Intent that was passed in.
        assertEquals(intent, ColorKtExternalSyntheticApiModelOutline0.newJobWorkItem(intent).intent)
        val clip = ClipData.newPlainText("l", "t")
        assertEquals(clip, HalfKtExternalSyntheticApiModelOutline0.newContentInfoBuilder(clip, 1).build().clip)
        val binder: Binder = ScaleDrawableExternalSyntheticApiModelOutline0.newBinder("tag")
        // A live local Binder answers pingBinder with true, so a usable Binder came back.
        assertTrue(binder.pingBinder())
    }
}
