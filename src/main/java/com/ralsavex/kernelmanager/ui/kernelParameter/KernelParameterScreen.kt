/*
 * Hosts the kernel parameters screen: a row of page titles above a swipeable pager of the Memory,
 * I/O and Display pages, plus the zram and swappiness dialogs. It reloads the view model on each
 * resume and feeds it the display's refresh rate through a display listener. The title pager is
 * moved to follow the content pager. Whether each dialog shows is kept here as a flag, and the
 * Memory page's callbacks set those flags.
 */
package com.ralsavex.kernelmanager.ui.kernelParameter

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.ui.components.BackAppBar
import com.ralsavex.kernelmanager.ui.components.DialogTextButton
import kotlinx.coroutines.launch
import com.ralsavex.kernelmanager.ui.kernelParameter.ComposableSingletonsKernelParameterScreenKt as Labels

/** The chip and card colors of the screen, for the light and the dark theme. */
data class ZkmColors(val cardActive: Color, val textSub: Color)

/**
 * One pair of card and secondary-text colors per theme, chosen from the system dark setting.
 */
private val LightZkmColors = ZkmColors(cardActive = Color(0xFFE4E4E7), textSub = Color(0xFF52525B))
private val DarkZkmColors = ZkmColors(cardActive = Color(0xFF27272A), textSub = Color(0xFFA1A1AA))

/**
 * The order matches the when below: 0 is Memory, 1 is I/O and anything else is Display. Both
 * pagers take their page count from this list.
 */
private val PageTitles = listOf("Memory", "I/O", "Display")
/**
 * The sizes the dialog offers, in MB, from 1024 to 8192.
 */
private val ZramSizesMb = listOf(1024L, 2048L, 3072L, 4096L, 6144L, 8192L)
/**
 * Kept as strings because the chosen one is written to the node unchanged.
 */
private val SwappinessValues = listOf("0", "20", "40", "60", "80", "100")

@Composable
fun KernelParameterScreen(navController: NavController) {
    /**
     * viewModel() gives the same instance across recompositions and configuration changes, so
     * reads and writes share its state.
     */
    val viewModel: KernelParameterViewModel = viewModel()
    val colors = if (isSystemInDarkTheme()) DarkZkmColors else LightZkmColors
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Values are read again each time the screen resumes (the first time included).
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) viewModel.loadData() }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
    val context = LocalContext.current
    DisposableEffect(context) {
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // The current rate is set once here, before the listener is registered; if the display is
        // missing, nothing is set.
        displayManager.getDisplay(Display.DEFAULT_DISPLAY)?.let { viewModel.updateRealtimeRefreshRate(it.refreshRate) }
        val listener = DisplayRefreshListener(displayManager, viewModel)
        // A null handler means callbacks arrive on the registering thread's looper, which is the
        // main one here.
        displayManager.registerDisplayListener(listener, null)
        // The returned value is what Compose disposes when the context changes or the screen
        // leaves composition.
        DisplayListenerDisposable(displayManager, listener)
    }

    /**
     * Both pager states have the same page count; the title pager cannot be dragged and is only
     * moved from code.
     */
    val topPagerState = rememberPagerState { PageTitles.size }
    val bottomPagerState = rememberPagerState { PageTitles.size }
    val scope = rememberCoroutineScope()
    // The title pager follows the pages, fraction by fraction while they are dragged.
    LaunchedEffect(bottomPagerState.currentPage, bottomPagerState.currentPageOffsetFraction) {
        scrollTopPagerToPage(topPagerState, bottomPagerState.currentPage to bottomPagerState.currentPageOffsetFraction)
    }
    var zramDialog by remember { mutableStateOf(false) }
    var swappinessDialog by remember { mutableStateOf(false) }

    Column {
        BackAppBar("Kernel Parameters", navController)
        // Fixed 96 dp pages let several titles show side by side.
        HorizontalPager(topPagerState, pageSize = PageSize.Fixed(96.dp), userScrollEnabled = false) { page ->
            Text(
                PageTitles[page],
                modifier = Modifier.clickable { scope.launch { animateBottomPagerToIndex(bottomPagerState, page) } }.padding(16.dp),
                fontWeight = FontWeight.Bold,
                color = if (page == bottomPagerState.currentPage) MaterialTheme.colorScheme.primary else colors.textSub,
            )
        }
        HorizontalPager(bottomPagerState) { page ->
            when (page) {
                0 -> MemoryPage(viewModel, colors, { zramDialog = true }, { swappinessDialog = true })
                1 -> IoPage(viewModel, colors)
                else -> DisplayPage(viewModel, colors)
            }
        }
    }

    if (zramDialog) {
        // remember sits inside the if, so the pick is dropped when the dialog closes, and the next
        // opening starts again from the current size.
        var picked by remember { mutableStateOf(viewModel.zramSizeMb) }
        AlertDialog(
            onDismissRequest = { zramDialog = false },
            confirmButton = {
                Button(onClick = { viewModel.applyZramSize(picked); zramDialog = false }, content = Labels.changeSizeLambda)
            },
            dismissButton = { TextButton(onClick = { zramDialog = false }, content = Labels.cancelLambda) },
            title = { Text("ZRAM Size: $picked MB") },
            text = { Column { ZramSizesMb.forEach { DialogTextButton("$it MB") { picked = it } } } },
        )
    }
    if (swappinessDialog) {
        AlertDialog(
            onDismissRequest = { swappinessDialog = false },
            confirmButton = { TextButton(onClick = { swappinessDialog = false }, content = Labels.secondCancelLambda) },
            title = { Text("Swappiness: ${viewModel.swappiness}") },
            text = {
                Column { SwappinessValues.forEach { DialogTextButton(it) { viewModel.applySwappiness(it); swappinessDialog = false } } }
            },
        )
    }
}
