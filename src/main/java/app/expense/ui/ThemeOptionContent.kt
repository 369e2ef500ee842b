/*
 * Composable pieces for a settings screen: selection rows for theme mode and color scheme, an
 * entry row with a trailing arrow icon, a wrapping row of quick actions and a radio button for
 * string options. No row keeps its own selection. Each compares current with option and reports
 * the option through onSelect, so the selection moves only after the caller updates current. The
 * two option rows make the whole Row selectable with the RadioButton role and give the inner
 * RadioButton a null onClick, so a tap is handled once by the row.
 */
package app.expense.ui

import W2.A8
import W2.o8
import W2.u8
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ColorLens
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * 主题模式的单选行：图标、名称、说明和单选按钮，点击整行即选中该模式。
 */
@Composable
internal fun ThemeOption(
    current: ThemeMode,
    option: ThemeMode,
    onSelect: (ThemeMode) -> Unit
) {
    // The selected state is current == option. Clicking a row that is already selected still calls
    // onSelect with the same option.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = current == option, role = Role.RadioButton, onClick = { onSelect(option) })
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both this when and the description below have no else branch, so a new ThemeMode value
        // needs a branch in each before this compiles.
        val icon = when (option) {
            ThemeMode.SYSTEM -> o8.a()
            ThemeMode.LIGHT -> X2.B_2.a()
            ThemeMode.DARK -> A8.a()
        }
        // contentDescription is null because the title text next to the icon already names the
        // option.
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        // weight(1f) gives the text column the space left after the icon and radio, which pushes
        // the radio to the end of the row.
        Column(Modifier.weight(1f)) {
            Text(option.label, style = MaterialTheme.typography.titleMedium)
            val description = when (option) {
                ThemeMode.SYSTEM -> "随系统设置自动切换"
                ThemeMode.LIGHT -> "明亮、清晰，适合日间"
                ThemeMode.DARK -> "降低夜间眩光，保持对比度"
            }
            Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        // 选中状态由整行的 selectable 处理
        RadioButton(selected = current == option, onClick = null)
    }
}

/**
 * 配色方案的单选行：动态取色与固定配色各显示对应的图标和说明。
 */
@Composable
internal fun ColorSchemeOption(
    current: ColorSchemeMode,
    option: ColorSchemeMode,
    onSelect: (ColorSchemeMode) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = current == option, role = Role.RadioButton, onClick = { onSelect(option) })
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every mode other than SYSTEM_DYNAMIC gets the fixed-color icon and description, so a new
        // ColorSchemeMode value falls into that branch without a compile error.
        val icon = if (option == ColorSchemeMode.SYSTEM_DYNAMIC) Icons.Outlined.ColorLens else X2.H_2.a()
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Column(Modifier.weight(1f)) {
            Text(option.label, style = MaterialTheme.typography.titleMedium)
            // The text only describes the fallback; this row does not choose colors.
            val description = if (option == ColorSchemeMode.SYSTEM_DYNAMIC) {
                "Android 12+ 使用系统强调色；旧系统自动使用蓝色回退"
            } else {
                "在所有系统版本使用稳定、可读的经典蓝色"
            }
            Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        RadioButton(selected = current == option, onClick = null)
    }
}

/**
 * 设置入口行：带圆角底色的图标、标题、副标题和右侧箭头。
 */
@Composable
internal fun SettingsEntryContent(
    icon: ImageVector,
    title: String,
    subtitle: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip comes before background so the fill follows the 14dp rounded corners; in the
        // reverse order the square fill would show.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center
        ) {
            Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        // The row has no click modifier, so callers must attach the click handling for the entry.
        Icon(u8.a(), contentDescription = null, tint = MaterialTheme.colorScheme.outline)
    }
}

/**
 * 以自动换行的方式排布三个快捷操作。
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun QuickActionFlow(
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onThird: () -> Unit
) {
    // Chips are spaced 4dp apart in both directions and wrap to a new line when the width runs
    // out.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The callbacks are passed on in order.
        QuickActionChips(onFirst, onSecond, onThird)
    }
}

/**
 * 文本选项的单选按钮，选中条件为选项与当前值相等。
 */
@Composable
internal fun OptionRadioButton(
    option: String,
    current: String,
    onSelect: (String) -> Unit
) {
    // Selection compares strings by content, so two options with equal text show as selected
    // together.
    RadioButton(selected = option == current, onClick = { onSelect(option) })
}
