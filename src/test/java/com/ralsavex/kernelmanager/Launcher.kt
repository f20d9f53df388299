package com.ralsavex.kernelmanager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.WindowManagerGlobal
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: starts the app under Robolectric on the device stand-in and takes the actions of -Dactions
 * ("click TEXT; type FIELD=TEXT; back; wait MS", split by ';'), printing the texts on screen after each.
 * -Ddevice=mtk|none shows another kind of device; the method shots also writes PNGs to target/shots (x86 only).
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun run() = launch(false)

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shots() = launch(true)

    private fun launch(shots: Boolean) {
        Ui.device(System.getProperty("device") ?: "adreno")
        val ui = Ui()
        val actions = System.getProperty("actions").orEmpty().split(';').map(String::trim).filter(String::isNotEmpty)
        show(ui, "start", 0, shots)
        actions.forEachIndexed { step, action ->
            val (verb, arg) = (action.split(' ', limit = 2) + "").let { it[0] to it[1] }
            when (verb) {
                "click" -> ui.click(arg)
                "type" -> ui.type(arg.substringBefore('='), arg.substringAfter('='))
                "back" -> ui.back()
                "wait" -> ui.waitFor("", 0).also { repeat(arg.toInt() / 50) { Thread.sleep(50); ui.idle(50) } }
                else -> throw IllegalArgumentException("unknown action: $action")
            }
            show(ui, action, step + 1, shots)
        }
    }

    private fun show(ui: Ui, action: String, step: Int, shots: Boolean) {
        println("> $action\n  " + ui.texts().joinToString(" | "))
        if (!shots) return
        WindowManagerGlobal.getInstance().windowViews.forEachIndexed { window, view ->
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/shots").mkdirs()
            File("target/shots/$step-$window.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
