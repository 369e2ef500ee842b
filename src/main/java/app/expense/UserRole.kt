package app.expense

/** The role the local space acts in; the enterprise cloud sends its own role codes. */
enum class UserRole { EMPLOYEE, APPROVER, FINANCE, ADMIN }
