/*
 * Builds one composable lambda that draws a back-arrow icon labelled "Back" and hands it out
 * through a getter on the shared INSTANCE. The lambda is created once, when the class loads, under
 * a fixed key, so every caller of the getter receives the same instance.
 */
package com.ralsavex.kernelmanager.ui.proces;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.VectorPainterKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsProcessManagerScreenKt {
    public static final ComposableSingletonsProcessManagerScreenKt INSTANCE = new ComposableSingletonsProcessManagerScreenKt();

    // Back arrow icon content
    private static Function2<Composer, Integer, Unit> backIconLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(-1130952456, false, new Function2<Composer, Integer, Unit>() {
        @Override // kotlin.jvm.functions.Function2
        public Unit invoke(Composer composer, Integer changed) {
            invokeContent(composer, changed);
            return Unit.INSTANCE;
        }

        public final void invokeContent(Composer composer, int changed) {
            ComposerKt.sourceInformation(composer, "C115@3797L58:ProcessManagerScreen.kt#niu8p3");
            // Compose passes change flags in the low bits of changed. When (changed & 3) equals 2,
            // the caller reports that nothing changed, so the composer may skip this body and jump
            // to the end of the group.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                // Trace start and end are both guarded by the same check, so each started trace
                // event is closed after the icon is emitted.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1130952456, changed, -1,
                            "com.ralsavex.kernelmanager.ui.proces.ComposableSingletons$ProcessManagerScreenKt.lambda$-1130952456.<anonymous> (ProcessManagerScreen.kt:115)");
                }
                // rememberVectorPainter keeps the painter for the default ArrowBack vector across
                // recompositions instead of creating it again.
                IconKt.Icon(VectorPainterKt.rememberVectorPainter(ArrowBackKt.getArrowBack(Icons.INSTANCE.getDefault()), composer, 0), null, "Back", null, composer, 0, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
        }
    });

    public final Function2<Composer, Integer, Unit> getBackIconLambda() {
        return backIconLambda;
    }
}
