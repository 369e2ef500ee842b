/*
 * Draws the assistant's mascot and a few small cards and dialogs built around it. Mascot turns
 * three looping 0-to-1 transitions and a one-shot blink into sine waves, scales them into shift,
 * lift and scale values, and passes them to MascotFace, crossfading whenever the expression
 * changes. MascotPanel sizes the mascot to fit a square or circular slot, and EmptyState puts a
 * panel inside a card. isReducedMotion reads the system animator duration scale, and Mascot,
 * MascotPanel and Ambience use it to switch motion off. The EmptyState overload that takes a
 * composer hands the composable EmptyState to that composer's compose extension.
 */
package app.assistant.ui

import android.provider.Settings
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.expense.ui.compose
import kotlin.math.PI
import kotlin.math.sin

/** The mascot and the assistant's small composables, called as MascotComposables.X. */
object MascotComposables {

/** [TitledCard] with an [action] button that runs [onClick]. */
@JvmStatic
@Composable
fun ActionTitledCard(title: String, subtitle: String, body: String, action: String, modifier: Modifier, onClick: () -> Unit) =
    TitledCard(title, subtitle, body, modifier) { TextButton(onClick) { Text(action) } }

/** The model notice ([EmptyState]) as its restart calls it. */
@JvmStatic
fun EmptyState(action: String, onAction: () -> Unit, modifier: Modifier, composer: androidx.compose.runtime.Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    composer.compose { EmptyState(action, onAction, modifier) }


/**
 * Steps are kept as a list of pairs rather than a map, so CALM can repeat and order is kept; the
 * nine durations add up to 24900.
 */
val expressionDurations: List<Pair<ProcessFlow, Int>> = listOf(
    ProcessFlow.CALM to 4200,
    ProcessFlow.WINK to 800,
    ProcessFlow.CALM to 3000,
    ProcessFlow.HAPPY to 3400,
    ProcessFlow.WINK to 700,
    ProcessFlow.CALM to 2400,
    ProcessFlow.TALK to 2600,
    ProcessFlow.CAT to 3200,
    ProcessFlow.CALM to 4600,
)


/**
 * Null subtitle or body is left out entirely, and content always goes last, so ActionTitledCard's
 * button sits under the text. The column has no padding of its own.
 */
@JvmStatic
@Composable
fun TitledCard(title: String, subtitle: String?, body: String?, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.45f),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            if (subtitle != null) {
                Text(subtitle, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Bold)
            }
            if (body != null) {
                Text(body, style = MaterialTheme.typography.bodySmall)
            }
            content()
        }
    }

}

/**
 * size is the width in dp, and the height is derived from it. The per-frame motion values are
 * computed here and only consumed by MascotFace, so any change to their scale factors changes the
 * face's motion directly.
 */
