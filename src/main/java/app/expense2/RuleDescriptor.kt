/*
 * Describes one rule: its identity, scope, explanation and configurability flags.
 */
package app.expense2

data class RuleDescriptor(val id: String, val title: String, val scope: String, val explanation: String, val configurable: Boolean, val codePrefix: Boolean)
