package app.expense3

import app.expense.sync.AppUiState
import app.expense2.ConfigField
import app.expense2.ExpenseTypes
import org.json.JSONArray

fun JSONArray?.toStringList(): ArrayList<String> {
    val list = ArrayList<String>()
    // A null array yields an empty list.
    for (i in 0 until (this?.length() ?: 0)) list.add(this!!.optString(i))
    return list
}

/**
 * Falls back to the id itself when no expense type matches.
 */
fun AppUiState.resolveLabel(id: String): String =
    enterpriseConfig.expenseTypes.firstOrNull { it.id == id }?.name ?: id

/**
 * 字段是否启用；找不到该字段时视为启用。
 */
fun isTypeEnabled(state: AppUiState, scope: String, key: String, typeId: String): Boolean =
    getTypeOptions(state, scope, typeId).firstOrNull { it.key == key }?.enabled ?: true

/**
 * 企业空间中某个表单范围的字段配置；报销表单按 typeId 取对应报销类型的字段。
 * 未启用云端时返回空列表。
 */
fun getTypeOptions(state: AppUiState, scope: String, typeId: String): List<ConfigField> {
    // With cloud inactive, the empty list makes isTypeEnabled return true and getTypeLabel return
    // its fallback.
    if (!state.cloudActive) return emptyList()
    val forms = state.enterpriseConfig
    return if (scope == "EXPENSE") {
        forms.expenseTypes.firstOrNull { it.id == typeId }?.fields ?: emptyList()
    } else {
        forms.forms[scope] ?: emptyList()
    }
}

/** 字段显示名；找不到该字段时使用 fallback。 */
fun getTypeLabel(state: AppUiState, scope: String, key: String, fallback: String, typeId: String): String =
    getTypeOptions(state, scope, typeId).firstOrNull { it.key == key }?.label ?: fallback

fun buildTypeItems(state: AppUiState): List<Pair<String, String>> {
    // The built-in list uses each name as both id and label.
    if (!state.cloudActive || state.enterpriseConfig.expenseTypes.isEmpty()) {
        return ExpenseTypes.expenseTypeList.map { Pair(it.name, it.name) }
    }
    // Disabled types are left out of the choices.
    return state.enterpriseConfig.expenseTypes.filter { it.enabled }.map { Pair(it.id, it.name) }
}

/**
 * With no cloud session and cloud inactive, the user counts as admin.
 */
fun isAdminRole(state: AppUiState): Boolean =
    state.cloud?.role in listOf("SUPER_ADMIN", "ADMIN") || (state.cloud == null && !state.cloudActive)

fun isSuperAdmin(state: AppUiState): Boolean =
    state.cloud?.role == "SUPER_ADMIN" || (state.cloud == null && !state.cloudActive)

/**
 * 按空间状态的声明顺序判断：第一个状态全部放行，第二个状态按审批配置或角色判断，其余一律不放行。
 */
fun AppUiState.hasPermission(id: String): Boolean =
    when (sessionStatus(this).ordinal) {
        0 -> true
        1 -> {
            // An explicit review assignment wins over the role, even when it is false.
            reviewAssignments[id] ?: (cloud?.role in listOf("SUPER_ADMIN", "ADMIN", "APPROVER"))
        }
        else -> false
    }

/** The strings of a JSON array (empty for null). */
fun JSONArray?.strings(): ArrayList<String> = toStringList()

/** The strings of a JSON array, as the approval step line (UiLambda) reads a step's member names. */
@JvmName("stringsOf")
fun toStringList(array: JSONArray?): ArrayList<String> = array.toStringList()

// cloud
/** The role checks as one object, as the enterprise configuration jobs call them. */
object PermissionUtils {
    fun isAdminRole(state: AppUiState): Boolean = app.expense3.isAdminRole(state)

    // route table: the super-admin pages (ai_settings, cloud_settings)
    fun isSuperAdmin(state: AppUiState): Boolean = app.expense3.isSuperAdmin(state)

    /** [android.content.pm.PackageManager.PERMISSION_GRANTED] (0) when the app holds [permission]. */
    fun hasPermission(context: android.content.Context, permission: String): Int = androidx.core.content.ContextCompat.checkSelfPermission(context, permission)

    /** An administrator (super or not) signed in to an enterprise space. */
    fun isEnterpriseAdmin(state: AppUiState): Boolean = state.cloudActive && state.cloud?.role in listOf("SUPER_ADMIN", "ADMIN")

    /** The expense types to choose from, as UserInfoProvider reads the first one's id. */
    @JvmStatic
    fun buildTypeItems(state: AppUiState): List<Pair<String, String>> = app.expense3.buildTypeItems(state)

    fun getTypeOptions(state: AppUiState, scope: String, typeId: String): List<ConfigField> = app.expense3.getTypeOptions(state, scope, typeId)

    fun getTypeLabel(state: AppUiState, scope: String, key: String, fallback: String, typeId: String): String =
        app.expense3.getTypeLabel(state, scope, key, fallback, typeId)

    /** The display name of the expense type [typeId]. */
    fun getTypeLabel(state: AppUiState, typeId: String): String = app.state.categoryLabel(state, typeId)

    // the section classes' names for the configuration's readers
    /** The field configuration of [scope] ([getTypeOptions]). */
    fun fieldDefinitions(state: AppUiState, scope: String, typeId: String): List<ConfigField> = getTypeOptions(state, scope, typeId)

    /** The name of the expense type [id] ([resolveLabel]). */
    fun typeName(state: AppUiState, id: String): String = state.resolveLabel(id)

    /** The expense types to choose from, as (id, name) ([buildTypeItems]). */
    fun typeOptions(state: AppUiState): List<Pair<String, String>> = buildTypeItems(state)

    /** A form's name: its code (the configuration keeps no other name). */
    fun formName(@Suppress("UNUSED_PARAMETER") state: AppUiState, code: String): String = code

    /** The fields of [owner]'s form [form]: the built-in documents' own, or the expense type [form]'s. */
    fun fieldConfigs(state: AppUiState, owner: String, form: String): List<ConfigField> = getTypeOptions(state, owner, form)

    /** Whether a field is enabled ([isTypeEnabled]). */
    fun isTypeEnabled(state: AppUiState, scope: String, key: String, typeId: String): Boolean = app.expense3.isTypeEnabled(state, scope, key, typeId)

    /** The configured label of a field ([getTypeLabel]). */
    fun fieldLabel(state: AppUiState, scope: String, key: String, fallback: String, typeId: String): String = getTypeLabel(state, scope, key, fallback, typeId)
}
