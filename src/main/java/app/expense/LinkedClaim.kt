package app.expense

/** A claim that holds an expense, as the expense detail's 关联报销单 lists it. */
typealias LinkedClaim = ClaimEntity
