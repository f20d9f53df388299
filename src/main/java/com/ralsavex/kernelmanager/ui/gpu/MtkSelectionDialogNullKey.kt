/*
 * Ignores its argument and always returns null, whatever item it gets.
 */
package com.ralsavex.kernelmanager.ui.gpu

internal object MtkSelectionDialogNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
