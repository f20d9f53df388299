package com.ralsavex.kernelmanager

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** Drives the app under Robolectric as a person would: reads what the screen shows, clicks, types, goes back. */
class Ui {
    init {
        // Compose's main dispatcher outlives a test, still waiting for a frame or a message that Robolectric dropped:
        // book them again
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val dispatch = field("dispatchCallback").get(main)
        if (field("scheduledFrameDispatch").getBoolean(main)) Choreographer.getInstance().postFrameCallback(dispatch as Choreographer.FrameCallback)
        if (field("scheduledTrampolineDispatch").getBoolean(main)) (field("handler").get(main) as Handler).post(dispatch as Runnable)
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    init {
        // the app of the test before stops here, and with it the polling of its view models
        running?.runCatching { pause().stop().destroy() }
        WindowManagerGlobal.getInstance().run { windowViews.toList().forEach { removeView(it, true) } } // its dialogs too
        running = controller
    }

    val activity: MainActivity = controller.setup().get()

    init {
        idle()
    }

    /** Advances the main looper's clock in frame steps (one big jump hangs on running animations). */
    fun idle(ms: Long = 800) {
        repeat((ms / 16).toInt()) {
            Snapshot.sendApplyNotifications() // as Compose's own test rule does, whatever state its observer is in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // the layout a real frame's draw would do first: Robolectric draws nothing, so an invalidated layout stays stale
            WindowManagerGlobal.getInstance().windowViews.flatMap(::composeViews).forEach { (it as ViewRootForTest).measureAndLayoutForTest() }
        }
    }

    private fun composeViews(view: View): List<View> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every semantics node of every window (menus and dialogs are windows of their own), in drawing order. */
    fun nodes(): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        return WindowManagerGlobal.getInstance().windowViews.flatMap(::composeViews)
            .flatMap { walk((it as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.words(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .map(AnnotatedString::text) + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts and icon descriptions on screen. */
    fun texts(): List<String> = nodes().flatMap { it.words() }

    /**
     * The last node that shows the text; scrolls the scrollable lists to it when it is not in view yet, and gives
     * work on other threads a moment to show it.
     */
    private fun find(text: String): SemanticsNode {
        repeat(50) { attempt ->
            nodes().lastOrNull { text in it.words() }?.let { return it }
            val step = if (attempt / 10 % 2 == 0) 400f else -400f // down, then up, ...
            nodes().filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, step) }
            Thread.sleep(20)
            idle(64)
        }
        throw AssertionError("\"$text\" is not on screen: ${texts()}")
    }

    /** Clicks the nearest clickable holder of the last node that shows a text or an icon description and has one. */
    fun click(text: String) {
        fun holder(node: SemanticsNode) = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        val found = find(text)
        val node = nodes().filter { text in it.words() }.mapNotNull(::holder).lastOrNull() ?: holder(found)
        val action = node?.config?.get(SemanticsActions.OnClick)?.action ?: throw AssertionError("\"$text\" is not clickable")
        action()
        idle()
    }

    /** Types into the text field that shows the label (its placeholder, label or current text). */
    fun type(label: String, text: String) {
        var node: SemanticsNode? = find(label)
        while (node != null && SemanticsActions.SetText !in node.config) node = node.parent
        val action = node?.config?.get(SemanticsActions.SetText)?.action ?: throw AssertionError("\"$label\" is no text field")
        action(AnnotatedString(text))
        idle()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Waits, on the clock and for real, for work on other threads (the root shell, file reads) to show a text. */
    fun waitFor(text: String, seconds: Int = 10): Ui {
        val end = System.currentTimeMillis() + seconds * 1000
        while (texts().none { text in it }) {
            if (System.currentTimeMillis() > end) throw AssertionError("\"$text\" never showed: ${texts()}")
            Thread.sleep(20)
            idle(64)
        }
        return this
    }

    companion object {
        private var running: ActivityController<MainActivity>? = null

        /** A node of the device stand-in, as the app sees it. */
        fun node(path: String): String = File(path).readText().trim()

        /** Shows the device as an Adreno (kgsl), a MediaTek (gpufreq) or a GPU-less one by hiding the others' nodes. */
        fun device(kind: String) {
            fun shown(path: String, on: Boolean) {
                val hidden = File("$path.off")
                if (on && hidden.exists()) hidden.renameTo(File(path)) else if (!on) File(path).renameTo(hidden)
            }
            shown("/sys/class/kgsl", kind == "adreno")
            shown("/proc/gpufreq/gpufreq_opp_dump", kind != "none")
            shown("/sys/class/devfreq/13000000.mali", kind != "none")
        }
    }
}
