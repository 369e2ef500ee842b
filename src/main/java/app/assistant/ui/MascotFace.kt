package app.assistant.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale

/**
 * The mascot's face, drawn as a placeholder: one solid round shape whose colour tells the expression,
 * moved by the body's motion values (scale, tilt, shifts and lifts in px).
 */
@Composable
fun MascotFace(
    expression: ProcessFlow, scaleX: Float, tilt: Float, scaleY: Float, faceShift: Float,
    mascotTilt: Float, bodyShift: Float, frameLift: Float, frameOffset: Float, blinkLift: Float,
) {
    val colour = when (expression) {
        ProcessFlow.CALM -> Color(0xFF3D7CFF)
        ProcessFlow.WINK -> Color(0xFF7C4DFF)
        ProcessFlow.HAPPY -> Color(0xFF2E9E5B)
        ProcessFlow.TALK -> Color(0xFF0288D1)
        ProcessFlow.CAT -> Color(0xFFF57C00)
        ProcessFlow.OOPS -> Color(0xFFD32F2F)
        ProcessFlow.THINK -> Color(0xFF5D4037)
        ProcessFlow.HELLO -> Color(0xFF00897B)
    }
    Canvas(Modifier.fillMaxSize()) {
        rotate(mascotTilt * tilt) {
            scale(scaleX, scaleY) {
                drawCircle(
                    colour,
                    radius = size.minDimension * 0.42f,
                    center = Offset(size.width / 2 + faceShift + bodyShift + frameOffset, size.height * 0.55f - frameLift - blinkLift),
                )
            }
        }
    }
}
