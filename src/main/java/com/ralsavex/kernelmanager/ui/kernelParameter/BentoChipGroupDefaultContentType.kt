package com.ralsavex.kernelmanager.ui.kernelParameter

// Every chip shares the same (absent) content type.
object BentoChipGroupDefaultContentType : (Any?) -> Any? {
    /**
     * Ignores its argument, so null or unknown items are accepted.
     */
    override fun invoke(item: Any?): Nothing? {
    	return null
    }
}
