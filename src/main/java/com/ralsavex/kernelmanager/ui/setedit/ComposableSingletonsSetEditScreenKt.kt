/*
 * Holds ready-made composable lambdas as fields of one object, so each static piece of the
 * property editor's UI (titles, icons, divider, placeholder, button contents) is built once and
 * reused rather than recreated. None of them takes parameters or holds state. Two use a RowScope
 * receiver so they fit row-based slots such as Material3 button content.
 */
package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Singleton object for SetEditScreen composables.
 */
internal object ComposableSingletonsSetEditScreenKt {
    internal val titleLambda = @Composable {
        Text(
            text = "Prop Editor"
        )
    }

    // ===== Main Screen Icons =====
    internal val backIconLambda = @Composable {
        Icon(
            Icons.Default.ArrowBack,
            contentDescription = "Back",
        )
    }

    internal val searchIconLambda = @Composable {
        Icon(
            Icons.Default.Search,
            contentDescription = "Search"
        )
    }

    internal val dividerLambda = @Composable {
        // The outline variant color is drawn at 30% alpha for a faint line, and it is read at
        // composition, so it follows the current theme.
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)
        )
    }

    // ===== Search UI =====
    internal val searchPlaceholderLambda = @Composable {
        Text("Search property...")
    }

    internal val secondBackIconLambda = @Composable {
        Icon(
            Icons.Default.ArrowBack,
            contentDescription = "Back",
        )
    }

    /**
     * The explicit function type gives the same parameterless composable type as the annotated
     * lambdas above.
     */
    internal val clearIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            contentDescription = "Clear",
        )
    }


    // ===== Dialog ======
    internal val editValueTitleLambda = @Composable {
        Text(
            text = "Edit Value"
        )
    }

    /**
     * The icon's content description is null because the Remove text beside it already labels the
     * button; the 8dp spacer separates them.
     */
    internal val removeButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.Delete,
            contentDescription = null
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = "Remove"
        )
    }

    /**
     * Same icon, gap and text layout as the remove content.
     */
    internal val saveButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.Save,
            contentDescription = null
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = "Save"
        )
    }
}
