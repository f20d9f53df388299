/*
 * Returns a composable lambda that renders an item's key in semibold on a single line, cutting off
 * any overflow with an ellipsis.
 */
package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

/**
 * Item key text
 */
internal fun ItemKeyText(
    item: SetEditItem,
): @Composable () -> Unit {
    return {
        Text(item.key,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1)
    }
}
