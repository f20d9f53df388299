/*
 * Draws one tappable pill chip: index picks the string, equality with selectedItem picks the
 * colors, and a tap reports that string through onItemSelected. All chips share the constructor
 * values, so only index differs per call.
 */
package com.ralsavex.kernelmanager.ui.kernelParameter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class BentoChipGroupItemContent(
	private val items: List<String>,
	private val selectedItem: String,
	private val accentColor: Color,
	private val colors: ZkmColors,
	private val onItemSelected: (String) -> Unit,
) {

	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		// index must lie within items, or items[index] throws.
		val item = items[index]
		// Plain string equality, so every duplicate entry equal to selectedItem shows as selected.
		val isSelected = item == selectedItem
		val containerColor = if (isSelected) accentColor else colors.cardActive
		// Selected chips get a black label on the yellow accent and a white one otherwise.
		val labelColor = if (!isSelected) colors.textSub else if (accentColor == Color(0xFFFACC15)) Color.Black else Color.White
		// Keyed on callback and item, so clickable gets the same lambda across recompositions
		// until either changes.
		val onClick = remember(onItemSelected, item) {
			{ onItemSelected(item) }
		}
		Box(
			modifier = Modifier.clip(RoundedCornerShape(100.dp))
				.background(containerColor)
				.clickable(onClick = onClick)
				.padding(16.dp, 8.dp)
		) {
			Text(
				text = item,
				fontSize = 12.sp,
				fontWeight = FontWeight.Bold,
				color = labelColor
			)
		}
	}

}
