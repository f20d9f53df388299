/*
 * Draws the three pages of the kernel parameters pager from the shared KernelParameterViewModel's
 * state. Each page is a padded column of ParameterCard entries, each showing a title and a value
 * in the given ZkmColors. Most actions call view-model methods directly. The zram and swappiness
 * cards only call callbacks, so the screen that owns the dialogs can open them.
 */
package com.ralsavex.kernelmanager.ui.kernelParameter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralsavex.kernelmanager.ui.kernelParameter.ComposableSingletonsKernelPagesKt as Labels

/** A card of one value: its title, what it holds, and what can be done with it. */
@Composable
private fun ParameterCard(title: String, value: String, colors: ZkmColors, onClick: (() -> Unit)? = null,
                          content: (@Composable () -> Unit)? = null) {
    // Only a card given onClick becomes clickable; the others get the plain Modifier and react to
    // no taps.
    Card(
        modifier = Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        colors = CardDefaults.cardColors(containerColor = colors.cardActive),
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(value, color = colors.textSub)
            // Extra controls, such as a button or chips, go under the value when content is given.
            content?.invoke()
        }
    }
}

@Composable
private fun Page(content: @Composable () -> Unit) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) { content() }
}

@Composable
fun MemoryPage(viewModel: KernelParameterViewModel, colors: ZkmColors, onZramClick: () -> Unit, onSwappinessClick: () -> Unit) {
    Page {
        // zramSizeMb already holds whole MB, so 2048 reads as 2048 MB.
        ParameterCard("ZRAM Size", "${viewModel.zramSizeMb} MB", colors, onZramClick)
        ParameterCard("Swappiness", viewModel.swappiness, colors, onSwappinessClick)
        ParameterCard("Caches", "Frees the page cache, dentries and inodes", colors) {
            // dropCaches writes on the IO dispatcher and then reloads every value through the view
            // model.
            Button(onClick = viewModel::dropCaches, content = Labels.dropCachesLambda)
        }
    }
}

/** Chips of every choice, the selected one in the yellow accent. */
@Composable
fun BentoChipGroup(items: List<String>, selectedItem: String, colors: ZkmColors, onItemSelected: (String) -> Unit) {
    // The item content gets the list, the current selection and the accent color; a tap hands that
    // chip's string to onItemSelected.
    val itemContent = BentoChipGroupItemContent(items, selectedItem, Color(0xFFFACC15), colors, onItemSelected)
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(
            count = items.size,
            key = BentoChipGroupKeyMapping({ it as String }, items),
            contentType = BentoChipGroupContentTypeMapping(BentoChipGroupDefaultContentType, items),
        ) { index -> itemContent(this, index) }
    }
}

@Composable
fun IoPage(viewModel: KernelParameterViewModel, colors: ZkmColors) {
    Page {
        // The value is the block device whose scheduler node was found; a chip tap writes that
        // scheduler to the device and reloads.
        ParameterCard("I/O Scheduler", viewModel.blockDevice, colors) {
            BentoChipGroup(viewModel.schedulers, viewModel.scheduler, colors, viewModel::applyScheduler)
        }
    }
}

@Composable
fun DisplayPage(viewModel: KernelParameterViewModel, colors: ZkmColors) {
    Page {
        // This card has no action; its value changes only through the view model's display
        // updates.
        ParameterCard("Refresh Rate", "${viewModel.refreshRate} Hz", colors)
        // One line per setting, such as window_animation_scale: 1.0.
        ParameterCard("Animation Scales", viewModel.animationScales.entries.joinToString("\n") { "${it.key}: ${it.value}" }, colors) {
            Button(onClick = viewModel::resetAnimationScales, content = Labels.resetToDefaultLambda)
        }
    }
}
