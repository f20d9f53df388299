/*
 * Gathers static functions, exposed to Java callers through @JvmStatic, that wrap platform
 * constructors and one accessor, so a caller gets a Typeface, job work item, notification style or
 * shortcut builder with a single call. The object holds no state, so the functions can be called
 * in any order.
 */
package androidx.core.graphics

import android.app.Notification
import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.res.AssetManager
import android.graphics.Typeface
import android.os.flagging.AconfigStorageReadException
import java.io.File
import java.io.FileDescriptor

/** Static wrappers around platform constructors and accessors. */
object ColorKtExternalSyntheticApiModelOutline0 {
    @JvmStatic
    public fun newTypefaceBuilderFromFileDescriptor(fileDescriptor: FileDescriptor): Typeface.Builder = Typeface.Builder(fileDescriptor)

    /**
     * The assetPath is looked up through the given AssetManager, not on the file system.
     */
    @JvmStatic
    public fun newTypefaceBuilderFromAssets(assetManager: AssetManager, assetPath: String): Typeface.Builder =
        Typeface.Builder(assetManager, assetPath)

    @JvmStatic
    public fun newTypefaceBuilderFromFile(file: File): Typeface.Builder = Typeface.Builder(file)

    @JvmStatic
    public fun markApiUsageA() {
    }

    @JvmStatic
    public fun markApiUsageB() {
    }

    /**
     * Hands back the exception's own error code unchanged.
     */
    @JvmStatic
    public fun errorCodeOf(aconfigStorageReadException: AconfigStorageReadException): Int =
        aconfigStorageReadException.getErrorCode()

    @JvmStatic
    public fun newJobWorkItem(intent: Intent): JobWorkItem = JobWorkItem(intent)

    @JvmStatic
    public fun newProgressStyle(): Notification.ProgressStyle = Notification.ProgressStyle()

    @JvmStatic
    public fun newShortcutInfoBuilder(context: Context, id: String): ShortcutInfo.Builder = ShortcutInfo.Builder(context, id)
}
