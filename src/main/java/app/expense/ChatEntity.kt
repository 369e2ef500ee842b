/*
 * Holds one chat message as immutable values, exposed as plain Java fields through @JvmField.
 */
package app.expense

data class ChatEntity(
    @JvmField val chatId: String, @JvmField val chatScope: String, @JvmField val chatAuthor: String,
    @JvmField val chatContent: String, @JvmField val chatSource: String, @JvmField val chatActionJson: String, @JvmField val chatCreatedAt: Long
)
