package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// the surface of showActionButton (app/expense3 FieldComponents.kt).
/** A rounded card surface raised to tonal [level]. */
@Composable
fun CardSurface(level: Int, content: @Composable () -> Unit) =
    Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), tonalElevation = level.dp, content = content)
