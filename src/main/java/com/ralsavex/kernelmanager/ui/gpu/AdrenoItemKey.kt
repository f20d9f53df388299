/*
 * Turns a list index into that item's key, using key.
 */
package com.ralsavex.kernelmanager.ui.gpu

// LazyColumn key
class AdrenoItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
