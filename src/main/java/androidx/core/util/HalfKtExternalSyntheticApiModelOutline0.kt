/*
 * Collects static functions that build font, text, content and window-insets objects, or cast a
 * value to a platform listener type, so Java callers reach these APIs through one object. Nothing
 * is shared between calls, and each builder function constructs a new object every time it runs.
 */
package androidx.core.util

import android.content.ClipData
import android.graphics.ImageDecoder
import android.graphics.Typeface
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.os.OutcomeReceiver
import android.text.PrecomputedText
import android.text.TextPaint
import android.view.ContentInfo
import android.view.RoundedCorner

/** Static wrappers around platform constructors and casts. */
object HalfKtExternalSyntheticApiModelOutline0 {
    @JvmStatic
    public fun newFontBuilder(font: Font): Font.Builder = Font.Builder(font)

    @JvmStatic
    public fun newFontFamilyBuilder(font: Font): FontFamily.Builder = FontFamily.Builder(font)

    @JvmStatic
    public fun newPrecomputedTextParamsBuilder(textPaint: TextPaint): PrecomputedText.Params.Builder =
        PrecomputedText.Params.Builder(textPaint)

    /**
     * A null input yields null, and a non-null value of any other type throws ClassCastException.
     */
    @JvmStatic
    public fun castToImageDecoderListener(obj: Any?): ImageDecoder.OnHeaderDecodedListener? =
        obj as ImageDecoder.OnHeaderDecodedListener?

    @JvmStatic
    public fun newCustomFallbackBuilder(fontFamily: FontFamily): Typeface.CustomFallbackBuilder =
        Typeface.CustomFallbackBuilder(fontFamily)

    /**
     * Type arguments are erased at run time, so only the OutcomeReceiver type itself is checked.
     */
    @JvmStatic
    public fun castToOutcomeReceiver(obj: Any?): OutcomeReceiver<*, *>? =
        obj as OutcomeReceiver<*, *>?

    @JvmStatic
    public fun newRoundedCorner(
        position: Int,
        radiusPx: Int,
        centerXPx: Int,
        centerYPx: Int,
    ): RoundedCorner = RoundedCorner(position, radiusPx, centerXPx, centerYPx)

    @JvmStatic
    public fun markApiUsageB() {
    }

    @JvmStatic
    public fun markApiUsageC() {
    }

    @JvmStatic
    public fun markApiUsageD() {
    }

    @JvmStatic
    public fun newContentInfoBuilder(
        clip: ClipData,
        source: Int,
    ): ContentInfo.Builder = ContentInfo.Builder(clip, source)

    /**
     * Starts a builder pre-filled from an existing ContentInfo, so only the fields that differ
     * need setting.
     */
    @JvmStatic
    public fun newContentInfoBuilderCopy(
        contentInfo: ContentInfo,
    ): ContentInfo.Builder = ContentInfo.Builder(contentInfo)

    @JvmStatic
    public fun markApiUsageE() {
    }

    @JvmStatic
    public fun newWindowInsetsBuilder(): android.view.WindowInsets.Builder =
        android.view.WindowInsets.Builder()
}
