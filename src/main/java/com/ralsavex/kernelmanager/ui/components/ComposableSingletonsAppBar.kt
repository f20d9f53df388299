/*
 * Holds the app bar's building blocks as composable lambdas: a logo-and-title row, menu and back
 * tooltips, and text and icon pieces for the menu entries and the back button. Each piece is
 * created once, when the object is first used, and kept in a private val. A matching internal
 * getter returns that same stored instance on every read, so the reference a caller passes never
 * changes between recompositions. The two tooltip lambdas call the text lambdas directly, so
 * changing the "Menu" or "Back" text also changes the matching tooltip.
 */
package com.ralsavex.kernelmanager.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralsavex.kernelmanager.R

/**
 * Shared composable lambdas used by the app bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletonsAppBar {
    /**
     * Built once and then shared by every caller through logoTitle; the Row centers the logo and
     * the title on the same vertical line.
     */
    private val logoTitleLambda = @Composable {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order matters: the end padding comes first, so it leaves a 12dp gap before
            // the text outside the 32dp circle that size then clip give the image.
            Image(
                painter = painterResource(id = R.drawable.ic_app),
                contentDescription = "App Logo",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(32.dp)
                    .clip(CircleShape)
            )
            // The title is held to a single line. When the bar is too narrow, it is cut off with
            // an ellipsis instead of wrapping onto a second line and making the bar taller.
            Text(
                text = "Zuan Kernel Manager",
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    /**
     * The getter hands back the stored lambda instead of building a new one, so every read yields
     * the identical reference.
     */
    internal val logoTitle: @Composable (() -> Unit)
        get() = logoTitleLambda

    // ========== Menu ==========

    private val menuTextLambda = @Composable {
        Text("Menu")
    }
    internal val menuText: @Composable (() -> Unit)
        get() = menuTextLambda

    /**
     * The TooltipScope receiver type is what tooltip content slots expect. The body calls
     * menuTextLambda instead of repeating the string, which keeps the tooltip and the menu label
     * in step.
     */
    private val menuTooltipLambda: @Composable TooltipScope.() -> Unit = @Composable {
        PlainTooltip(caretShape = TooltipDefaults.caretShape()) {
            menuTextLambda()
        }
    }

    internal val menuTooltip: @Composable TooltipScope.() -> Unit
        get() = menuTooltipLambda

    // ========== MoreVert icon ==========

    private val moreIconLambda = @Composable {
        // Accessibility services read "More" aloud, since this icon has no visible text of its
        // own.
        Icon(Icons.Filled.MoreVert, "More")
    }

    internal val moreIcon: @Composable (() -> Unit)
        get() = moreIconLambda

    // ========== Source code item ==========

    private val sourceCodeTextLambda = @Composable {
        Text("Source code")
    }
    internal val sourceCodeText: @Composable (() -> Unit)
        get() = sourceCodeTextLambda

    private val codeIconLambda = @Composable {
        // A null content description marks the icon as decorative, which leaves any spoken label
        // to text shown beside it.
        Icon(Icons.Default.Code, null)
    }
    internal val codeIcon: @Composable (() -> Unit)
        get() = codeIconLambda

    // ========== Telegram group ==========

    private val telegramTextLambda = @Composable {
        Text("Telegram group")
    }
    internal val telegramText: @Composable (() -> Unit)
        get() = telegramTextLambda

    private val telegramIconLambda = @Composable {
        // This icon comes from the app's own drawable resources rather than the Material icon set,
        // so it is loaded through painterResource.
        Icon(painterResource(R.drawable.ic_telegram), null)
    }
    internal val telegramIcon: @Composable (() -> Unit)
        get() = telegramIconLambda

    // ========== About ZKM ==========

    private val aboutZkmTextLambda = @Composable {
        Text("About ZKM")
    }

    internal val aboutZkmText: @Composable (() -> Unit)
        get() = aboutZkmTextLambda

    private val aboutIconLambda = @Composable {
        // Unlike the code, Telegram and settings icons, this one carries a spoken label.
        Icon(Icons.Filled.People, "About")
    }

    internal val aboutIcon: @Composable (() -> Unit)
        get() = aboutIconLambda

    // ========== Settings ==========
    private val settingsTextLambda = @Composable {
        Text("Settings")
    }
    internal val settingsText: @Composable (() -> Unit)
        get() = settingsTextLambda

    private val settingsIconLambda = @Composable {
        // Decorative icon; the description is null, as for the code and Telegram icons.
        Icon(Icons.Filled.Settings, null)
    }
    internal val settingsIcon: @Composable (() -> Unit)
        get() = settingsIconLambda

    // ========== Back button ==========
    private val backTextLambda = @Composable {
        Text("Back")
    }
    internal val backText: @Composable (() -> Unit)
        get() = backTextLambda

    private val backTooltipLambda: @Composable TooltipScope.() -> Unit = @Composable {
        // Same construction as menuTooltipLambda, but it reuses backTextLambda, so the tooltip
        // always matches the back label.
        PlainTooltip(caretShape = TooltipDefaults.caretShape()) {
            backTextLambda()
        }
    }

    internal val backTooltip: @Composable TooltipScope.() -> Unit
        get() = backTooltipLambda

    private val backIconLambda = @Composable {
        // The AutoMirrored variant flips the arrow in right-to-left layouts, so it keeps pointing
        // toward the start edge.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }
    internal val backIcon: @Composable (() -> Unit)
        get() = backIconLambda
}
