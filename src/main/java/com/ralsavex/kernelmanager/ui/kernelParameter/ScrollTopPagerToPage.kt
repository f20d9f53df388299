/*
 * Jumps the top pager straight to a page and offset fraction, with no animation.
 */
package com.ralsavex.kernelmanager.ui.kernelParameter

import androidx.compose.foundation.pager.PagerState

//滚动到指定页面
suspend fun scrollTopPagerToPage(topPagerState: PagerState, scrollTarget: Pair<Int, Float>) {
    val (page, offset) = scrollTarget
    // The offset must lie within -0.5..0.5, or scrollToPage throws.
    topPagerState.scrollToPage(page, offset)
}
