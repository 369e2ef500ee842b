package app.expense3

import java.io.BufferedReader
import java.io.StringWriter

internal fun BufferedReader.readAllText(): String {
    val writer = StringWriter()
    val buffer = CharArray(8 * 1024)
    var len = read(buffer)
    // read returns -1 only at the end of the stream, and a zero-length read just loops again.
    while (len >= 0) {
        writer.write(buffer, 0, len)
        len = read(buffer)
    }
    return writer.toString()
}
