/*
 * Holds the app's top bars and a full-width dialog button. HomeAppBar keeps two flags in
 * composable state, one for its dropdown menu and one for the About dialog. Its link and settings
 * items start an activity through a local helper that first closes the menu. BackAppBar gives a
 * titled bar whose back button pops the NavController's back stack, and DialogTextButton is one
 * row of a choice list.
 */
package com.ralsavex.kernelmanager.ui.components

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.ralsavex.kernelmanager.R
import com.ralsavex.kernelmanager.ui.components.ComposableSingletonsAppBar as Bar

/** Home's bar: the logo title and the menu of links, About and the app's system settings. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeAppBar() {
    val context = LocalContext.current
    // Neither flag survives the bar leaving composition, so the menu and dialog come back closed.
    var menuOpen by remember { mutableStateOf(false) }
    var aboutOpen by remember { mutableStateOf(false) }
    // The menu is collapsed before the activity starts, so it is not still expanded when the user
    // returns.
    fun open(intent: Intent) {
        menuOpen = false
        context.startActivity(intent)
    }
    TopAppBar(title = Bar.logoTitle, actions = {
        TooltipBox(TooltipDefaults.rememberPlainTooltipPositionProvider(), Bar.menuTooltip, rememberTooltipState()) {
            IconButton(onClick = { menuOpen = true }, content = Bar.moreIcon)
        }
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            DropdownMenuItem(text = Bar.sourceCodeText, leadingIcon = Bar.codeIcon, onClick = {
                open(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.source_code_url))))
            })
            DropdownMenuItem(text = Bar.telegramText, leadingIcon = Bar.telegramIcon, onClick = {
                open(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.telegram_url))))
            })
            // About does not leave the app: it swaps the menu for the dialog by flipping both
            // flags.
            DropdownMenuItem(text = Bar.aboutZkmText, leadingIcon = Bar.aboutIcon, onClick = {
                menuOpen = false
                aboutOpen = true
            })
            DropdownMenuItem(text = Bar.settingsText, leadingIcon = Bar.settingsIcon, onClick = {
                open(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
            })
        }
    })
    if (aboutOpen) {
        // Package info is fetched on every recomposition while the dialog shows; only its version
        // name is used.
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        AlertDialog(
            onDismissRequest = { aboutOpen = false },
            confirmButton = { TextButton(onClick = { aboutOpen = false }) { Text("OK") } },
            title = { Text(context.getString(R.string.app_name)) },
            text = { Text("Version ${info.versionName}") },
        )
    }
}

/** The bar of a screen without its own: its title and the back button, which pops the back stack. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackAppBar(title: String, navController: NavController) {
    TopAppBar(title = { Text(title) }, navigationIcon = {
        TooltipBox(TooltipDefaults.rememberPlainTooltipPositionProvider(), Bar.backTooltip, rememberTooltipState()) {
            // The bar keeps no state; a press just returns to the previous destination in the
            // given controller.
            IconButton(onClick = { navController.popBackStack() }, content = Bar.backIcon)
        }
    })
}

/** A full-width text button, one choice of a dialog's list. */
@Composable
fun DialogTextButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(text) }
}
