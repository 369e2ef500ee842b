@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The theme's text styles under the names the maintenance screen reads. */
typealias AppThemeConfig = Typography

val AppThemeConfigKey: ProvidableCompositionLocal<Typography> = LocalTypography

val Typography.headline: TextStyle get() = headlineSmall
val Typography.body: TextStyle get() = bodyMedium
val Typography.caption: TextStyle get() = bodySmall

/** The theme's colours under the names the maintenance screen reads. */
typealias AppSettings = ColorScheme

val AppSettingsKey: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme

val ColorScheme.danger: Color get() = error

/** Secondary text, as a packed colour for the compiled-form text calls. */
val ColorScheme.mutedText: Long get() = onSurfaceVariant.value.toLong()

// the styles of the record lists' headers (RecordListContent2)
val Typography.title: TextStyle get() = titleMedium
val Typography.subtitle: TextStyle get() = titleSmall

// The invoice card's date (PanelContent2)
val <T> ProvidableCompositionLocal<T>.local: ProvidableCompositionLocal<T> get() = this
val Typography.captionStyle: TextStyle get() = bodySmall
