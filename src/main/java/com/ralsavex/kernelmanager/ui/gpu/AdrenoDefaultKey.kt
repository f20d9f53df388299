package com.ralsavex.kernelmanager.ui.gpu

// Default per-item lambda; always yields null
object AdrenoDefaultKey : (Any?) -> Nothing? {
    /**
     * Returns null for every item, so no per-item key is given.
     */
    override fun invoke(item: Any?): Nothing? = null
}
