/*
 * Describes one field of an expense type, with key, label, type, the required, enabled and locked
 * flags and a list of options, compared and hashed by value over all seven.
 */
package app.expense2;

import app.hash.HashMixer;

import app.util.HashHelper;

import java.util.ArrayList;

public final class ConfigField {
    public final String key;

    public final String label;

    public final String type;

    public final boolean required;

    public final boolean enabled;

    public final ArrayList options;

    public final boolean locked;

    /**
     * The options list is stored as the same reference that was passed in, so later changes to
     * that list show through equals and hashCode.
     */
    public ConfigField(String key, String label, String type, boolean required, boolean enabled, ArrayList options, boolean locked) {
        this.key = key;
        this.label = label;
        this.type = type;
        this.required = required;
        this.enabled = enabled;
        this.options = options;
        this.locked = locked;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigField)) {
            return false;
        }
        ConfigField configField = (ConfigField) obj;
        if (!this.key.equals(configField.key)) return false;
        if (!this.label.equals(configField.label)) return false;
        if (!this.type.equals(configField.type)) return false;
        if (this.required != configField.required) return false;
        if (this.enabled != configField.enabled) return false;
        // options is a raw ArrayList, so its elements are compared with their own equals, in list
        // order.
        if (!this.options.equals(configField.options)) return false;
        return this.locked == configField.locked;
    }

    public final int hashCode() {
        // Key, label, type, required and enabled are folded in the same order that equals checks
        // them, each step with multiplier 31.
        int mixBoolean = HashHelper.mixBoolean(HashHelper.mixBoolean(
                HashMixer.mix(HashMixer.mix(this.key.hashCode() * 31, 31, this.label), 31, this.type), 31, this.required), 31, this.enabled);
        // options is added and the sum multiplied by 31 before locked is added last with no
        // further multiply, so every field that equals compares feeds the hash.
        return Boolean.hashCode(this.locked) + ((this.options.hashCode() + mixBoolean) * 31);
    }

    public final String toString() {
        return "ConfigField(key=" + this.key + ", label=" + this.label + ", type=" + this.type +
               ", required=" + this.required + ", enabled=" + this.enabled + ", options=" + this.options +
               ", locked=" + this.locked + ")";
    }
}
