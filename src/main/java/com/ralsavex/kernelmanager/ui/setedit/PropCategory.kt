/*
 * Each category pairs a display title with the shell command that lists its properties.
 */
package com.ralsavex.kernelmanager.ui.setedit

enum class PropCategory(val title: String, val command: String) {
    Global("Global Table", "settings list global"),
    Secure("Secure Table", "settings list secure"),
    System("System Table", "settings list system"),
    Android("Android Props", "getprop")
}
