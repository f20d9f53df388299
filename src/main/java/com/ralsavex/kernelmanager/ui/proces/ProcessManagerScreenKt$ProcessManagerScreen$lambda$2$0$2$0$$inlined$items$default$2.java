package com.ralsavex.kernelmanager.ui.proces;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Maps an item index to the key of the item at that index
public final class ProcessManagerScreenKt$ProcessManagerScreen$lambda$2$0$2$0$$inlined$items$default$2 implements Function1<Integer, Object> {
    final Function1<Object, ?> key;
    final List<Object> items;

    public ProcessManagerScreenKt$ProcessManagerScreen$lambda$2$0$2$0$$inlined$items$default$2(Function1<Object, ? extends Object> function1, List<Object> list) {
        this.key = function1;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Integer num) {
        return invoke(num.intValue());
    }

    /**
     * The index must lie in 0 until items.size, or List.get throws. This holds only while items is
     * the list the lazy list counts.
     */
    public final Object invoke(int index) {
        return this.key.invoke(this.items.get(index));
    }
}
