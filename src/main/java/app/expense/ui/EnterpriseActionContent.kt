/*
 * Maps a fixed integer from 0 to 28 to one piece of Compose UI: a button label, a short caption or
 * hint, or a full-size centered spinner. Each instance holds only its number. When invoked with a
 * Composer, it branches on that number once and emits the matching content, and no other state is
 * stored or shared. The companion object builds named instances ahead of time, so callers pass a
 * ready value instead of a raw number, and two sets of names cover the same thirty numbers. Any
 * number outside 0 to 28 draws the same label as 2.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import icons.KeyIcons

/**
 * Composable content for buttons, list items and loading pages, chosen by [index].
 */
public class EnterpriseActionContent(public val index: Int) : Function3<Any, Composer, Int, Unit> {
  /**
   * The body runs inside composer.compose, so the branch is chosen afresh on every call. Because
   * index is a val, a given instance renders the same content each time.
   */
  override fun invoke(scope: Any, composer: Composer, changed: Int) = composer.compose {
    // Index 29, negative numbers and anything above 28 all land in else. A new kind therefore
    // needs its own branch placed before else, or it shows the cancel label.
    when (index) {
      // Kind 0 is the only branch that passes a second argument, a CaptionContent value, together
      // with its text to ReimbursementUi.CaptionText.
      0 -> ReimbursementUi.CaptionText(
      text = "数据与安全",
      CaptionContent.DATA_SECURITY,
      )

      1 -> Text(text = "已记录，关闭")

      2 -> Text(text = "取消")

      3 -> Text(text = "审核通过")

      4 -> Text(text = "拒绝")

      // Only kind 5 sets a text colour. It reads error from the current MaterialTheme colour
      // scheme, so the removal label follows theme changes.
      5 -> Text(text = "移除", color = MaterialTheme.colorScheme.error)

      6 -> Text(text = "切换到本机体验")

      7 -> Text(text = "退出企业账号")

      8 -> Text(text = "生成一次性邀请码")

      // Kind 9 emits two sibling nodes, an icon and then a label, with no wrapper of its own, so
      // the layout that invokes this content decides how they are arranged. The null
      // contentDescription marks the icon as decorative to accessibility services, and the label
      // alone describes the action.
      9 -> {
        Icon(
        KeyIcons.KeySolid(),
        contentDescription = null,
        )
        Text(text = "修改密码")
      }

      10 -> Text(text = "提交注册申请")

      11 -> Text(text = "登录企业云端")

      12 -> Text(text = "创建企业管理员")

      13 -> Text(text = "使用邀请码加入")

      // Kinds 14 and 22 emit the same tree: a Box that fills all the space it is given, with the
      // spinner centred in it, so either fits a page-sized slot.
      14 -> Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center,
      ) {
        CircularProgressIndicator()
      }

      15 -> Text(text = "取消草稿并释放费用")

      16 -> Text(text = "同意报销")

      17 -> Text(text = "退回修改")

      18 -> Text(text = "驳回")

      19 -> Text(text = "撤回提交")

      20 -> Text(text = "登记实际付款")

      21 -> Text(text = "检查当前规则")

      22 -> Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center,
      ) {
        CircularProgressIndicator()
      }

      23 -> Text(text = "添加明细")

      24 -> Text(text = "移除此明细")

      // Kind 25 draws its sentence through ReimbursementUi.StatusTag rather than through plain
      // Text.
      25 -> ReimbursementUi.StatusTag(
      text = "至少添加一项明细，每项明确费用类型、预算与用途。",
      )

      26 -> Text(text = "添加行程")

      27 -> Text(text = "移除此行程")

      // Besides kind 5, this is the only plain Text that is styled. It uses the theme's bodySmall
      // typography.
      28 -> Text(
      text = "非差旅申请可不填行程。",
      style = MaterialTheme.typography.bodySmall,
      )

