package app.expense.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** One text style of the app's typography: font size and line height in sp, weight and family (AppTheme.createTextStyle). */
fun textStyle(size: Int, lineHeight: Int, weight: FontWeight, family: FontFamily): TextStyle =
    TextStyle(fontSize = size.sp, fontWeight = weight, fontFamily = family, lineHeight = lineHeight.sp)
