/*
 * Turns a per-pair key lambda into a key lookup by list index.
 */
package com.ralsavex.kernelmanager.ui.gpu

internal class MtkMapDialogKeyFunction(
    private val key: (Pair<String, String>) -> Any,
    private val items: List<Pair<String, String>>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
