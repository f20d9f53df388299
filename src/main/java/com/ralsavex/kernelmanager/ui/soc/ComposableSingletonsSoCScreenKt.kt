/*
 * Holds fixed composable lambdas for the SoC screen: spacers, dividers, section headers, a
 * decorative "Misc Features" card body and an empty-state message. Lambdas with a LazyItemScope
 * receiver fit item slots of a lazy list, while the plain ones fit ordinary composable slots such
 * as a card's content. As vals of an object, each lambda is created once and the same instance is
 * reused on every recomposition.
 */
package com.ralsavex.kernelmanager.ui.soc

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralsavex.kernelmanager.R

// Static composable content shared by the SoC screen.
internal object ComposableSingletonsSoCScreenKt {

    /**
     * A fixed 16dp vertical gap between lazy list items.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * The color is read from MaterialTheme at composition, so the divider follows the active color
     * scheme.
     */
    val dividerLambda: @Composable () -> Unit = {
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
    }

    val parametersHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Parameters")
    }

    /**
     * Fills whatever size its parent gives it; the Box stacks the decorative canvas underneath the
     * text column.
     */
    val miscCardLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize()) {
            // Faint circle centered on the bottom-right corner as a card decoration
            Canvas(modifier = Modifier.fillMaxSize().graphicsLayer(alpha = 0.1f)) {
                // Radius equals the card height and the center sits on the bottom-right corner, so
                // only the circle's top-left quarter is drawn inside the card. For example, a
                // 300x150 card gets a circle of radius 150 centered at (300, 150), reaching the
                // top edge and x = 150 on the bottom edge.
                drawCircle(
                    color = Color.Black,
                    radius = size.height,
                    center = Offset(size.width, size.height)
                )
            }
            // SpaceBetween pins the title row to the top and the "Configs" block to the bottom,
            // whatever the card height.
            Column(
                modifier = Modifier.padding(20.dp).fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = "Misc Features",
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // A null contentDescription leaves the icon out of accessibility
                    // announcements, since the title text already names the card.
                    Icon(
                        painter = painterResource(R.drawable.ic_settings),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                }
                Column {
                    Text(
                        text = "Configs",
                        style = MaterialTheme.typography.headlineLarge.copy(
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // DashboardTextDark is a fixed color at 70% alpha, so this line does not
                    // change with the theme.
                    Text(
                        text = "Thermal, I/O, MTK",
                        color = DashboardTextDark.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }

    /**
     * Same content as dividerLambda, kept as its own instance for a separate slot.
     */
    val secondDividerLambda: @Composable () -> Unit = {
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
    }

    val systemSecurityHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("System Security")
    }

    /**
     * Unlike the Parameters, Haptics and Power & Thermal headers, this one adds its own 16dp gap
     * above the header.
     */
    val touchpanelHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        SectionHeader("Touchpanel")
    }

    val kernelPolicyHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        SectionHeader("Kernel Policy")
    }

    val hapticsHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Haptics")
    }

    val powerThermalHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Power & Thermal")
    }

    /**
     * Empty-state text, centered in a full-width box with 32dp padding on every side.
     */
    val noDevfreqLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(32.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "No Devfreq devices found.",
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