      else -> Text(text = "取消")
    }
  }

  /**
   * Each property holds a separate instance that is built once, together with the companion. The
   * class does not override equals, so two instances with the same index, such as DATA_SECURITY
   * and largeTitleLarge, draw identical content but compare unequal by reference.
   */
  public companion object {
    public val DATA_SECURITY: EnterpriseActionContent = EnterpriseActionContent(0)

    public val RECORDED_CLOSE: EnterpriseActionContent = EnterpriseActionContent(1)

    public val CANCEL: EnterpriseActionContent = EnterpriseActionContent(2)

    public val APPROVE_PASSED: EnterpriseActionContent = EnterpriseActionContent(3)

    public val REJECT: EnterpriseActionContent = EnterpriseActionContent(4)

    public val REMOVE: EnterpriseActionContent = EnterpriseActionContent(5)

    public val SWITCH_LOCAL_TRIAL: EnterpriseActionContent = EnterpriseActionContent(6)

    public val EXIT_ENTERPRISE: EnterpriseActionContent = EnterpriseActionContent(7)

    public val GENERATE_INVITE_CODE: EnterpriseActionContent = EnterpriseActionContent(8)

    public val CHANGE_PASSWORD: EnterpriseActionContent = EnterpriseActionContent(9)

    public val SUBMIT_REGISTRATION: EnterpriseActionContent = EnterpriseActionContent(10)

    public val ENTERPRISE_LOGIN: EnterpriseActionContent = EnterpriseActionContent(11)

    public val CREATE_ADMIN: EnterpriseActionContent = EnterpriseActionContent(12)

    public val JOIN_BY_INVITE: EnterpriseActionContent = EnterpriseActionContent(13)

    public val LOADING_PAGE: EnterpriseActionContent = EnterpriseActionContent(14)

    public val CANCEL_DRAFT_RELEASE: EnterpriseActionContent = EnterpriseActionContent(15)

    public val APPROVE_EXPENSE: EnterpriseActionContent = EnterpriseActionContent(16)

    public val RETURN_FOR_EDIT: EnterpriseActionContent = EnterpriseActionContent(17)

    public val REJECT_EXPENSE: EnterpriseActionContent = EnterpriseActionContent(18)

    public val WITHDRAW_SUBMIT: EnterpriseActionContent = EnterpriseActionContent(19)

    public val RECORD_PAYMENT: EnterpriseActionContent = EnterpriseActionContent(20)

    public val CHECK_RULES: EnterpriseActionContent = EnterpriseActionContent(21)

    public val LOADING_PAGE_ALT: EnterpriseActionContent = EnterpriseActionContent(22)

    public val ADD_DETAIL: EnterpriseActionContent = EnterpriseActionContent(23)

    public val REMOVE_DETAIL: EnterpriseActionContent = EnterpriseActionContent(24)

    public val DETAIL_HINT: EnterpriseActionContent = EnterpriseActionContent(25)

    public val ADD_ITINERARY: EnterpriseActionContent = EnterpriseActionContent(26)

    public val REMOVE_ITINERARY: EnterpriseActionContent = EnterpriseActionContent(27)

    public val NON_TRAVEL_HINT: EnterpriseActionContent = EnterpriseActionContent(28)

    /**
     * Index 29 has no branch of its own, so CANCEL_DEFAULT renders through else and shows the same
     * label as CANCEL.
     */
    public val CANCEL_DEFAULT: EnterpriseActionContent = EnterpriseActionContent(29)

    // TypographyLarge and TextStyles2 read the instances under these names: kinds 0–15 and 16–29, each
    // holder's lambdas in the text order of their numbers, as in ExpenseActionContent.
    @JvmField public val largeTitleLarge: EnterpriseActionContent = EnterpriseActionContent(0)
    @JvmField public val largeTitleMedium: EnterpriseActionContent = EnterpriseActionContent(1)
    @JvmField public val largeTitleSmall: EnterpriseActionContent = EnterpriseActionContent(2)
    @JvmField public val largeBodyMedium: EnterpriseActionContent = EnterpriseActionContent(3)
    @JvmField public val largeBodySmall: EnterpriseActionContent = EnterpriseActionContent(4)
    @JvmField public val largeLabelMedium: EnterpriseActionContent = EnterpriseActionContent(5)
    @JvmField public val largeLabelSmall: EnterpriseActionContent = EnterpriseActionContent(6)
    @JvmField public val largeCaption: EnterpriseActionContent = EnterpriseActionContent(7)
    @JvmField public val largeOverline: EnterpriseActionContent = EnterpriseActionContent(8)
    @JvmField public val largeCode: EnterpriseActionContent = EnterpriseActionContent(9)
    @JvmField public val largeMono: EnterpriseActionContent = EnterpriseActionContent(10)
    @JvmField public val largeBold: EnterpriseActionContent = EnterpriseActionContent(11)
    @JvmField public val largeItalic: EnterpriseActionContent = EnterpriseActionContent(12)
    @JvmField public val largeLink: EnterpriseActionContent = EnterpriseActionContent(13)
    @JvmField public val largeHint: EnterpriseActionContent = EnterpriseActionContent(14)
    @JvmField public val largeError: EnterpriseActionContent = EnterpriseActionContent(15)
    /**
     * stylesCode is 16, the first of the second run, and renders the same approval label as
     * APPROVE_EXPENSE.
     */
    @JvmField public val stylesCode: EnterpriseActionContent = EnterpriseActionContent(16)
    @JvmField public val stylesMono: EnterpriseActionContent = EnterpriseActionContent(17)
    @JvmField public val stylesBold: EnterpriseActionContent = EnterpriseActionContent(18)
    @JvmField public val stylesLink: EnterpriseActionContent = EnterpriseActionContent(19)
    @JvmField public val stylesHint: EnterpriseActionContent = EnterpriseActionContent(20)
    @JvmField public val stylesError: EnterpriseActionContent = EnterpriseActionContent(21)
    /**
     * stylesTitle is 22, so it draws the centred spinner rather than any text.
     */
    @JvmField public val stylesTitle: EnterpriseActionContent = EnterpriseActionContent(22)
    @JvmField public val stylesSubtitle: EnterpriseActionContent = EnterpriseActionContent(23)
    @JvmField public val stylesBody: EnterpriseActionContent = EnterpriseActionContent(24)
    @JvmField public val stylesCaption: EnterpriseActionContent = EnterpriseActionContent(25)
    @JvmField public val stylesLabel: EnterpriseActionContent = EnterpriseActionContent(26)
    @JvmField public val stylesButton: EnterpriseActionContent = EnterpriseActionContent(27)
    @JvmField public val stylesOverline: EnterpriseActionContent = EnterpriseActionContent(28)
    /**
     * stylesSmall is 29 and, like CANCEL_DEFAULT, falls through to else.
     */
    @JvmField public val stylesSmall: EnterpriseActionContent = EnterpriseActionContent(29)
  }
}
