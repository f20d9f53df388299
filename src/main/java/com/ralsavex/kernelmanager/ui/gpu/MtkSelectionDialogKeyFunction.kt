/*
 * Turns a per-string key lambda into a key lookup by list index.
 */
package com.ralsavex.kernelmanager.ui.gpu

internal class MtkSelectionDialogKeyFunction(
    private val key: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
