// Adapter: material3 Text(text: String, modifier, color, fontSize, fontStyle, fontWeight, fontFamily,
// letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout,
// style) (JVM name Text--4IGK_g) under its R8 name p0.x2.b: a plain function that takes the composer and the
// default mask (bit n = parameter n left at its default) and invokes the real Text in a @Composable lambda.
// Colours and text units arrive packed in longs, as the compiled form passes them.
package p0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object x2 {
    // Not mangled (FontStyle and TextAlign are value classes), so that Java files can call it.
    @JvmStatic
    @JvmName("b")
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int,
        changed1: Int, defaults: Int,
    ) {
        fun default(bit: Int) = defaults and (1 shl bit) != 0
        composer.compose {
            Text(
                text,
                modifier = if (default(1)) Modifier else modifier ?: Modifier,
                color = if (default(2)) Color.Unspecified else Color(color.toULong()),
                fontSize = if (default(3)) TextUnit.Unspecified else textUnit(fontSize),
                fontStyle = if (default(4)) null else fontStyle,
                fontWeight = if (default(5)) null else fontWeight,
                fontFamily = if (default(6)) null else fontFamily,
                letterSpacing = if (default(7)) TextUnit.Unspecified else textUnit(letterSpacing),
                textDecoration = if (default(8)) null else textDecoration,
                textAlign = if (default(9)) null else textAlign,
                lineHeight = if (default(10)) TextUnit.Unspecified else textUnit(lineHeight),
                overflow = if (default(11)) TextOverflow.Clip else textOverflow(overflow),
                softWrap = if (default(12)) true else softWrap,
                maxLines = if (default(13)) Int.MAX_VALUE else maxLines,
                minLines = if (default(14)) 1 else minLines,
                onTextLayout = if (default(15)) null else onTextLayout,
                style = if (default(16) || style == null) LocalTextStyle.current else style,
            )
        }
    }
}

/** A TextUnit from its packed form: unit type in bits 32..39 (1 = sp, 2 = em), the float value in the low bits. */
private fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when ((packed ushr 32) and 0xFF) {
        1L -> value.sp
        2L -> value.em
        else -> TextUnit.Unspecified
    }
}

private fun textOverflow(value: Int): TextOverflow =
    listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible).first { it.hashCode() == value }

@Suppress("UNCHECKED_CAST")
private fun Composer.compose(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(this, 1)
