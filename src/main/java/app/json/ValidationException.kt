/*
 * Exception that carries a numeric code and an optional detail text beside its message.
 */
package app.json

class ValidationException(val code: Int, message: String, val detail: String?) : Exception(message)
