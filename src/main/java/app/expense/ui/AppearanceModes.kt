package app.expense.ui

/** The light/dark choice of the appearance settings, saved by name under "theme_mode". */
enum class ThemeMode(val label: String) { SYSTEM("跟随系统"), LIGHT("浅色"), DARK("深色") }

/** Where the colours come from, saved by name under "color_mode": the system's dynamic colours or the brand palette. */
enum class ColorMode(val label: String) { SYSTEM_DYNAMIC("系统强调色"), BRAND_FALLBACK("经典蓝色") }

typealias ScreenMode = ThemeMode
typealias ScreenStyle = ColorMode
typealias ColorSchemeMode = ColorMode

/** A choice shown by its label. */
data class OptionItem(val label: String)
