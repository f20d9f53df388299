package com.ralsavex.kernelmanager.ui.proces;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.ralsavex.kernelmanager.utils.ProcessData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

// Content of one process list row: the process item followed by a divider
public final class ProcessItemsContent implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    final ColorScheme colorScheme;
    final List<ProcessData> items;
    final ProcessManagerViewModel viewModel;

    public ProcessItemsContent(List<ProcessData> items, ProcessManagerViewModel viewModel, ColorScheme colorScheme) {
        this.items = items;
        this.viewModel = viewModel;
        this.colorScheme = colorScheme;
    }

    @Override // kotlin.jvm.functions.Function4
    public Unit invoke(LazyItemScope scope, Integer index, Composer composer, Integer changed) {
        invoke(scope, index.intValue(), composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        ComposerKt.sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma");
        // changed holds two bits per parameter: the low pair for the scope and the next pair for
        // index. A zero pair means unknown, so the value is compared. 4 or 32 marks it changed; 2
        // or 16 marks it unchanged.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The row is skipped only when the masked value equals 146, meaning both scope and index
        // are unchanged.
        if (!composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
        }
        // The item is looked up by position, so when the list is replaced a row shows whatever
        // process now sits at its index.
        ProcessData item = this.items.get(index);
        composer.startReplaceGroup(1164541503);
        ComposerKt.sourceInformation(composer, "CN(process)*178@6552L40,179@6617L62:ProcessManagerScreen.kt#niu8p3");
        // sortType is state, so reading it here makes rows recompose when the sort changes.
        ProcessManagerScreenKt.ProcessItem(item, this.viewModel.getSortType(), composer, 0);
        // Divider in the outline-variant color at 20% alpha.
        ProcessManagerScreenKt.ProcessDivider(this.colorScheme, composer, 0);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
