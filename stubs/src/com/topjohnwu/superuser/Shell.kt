// Stand-in for libsu's Shell (the library is not served): runs the commands with `sh -c` on this machine.
// Under the device stand-in (stubs/bin/java) that shell sees the fixture at the device paths.
package com.topjohnwu.superuser

class Shell private constructor() {
    class Job internal constructor(private val commands: List<String>) {
        fun exec(): Result {
            val process = ProcessBuilder("sh", "-c", commands.joinToString("\n")).start()
            process.outputStream.close()
            val err = ArrayList<String>()
            val errReader = Thread { process.errorStream.bufferedReader().forEachLine { err.add(it) } }.apply { start() }
            val out = process.inputStream.bufferedReader().readLines()
            errReader.join()
            return Result(out, err, process.waitFor())
        }
    }

    class Result internal constructor(val out: List<String>, val err: List<String>, val code: Int) {
        val isSuccess: Boolean get() = code == 0
    }

    companion object {
        @JvmStatic
        fun cmd(vararg commands: String): Job = Job(commands.toList())
    }
}
