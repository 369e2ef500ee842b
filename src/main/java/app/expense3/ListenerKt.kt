package app.expense3

fun b.y_2.setOnClick(owner: b.k_2, action: Function1<*, *>) {
    // The action passes through a2.e_2 with a fixed true flag before it is bound to owner.
    return this.a(owner, a2.e_2(action, true))
}
