/*
 * Holds an expense type's id, name, enabled flag and its ConfigField list as final fields, with
 * equality, hashing and printing covering all four.
 */
package app.expense2;

import app.hash.HashMixer;

import app.util.HashHelper;

import java.util.ArrayList;

public final class ConfigExpenseType {
    public final String id;

    public final String name;

    public final boolean enabled;

    public final ArrayList<ConfigField> fields;

    public ConfigExpenseType(String id, String name, ArrayList<ConfigField> fields, boolean enabled) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
        this.fields = fields;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigExpenseType)) {
            return false;
        }
        ConfigExpenseType configExpenseType = (ConfigExpenseType) obj;
        // A null id or name on this object throws NullPointerException here instead of returning
        // false.
        if (!this.id.equals(configExpenseType.id)) {
            return false;
        }
        if (!this.name.equals(configExpenseType.name)) {
            return false;
        }
        if (this.enabled != configExpenseType.enabled) {
            return false;
        }
        // ArrayList equality is element-wise and order-sensitive, so the same fields in another
        // order make two types unequal.
        if (!this.fields.equals(configExpenseType.fields)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The id hash times 31 is folded with name and then enabled through the helpers, each step
        // using 31; the fields list hash is added last without another multiply.
        int mixBoolean = HashHelper.mixBoolean(HashMixer.mix(this.id.hashCode() * 31, 31, this.name), 31, this.enabled);
        return this.fields.hashCode() + mixBoolean;
    }

    public final String toString() {
        return "ConfigExpenseType(id=" + this.id + ", name=" + this.name +
                ", enabled=" + this.enabled + ", fields=" + this.fields + ")";
    }
}
