package app.expense.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.invoice.InvoiceQrLink
import app.expense.sync.AppUiState
import java.net.URI

internal fun LazyListScope.QrCodeItem(viewModel: AppUiState, index: Int) {
    item {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(22.dp),
            color = MaterialTheme.colorScheme.primaryContainer
        ) {
            QrCodeCard(viewModel, index)
        }
    }
}

/** Button label for a QR code link: its 1-based position and the host of its URL. */
@Composable
internal fun QrLinkLabel(index: Int, link: InvoiceQrLink) {
    // URI throws on a malformed string, and a URL may carry no host: either way the raw URL
    // is shown instead.
    val host: String = runCatching { URI(link.url).host }.getOrNull() ?: link.url
    // Shown 1-based: index 0 reads as "二维码 1".
    Text("二维码 ${index + 1} · $host")
}
