/*
 * Builds a suspend block that animates the pager to the given page index and suspends until the
 * animation ends.
 */
package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

/**
 * Scroll to a specific page
 */
internal fun PagerScrollToPage(
    pagerState: PagerState,
    index: Int,
): suspend CoroutineScope.() -> Unit {
    return {
        pagerState.animateScrollToPage(index)
    }
}