@Composable
fun Mascot(expression: ProcessFlow, size: Float, modifier: Modifier = Modifier, animated: Boolean = !isReducedMotion(), tilt: Float = 1f, gaze: Float = 0.5f, showBackdrop: Boolean = true, shape: Shape? = null, offset: Float = 0f, highlight: Boolean = true, blink: Int = 0) {
    // Read separately from animated, so blinks stay off under reduced motion even when a caller
    // passes animated = true.
    val reducedMotion = isReducedMotion()
    val blinkValue = remember { Animatable(0f) }
    // Keyed on blink, so each new nonzero value restarts the blink. snapTo(0f) resets a blink that
    // is still running before animating again.
    LaunchedEffect(blink) {
        if (reducedMotion || blink == 0) return@LaunchedEffect
        blinkValue.snapTo(0f)
        blinkValue.animateTo(1f, tween(2000, easing = LinearEasing))
    }
    // The sine of value·π goes 0 → 1 → 0 over the 2000 tween, peaking at the halfway point, so
    // blinkLift reaches at most 12dp.
    val activeBlink = sin(blinkValue.value * PI.toFloat())
    val infinite = rememberInfiniteTransition(label = "mascot")
    val liveTilt by infinite.animateFloat(0f, 1f, infiniteRepeatable(tween(7400, easing = LinearEasing), RepeatMode.Restart), label = "sway")
    val lift by infinite.animateFloat(0f, 1f, infiniteRepeatable(tween(4600, easing = LinearEasing), RepeatMode.Restart), label = "breath")
    val teeter by infinite.animateFloat(0f, 1f, infiniteRepeatable(tween(3300, easing = LinearEasing), RepeatMode.Restart), label = "bob")
    // With animated false, every active value is 0, so scaleX and scaleY fall back to 1 + bounce
    // and the face holds still. The transitions keep running regardless.
    val activeTilt = if (animated) sin(liveTilt * PI.toFloat() * 2f) else 0f
    val activeLift = if (animated) sin(lift * PI.toFloat() * 2f) else 0f
    // The 0.9 radian phase offset keeps the bob from peaking together with the sway or breath
    // cycles.
    val activeTeeter = if (animated) sin(teeter * PI.toFloat() * 2f + 0.9f) else 0f
    // Uses three times the teeter frequency, giving one flutter cycle per 1100 of the 3300 tween.
    val activeFlutter = if (animated) sin(teeter * PI.toFloat() * 2f * 3f) else 0f
    // Height is 7/6 of the width, for example size 48 gives a height of 56.
    val height = 1.1666666f * size
    // offset = 1 adds 0.04 to both scales. The breathing amplitude is 0.008 horizontally and 0.018
    // vertically.
    val bounce = 0.04f * offset
    val scaleX = 0.008f * activeLift + 1f + bounce
    val scaleY = activeLift * 0.018f + 1f + bounce
    val faceShift = activeFlutter * 2.8f * offset - 0.95f * activeTilt
    val density = LocalDensity.current
    val bodyShift = with(density) { 1.9.dp.toPx() } * activeTeeter
    val mascotTilt = with(density) { 3.dp.toPx() } * activeTilt
    val frameLift = with(density) { 7.dp.toPx() } * offset
    val blinkLift = with(density) { 12.dp.toPx() } * activeBlink
    // Zero at gaze 0.5. For example, gaze 0.75 with a height of 56 and tilt 1 gives 56dp × 0.25 =
    // 14dp, converted to pixels.
    val frameOffset = with(density) { height.dp.toPx() } * (gaze - 0.5f) * tilt
    // A positive bob moves the whole box up by as much as 1.6dp.
    Box(modifier.size(width = size.dp, height = height.dp).offset(y = (activeTeeter * -1.6f).dp), contentAlignment = Alignment.TopCenter) {
        if (showBackdrop) {
            val glow = MaterialTheme.colorScheme.primary.copy(alpha = 0.11f)
            Box(Modifier.fillMaxSize().background(Brush.radialGradient(listOf(glow, Color.Transparent))))
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(shape?.let { Modifier.clip(it) } ?: Modifier)
                .then(
                    if (highlight) {
                        // Offscreen compositing gives the highlight its own layer, drawn over the
                        // clipped content.
                        Modifier.graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                            .drawWithContent {
                                drawContent()
                                // A soft white sheen centred 35% across and 25% down, with a
                                // radius of 70% of the shorter side.
                                drawRect(Brush.radialGradient(listOf(Color.White.copy(alpha = 0.2f), Color.Transparent), center = Offset(this.size.width * 0.35f, this.size.height * 0.25f), radius = this.size.minDimension * 0.7f))
                            }
                    } else {
                        Modifier
                    }
                ),
        ) {
            // Each expression change crosses over 520, and both the old and new faces receive the
            // same live motion values.
            Crossfade(expression, animationSpec = tween(520), label = "expression") { shown ->
                MascotFace(shown, scaleX, tilt, scaleY, faceShift, mascotTilt, bodyShift, frameLift, frameOffset, blinkLift)
            }
        }
    }
}

/**
 * Returns without drawing anything under reduced motion, so callers must not rely on its size for
 * layout.
 */
@Composable
fun Ambience(width: Float, height: Float) {
    if (isReducedMotion()) return
    val generated = rememberInfiniteTransition(label = "ambience")
    val slow by generated.animateFloat(0f, 1f, infiniteRepeatable(tween(6800, easing = LinearEasing), RepeatMode.Restart), label = "near")
    val far by generated.animateFloat(0f, 1f, infiniteRepeatable(tween(9700, easing = LinearEasing), RepeatMode.Restart), label = "far")
    Box(Modifier.size(width = width.dp, height = height.dp)) {
        // The two hearts run on 6800 and 9700 cycles, so they drift out of step.
        Heart(slow, 7f, 32f, 11f)
        // Placed 17 in from the right edge. With width 200, the 8-wide heart covers x = 183 to
        // 191.
        Heart(far, width - 17f, 48f, 8f)
    }
}

