/*
 * Builds the MediaTek GPU screen from one rememberNodes map covering the OPP table, the
 * fixed-frequency node, the Mali policy node and the GED switches. Two dialogs write back through
 * the returned function. The OPP list and the policy names are parsed before the list is built, so
 * the dialogs, which sit outside it, can use them too.
 */
package com.ralsavex.kernelmanager.ui.gpu

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.composables.core.rememberDialogState
import com.ralsavex.kernelmanager.utils.GpuUtils
import com.ralsavex.kernelmanager.ui.gpu.ComposableSingletonsMtkScreen as S

/**
 * MediaTek's gpufreq: a frequency of the OPP table fixed (gpufreq_opp_freq) or freed again ("Reset to Dynamic", 0);
 * Mali's power policy picked from the ones its node lists; GED's on/off parameters.
 */
@Composable
fun MtkScreen(navController: NavController) {
    val (nodes, write) = rememberNodes(
        listOf(GpuUtils.MTK_OPPS, GpuUtils.MTK_FIXED, GpuUtils.MALI_POLICY) + GpuUtils.gedSwitches.map { it.second }
    )
    val oppDialog = rememberDialogState()
    val policyDialog = rememberDialogState()
    val opps = GpuUtils.opps(nodes?.get(GpuUtils.MTK_OPPS).orEmpty())
    // policy is null when the Mali node is missing, and the policy row is then left out.
    val policy = nodes?.get(GpuUtils.MALI_POLICY)
    val policies = GpuUtils.choices(policy.orEmpty())
    GpuScreen(S.lambdaTitle, S.lambdaBackIcon, navController) {
        if (nodes == null) return@GpuScreen
        val fixed = GpuUtils.fixedFreq(nodes[GpuUtils.MTK_FIXED].orEmpty())
        // When fixedFreq gives null the row reads Dynamic. A tap on the row opens the OPP dialog
        // either way.
        item { ValueRow("Fixed frequency", fixed?.let { GpuUtils.mhz(it, 1000) } ?: "Dynamic") { oppDialog.visible = true } }
        item { Button(onClick = { write(GpuUtils.MTK_FIXED, "0") }, content = S.lambdaResetToDynamic) }
        if (policy != null) item { ValueRow("Power policy", GpuUtils.selected(policy)) { policyDialog.visible = true } }
        // The GED switches are drawn from the same map and written through the same function as
        // the rows above.
        switchItems(GpuUtils.gedSwitches, nodes, write)
    }
    ChoiceDialog(oppDialog, "Fixed frequency", S.lambdaCancel) {
        // OPP items are keyed by each pair's first part, and a pick writes to the fixed-frequency
        // node.
        items(
            opps.size,
            MtkMapDialogKeyFunction({ it.first }, opps),
            MtkMapDialogContentTypeFunction(MtkMapDialogNullKey, opps),
        ) { MtkMapDialogItemContent(opps, { write(GpuUtils.MTK_FIXED, it) }, oppDialog)(this, it) }
    }
    ChoiceDialog(policyDialog, "Power policy", S.lambdaCancelAlt) {
        // Policies are keyed by their own names, and a pick writes to the Mali policy node.
        items(
            policies.size,
            MtkSelectionDialogKeyFunction({ it }, policies),
            MtkSelectionDialogContentTypeFunction(MtkSelectionDialogNullKey, policies),
        ) { MtkSelectionDialogItemContent(policies, { write(GpuUtils.MALI_POLICY, it) }, policyDialog)(this, it) }
    }
}
