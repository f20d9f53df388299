/*
 * Key function that returns null for every item it is given.
 */
package com.ralsavex.kernelmanager.ui.home

internal object ExtensionItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
