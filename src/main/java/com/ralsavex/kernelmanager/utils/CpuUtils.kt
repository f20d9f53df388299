package com.ralsavex.kernelmanager.utils

data class GovTunable(val path: String, val value: String)

object CpuUtils {
    suspend fun writeTunable(path: String, value: String) = Utils.writeFile(path, value)
    suspend fun writeFreq(policyPath: String, name: String, value: String) = Utils.writeFile("$policyPath/$name", value)
    suspend fun writeGov(policyPath: String, gov: String) = Utils.writeFile("$policyPath/scaling_governor", gov)
}
