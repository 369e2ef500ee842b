/*
 * Holds one shared d_2 value, created once at class load from a fixed key and Receipt.EXIT_APP.
 */
package app.expense.ui;

import A0.d_2;

public abstract class ListItemTokens {

    public static final d_2 itemStyle;

    static {
        itemStyle = new d_2(-132882791, Receipt.EXIT_APP, false);
    }
}
