package com.ralsavex.kernelmanager.ui.proces;

import kotlin.jvm.functions.Function1;

// Default key of the process list items: no explicit key
public final class ProcessItemsNullKey implements Function1<Object, Object> {
    /**
     * A null key for every item makes the lazy list identify rows by position only.
     */
    public static final ProcessItemsNullKey INSTANCE = new ProcessItemsNullKey();

    @Override // kotlin.jvm.functions.Function1
    public final Void invoke(Object it) {
        return null;
    }
}