@Composable
fun Heart(progress: Float, x: Float, y: Float, size: Float) {
    // alpha peaks at 0.5 halfway through the cycle and is 0 at both ends, which hides the jump
    // when the cycle restarts. Over one cycle the heart rises 1.7 × size, for example 18.7 for
    // size 11, taking y from 32 to 13.3.
    val alpha = sin(PI.toFloat() * progress) * 0.5f
    Icon(
        Icons.Outlined.FavoriteBorder,
        null,
        Modifier
            .offset(x = x.dp, y = (y - 1.7f * size * progress).dp)
            .size(size.dp)
            .graphicsLayer { this.alpha = alpha },
        tint = MaterialTheme.colorScheme.primary,
    )
}

@Composable
fun MascotPanel(
    expression: ProcessFlow,
    size: Float,
    animated: Boolean = false,
    showBackdrop: Boolean = true,
    keepDetails: Boolean = false,
    blink: Int = 0,
    modifier: Modifier = Modifier,
) {
    // Shrinks the width so the derived height fits the slot. For size 56 the width is 47.04 and
    // the height about 54.88.
    val scale = size / 1.1666666f * 0.98f
    // keepDetails clips to a circle, raises tilt to 1.42 and drops the backdrop, ignoring
    // showBackdrop. Otherwise the slot is a plain square.
    if (keepDetails) {
        Box(modifier.size(size.dp).clip(CircleShape), contentAlignment = Alignment.TopCenter) {
            // Motion needs both the caller's request and the system setting, and animated defaults
            // to false here.
            val motion = animated && !isReducedMotion()
            Mascot(expression, scale, animated = motion, tilt = 1.42f, gaze = 0.5f, showBackdrop = false, blink = blink)
        }
    } else {
        Box(modifier.size(width = size.dp, height = size.dp), contentAlignment = Alignment.TopCenter) {
            val motion = animated && !isReducedMotion()
            Mascot(expression, scale, Modifier, motion, tilt = 1f, gaze = 0.5f, showBackdrop = showBackdrop, blink = blink)
        }
    }
}

@Composable
fun EmptyState(action: String, onAction: () -> Unit, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The OOPS expression at 56 is not animated, because MascotPanel defaults animated to
            // false.
            MascotPanel(ProcessFlow.OOPS, 56f)
            Text("还没配置模型", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            Text("已提供的快捷指令仍可用；配置 DeepSeek 后可以自然语言起草、改单和识别票据。", style = MaterialTheme.typography.bodySmall)
            TextButton(onClick = onAction) {
                Text(action)
            }
        }
    }
}

@Composable
fun InfoDialog(title: String?, subtitle: String, body: String?, cta: String?, modifier: Modifier = Modifier, onDismiss: () -> Unit) {
    val accent = MaterialTheme.colorScheme.onTertiaryContainer
    val haptic = LocalHapticFeedback.current
    // Keyed on title, so the long-press haptic fires on first composition and again whenever the
    // title changes, including to null.
    LaunchedEffect(title) {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        color = MaterialTheme.colorScheme.tertiaryContainer,
    ) {
        Column(Modifier.padding(22.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (title != null) {
                Text(title, color = accent, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            }
            Text(subtitle, color = accent, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Bold)
            if (body != null) {
                Text(body, color = accent, style = MaterialTheme.typography.bodySmall, modifier = Modifier.fillMaxWidth())
            }
            // Only the cta row calls onDismiss. Without a cta, the card has no way to dismiss
            // itself.
            if (cta != null) {
                Text(
                    cta,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onDismiss).padding(vertical = 18.dp),
                    color = accent,
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Hours 0–4 and 23 fall to the else branch, as do values outside 0–23 such as -1 or 25. Noon is
 * the only hour with its own greeting.
 */
@Composable
fun greetingForHour(hour: Int): String = when {
    hour in 5..8 -> "早上好"
    hour in 9..11 -> "上午好"
    hour == 12 -> "中午好"
    hour in 13..17 -> "下午好"
    hour in 18..22 -> "晚上好"
    else -> "夜深了"
}

/**
 * True only when the animator duration scale is exactly 0. The value is remembered per context, so
 * it is read once for each context.
 */
@Composable
fun isReducedMotion(): Boolean {
    val reducedMotion = LocalContext.current
    return remember(reducedMotion) {
        // A missing setting defaults to 1f (motion on), and any exception while reading it also
        // yields false.
        runCatching {
            Settings.Global.getFloat(reducedMotion.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f
        }.getOrDefault(false)
    }
}
}
