/*
 * Provides static functions, exposed to Java through @JvmStatic, that construct exceptions, a
 * Binder, a RuntimeShader and an Int64Ref, cast a value to OnBackInvokedCallback and set a decode
 * option. No state is held between calls.
 */
package coil3.size

import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.RuntimeShader
import android.os.Binder
import android.system.Int64Ref
import android.window.OnBackInvokedCallback
import java.nio.file.FileSystemException
import java.nio.file.FileSystemLoopException

/** Static wrappers around platform constructors, casts and field writes. */
object ScaleDrawableExternalSyntheticApiModelOutline0 {
    @JvmStatic
    public fun newFileSystemLoopException(file: String): FileSystemLoopException =
        FileSystemLoopException(file)

    @JvmStatic
    public fun markApiUsageC() {
    }

    @JvmStatic
    public fun markApiUsageD() {
    }

    @JvmStatic
    public fun markApiUsageE() {
    }

    @JvmStatic
    public fun newBinder(tag: String?): Binder = Binder(tag)

    @JvmStatic
    public fun newRuntimeShader(uniformShaderCode: String): RuntimeShader =
        RuntimeShader(uniformShaderCode)

    /**
     * Changes the passed Options in place, and a null colorSpace clears any earlier preference so
     * the decoder chooses.
     */
    @JvmStatic
    public fun setInPreferredColorSpace(
        options: BitmapFactory.Options,
        colorSpace: ColorSpace?,
    ) {
        options.inPreferredColorSpace = colorSpace
    }

    @JvmStatic
    public fun markApiUsageF() {
    }

    /**
     * Null passes through as null, and any other non-matching value throws ClassCastException.
     */
    @JvmStatic
    public fun castToOnBackInvokedCallback(obj: Any?): OnBackInvokedCallback? =
        obj as OnBackInvokedCallback?

    @JvmStatic
    public fun newInt64Ref(value: Long): Int64Ref = Int64Ref(value)

    @JvmStatic
    public fun newFileSystemException(file: String): FileSystemException =
        FileSystemException(file)
}
