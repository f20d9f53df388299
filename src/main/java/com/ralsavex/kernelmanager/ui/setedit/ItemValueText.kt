/*
 * Returns a composable lambda that shows an item's value in the theme's secondary color, limited
 * to one line with an ellipsis for overflow.
 */
package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/**
 * Item value text
 */
internal fun ItemValueText(
    item: SetEditItem,
): @Composable () -> Unit {
    return {
        Text(item.value,
            overflow = TextOverflow.Ellipsis,
            color = MaterialTheme.colorScheme.secondary,
            maxLines = 1)
    }
}
