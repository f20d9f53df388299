/*
 * Two-value status for an extension, either good or warning.
 */
package com.ralsavex.kernelmanager.ui.home

enum class ExtensionStatus {
    GOOD,
    WARNING
}
