/*
 * Builds a suspend block that, when launched in a coroutine scope, shows one fixed snackbar
 * message.
 */
package com.ralsavex.kernelmanager.ui.setedit

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

/**
 * Show snackbar for cannot delete system props
 */
internal fun CannotDeleteSystemPropsSnackbar(
    snackbarHostState: SnackbarHostState,
): suspend CoroutineScope.() -> Unit {
    return {
        // showSnackbar suspends until the message is dismissed, so later work in the same
        // coroutine waits for it.
        snackbarHostState.showSnackbar("Cannot delete system props")
    }
}
