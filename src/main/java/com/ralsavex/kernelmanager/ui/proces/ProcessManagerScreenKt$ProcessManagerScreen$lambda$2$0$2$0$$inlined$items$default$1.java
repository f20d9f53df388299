package com.ralsavex.kernelmanager.ui.proces;

import kotlin.jvm.functions.Function1;

// Default key of the process list items: no explicit key
public final class ProcessManagerScreenKt$ProcessManagerScreen$lambda$2$0$2$0$$inlined$items$default$1 implements Function1<Object, Object> {
    /**
     * A null key for every item makes the lazy list identify rows by position only.
     */
    public static final ProcessManagerScreenKt$ProcessManagerScreen$lambda$2$0$2$0$$inlined$items$default$1 INSTANCE = new ProcessManagerScreenKt$ProcessManagerScreen$lambda$2$0$2$0$$inlined$items$default$1();

    @Override // kotlin.jvm.functions.Function1
    public final Void invoke(Object it) {
        return null;
    }
}
