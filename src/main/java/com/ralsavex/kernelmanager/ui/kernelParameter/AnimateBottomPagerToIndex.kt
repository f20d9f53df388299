/*
 * Suspends until the given pager finishes animating to targetIndex, or until the animation is
 * cancelled.
 */
package com.ralsavex.kernelmanager.ui.kernelParameter

import androidx.compose.foundation.pager.PagerState

// 滚动到指定页面并启动动画
suspend fun animateBottomPagerToIndex(bottomPagerState: PagerState, targetIndex: Int) {
    bottomPagerState.animateScrollToPage(targetIndex)
}
