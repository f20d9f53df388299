package com.ralsavex.kernelmanager.utils

import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object Utils {
    /** A node's trimmed text, read directly where this process may, else as root; "" when it can't be read. */
    fun readFile(path: String): String {
        val file = File(path)
        if (file.canRead()) runCatching { return file.readText().trim() }
        val result = Shell.cmd("cat ${quote(path)}").exec()
        return if (result.isSuccess) result.out.joinToString("\n").trim() else ""
    }

    /** Writes the value to the node as root; true when the shell reports success. */
    suspend fun writeFile(path: String, value: String): Boolean = withContext(Dispatchers.IO) {
        Shell.cmd("echo ${quote(value)} > ${quote(path)}").exec().isSuccess
    }

    /** Wraps a value in single quotes so the shell passes it through literally. */
    fun quote(value: String): String = "'" + value.replace("'", "'\\''") + "'"
}
