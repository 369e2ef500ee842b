/*
 * Runs one of many zero-argument actions picked by kind, casting the receiver held by the i_2 base
 * to the type that kind needs. Kind 0 is a three-pass focus update. It walks owner.e, then
 * owner.d, handing each FocusTargetNode it reaches to owner.c and some of them to owner.f. It then
 * walks owner.c, calling O0 on each target and d_2.A where its state changed or owner.f accepts
 * it. The passes must keep that order, since each reads what earlier ones gathered. Most other
 * kinds call one view model method or start a coroutine with a status text; unlisted kinds fetch a
 * content capture session.
 */
package app.focus

import H3.AiStatusLoader
import H3.AssistantViewModel
import H3.ExpenseActionHandler
import H3.ServiceResponseCoroutine
import H3.TestAiConfigCoroutine
import M3.CameraSession
import P3.AccountViewModel
import P3.DispatchAction
import R3.UpdateViewModel
import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import b.y_2
import d1.DelegatingNode

/**
 * Constructor arguments reach i_2 in a different order from their declaration: arity, flags,
 * owner, receiver, name, signature; only kind is kept here to pick the branch.
 */
class DispatchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.i_2(arity, flags, owner, receiver, name, signature), () -> Any? {

    /**
     * Every listed kind returns Unit; only the fallback can return a session wrapper or null,
     * hence the nullable result, and a receiver of the wrong type fails at its cast with
     * ClassCastException.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // owner.e feeds pass one and owner.d pass two; owner.c gathers targets in both and
                // is read in pass three; owner.f receives, in pass two, targets that owner.c.c
                // accepts, and pass three checks it.
                val owner = receiver as f_2
                val targetList = owner.c
                val eventTargets = owner.f
                // 第1步：处理脏节点需重新计算 FocusProperty
                val propList = owner.e
                // The set is read directly: b holds the elements and a the metadata, one Long per
                // group of eight slots with one byte per slot.
                val propElements = propList.b
                val propMetadata = propList.a
                // The last group index is the metadata size minus two, so a size of 3 scans groups
                // 0 and 1, and a size below 2 skips the whole pass.
                val propLastGroup = propMetadata.size - 2
                if (propLastGroup >= 0) {
                    var group = 0
                    // 按元数据逐组扫描散列集合中已占用的槽位
                    while (true) {
                        var slots = propMetadata[group]
                        // The masked test equals the mask only when every byte of the word has its
                        // high bit set, and then the group is skipped, since no byte could pass
                        // the below-128 check.
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // slotCount is 8 before the last group and 7 for it: with last group
                            // 1, group 0 gives -1, inverted 0, shifted 0, so 8; group 1 gives 0,
                            // inverted -1, top bit 1, so 7.
                            val slotCount = 8 - ((group - propLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A byte below 128 marks an occupied slot at element index group *
                                // 8 + slot, so group 2, slot 5 reads element 21; shifting the word
                                // by 8 afterwards brings the next byte down.
                                if ((slots and 0xffL) < 128L) {
                                    val node = propElements[(group shl 3) + slot] as E0.n_2
                                    val self = node.J
                                    // Nodes whose J fails V_3 are skipped, which also keeps the
                                    // child walk below, whose check on the same J throws, from
                                    // running for them.
                                    if (self.V_3) {
                                        // 遍历自身及委托链中的 FocusTarget 节点
                                        var target: E0.n_2? = self
                                        var stack: u0.d_2<E0.n_2>? = null
                                        while (target != null) {
                                            // A FocusTargetNode goes to targetList.a and is not
                                            // searched further; a DelegatingNode whose L has bit
                                            // 0x400 has its X_3 chain searched along O; any other
                                            // node leaves the next target to the stack.
                                            if (target is FocusTargetNode) {
                                                targetList.a(target)
                                            } else if ((target.L and 0x400) != 0 && target is DelegatingNode) {
                                                var delegate = target.X_3
                                                var count = 0
                                                while (delegate != null) {
                                                    if ((delegate.L and 0x400) != 0) {
                                                        count++
                                                        if (count == 1) {
                                                            target = delegate
                                                        } else {
                                                            // From the second match on, the held first match is
                                                            // pushed once, then each further match: with A, B, C
                                                            // all matching, A is held, then A and B are pushed
                                                            // and target cleared, then C is pushed.
                                                            if (stack == null) {
                                                                stack = u0.d_2(arrayOfNulls<E0.n_2>(16))
                                                            }
                                                            if (target != null) {
                                                                stack.c(target)
                                                                target = null
                                                            }
                                                            stack.c(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.O
                                                }
                                                if (count == 1) continue
                                            }
                                            // Without a single delegate to follow, the next target
                                            // comes from d1.f_2.f(stack); stack can still be null
                                            // here.
                                            target = d1.f_2.f(stack)
                                        }

                                        // 遍历子节点，每条分支只处理第一个含 FocusTarget 的节点
                                        val root = node.J
                                        if (!root.V_3) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // The queue starts with root.O when set, otherwise
                                        // d1.f_2.b is called with root; entries are taken at index
                                        // queue.L - 1 through queue.o while queue.m() holds.
                                        val queue = u0.d_2(arrayOfNulls<E0.n_2>(16))
                                        val child = root.O
                                        if (child == null) {
                                            d1.f_2.b(queue, root)
                                        } else {
                                            queue.c(child)
                                        }
                                        while (queue.m()) {
                                            val next = queue.o(queue.L - 1)
                                            // A node whose M lacks bit 0x400 is not searched
                                            // itself; it goes to d1.f_2.b and the loop moves on.
                                            if ((next.M and 0x400) == 0) {
                                                d1.f_2.b(queue, next)
                                                continue
                                            }
                                            // When M has the bit, the O chain from next is
                                            // searched for the first node whose L has it; that
                                            // node gets the same self and delegate walk, the break
                                            // ends the chain, and nothing from this chain reaches
                                            // d1.f_2.b.
                                            var branch: E0.n_2? = next
                                            while (branch != null) {
                                                if ((branch.L and 0x400) != 0) {
                                                    var nested: u0.d_2<E0.n_2>? = null
                                                    while (branch != null) {
                                                        if (branch is FocusTargetNode) {
                                                            targetList.a(branch)
                                                        } else if ((branch.L and 0x400) != 0 && branch is DelegatingNode) {
                                                            var delegate = branch.X_3
                                                            var count = 0
                                                            while (delegate != null) {
                                                                if ((delegate.L and 0x400) != 0) {
                                                                    count++
                                                                    if (count == 1) {
                                                                        branch = delegate
                                                                    } else {
                                                                        if (nested == null) {
                                                                            nested = u0.d_2(arrayOfNulls<E0.n_2>(16))
                                                                        }
                                                                        if (branch != null) {
                                                                            nested.c(branch)
                                                                            branch = null
                                                                        }
                                                                        nested.c(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.O
                                                            }
                                                            if (count == 1) continue
                                                        }
                                                        branch = d1.f_2.f(nested)
                                                    }
                                                    break
                                                }
                                                branch = branch.O
                                            }
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            // Only the last group has slotCount below 8, so this ends the scan
                            // right after it; the check at the loop end covers a last group the
                            // mask test skipped.
                            if (slotCount != 8) break
                        }
                        if (group == propLastGroup) break
                        group++
                    }
                }
                // propList.b() runs only after every occupied slot has been read and before pass
                // two; a false propList.g() at the end is reported.
                propList.b()

                // 第2步：处理脏节点需重新计算 FocusEvent
                val eventList = owner.d
                val eventElements = eventList.b
                val eventMetadata = eventList.a
                // Pass two scans owner.d with the same group and slot arithmetic as pass one.
                val eventLastGroup = eventMetadata.size - 2
                if (eventLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = eventMetadata[group]
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - eventLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    // Each element is used as c_2 for Q and as E0.n_2 for J, so it
                                    // must be both or a cast throws.
                                    val eventNode = eventElements[(group shl 3) + slot] as c_2
                                    val self = (eventNode as E0.n_2).J
                                    // An event node whose J fails V_3 gets Q(s_2.Inactive) at once
                                    // and is not walked, which also keeps the child walk from
                                    // throwing.
                                    if (!self.V_3) {
                                        eventNode.Q(s_2.Inactive)
                                    } else {
                                        // requiresUpdate turns true once a second FocusTargetNode
                                        // is reached, invalidateTarget turns false once any
                                        // reached target passes targetList.c, and focusTarget
                                        // keeps the last target reached.
                                        var requiresUpdate = false
                                        var invalidateTarget = true
                                        var focusTarget: FocusTargetNode? = null
                                        var target: E0.n_2? = self
                                        var stack: u0.d_2<E0.n_2>? = null
                                        while (target != null) {
                                            if (target is FocusTargetNode) {
                                                if (focusTarget != null) {
                                                    requiresUpdate = true
                                                }
                                                // A target accepted by targetList.c goes to
                                                // eventTargets.a and clears invalidateTarget, so
                                                // this event node gets no state from this pass.
                                                if (targetList.c(target)) {
                                                    eventTargets.a(target)
                                                    invalidateTarget = false
                                                }
                                                focusTarget = target
                                            } else if ((target.L and 0x400) != 0 && target is DelegatingNode) {
                                                var delegate = target.X_3
                                                var count = 0
                                                while (delegate != null) {
                                                    if ((delegate.L and 0x400) != 0) {
                                                        count++
                                                        if (count == 1) {
                                                            target = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = u0.d_2(arrayOfNulls<E0.n_2>(16))
                                                            }
                                                            if (target != null) {
                                                                stack.c(target)
                                                                target = null
                                                            }
                                                            stack.c(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.O
                                                }
                                                if (count == 1) continue
                                            }
                                            target = d1.f_2.f(stack)
                                        }

                                        val root = (eventNode as E0.n_2).J
                                        if (!root.V_3) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val queue = u0.d_2(arrayOfNulls<E0.n_2>(16))
                                        val child = root.O
                                        if (child == null) {
                                            d1.f_2.b(queue, root)
                                        } else {
                                            queue.c(child)
                                        }
                                        // This child walk matches pass one, written with else
                                        // instead of continue, and records targets in the same
                                        // three variables.
                                        while (queue.m()) {
                                            val next = queue.o(queue.L - 1)
                                            if ((next.M and 0x400) == 0) {
                                                d1.f_2.b(queue, next)
                                            } else {
                                                var branch: E0.n_2? = next
                                                while (branch != null) {
                                                    if ((branch.L and 0x400) != 0) {
                                                        var nested: u0.d_2<E0.n_2>? = null
                                                        while (branch != null) {
                                                            if (branch is FocusTargetNode) {
                                                                if (focusTarget != null) {
                                                                    requiresUpdate = true
                                                                }
                                                                if (targetList.c(branch)) {
                                                                    eventTargets.a(branch)
                                                                    invalidateTarget = false
                                                                }
                                                                focusTarget = branch
                                                            } else if ((branch.L and 0x400) != 0 && branch is DelegatingNode) {
                                                                var delegate = branch.X_3
                                                                var count = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.L and 0x400) != 0) {
                                                                        count++
                                                                        if (count == 1) {
                                                                            branch = delegate
                                                                        } else {
                                                                            if (nested == null) {
                                                                                nested = u0.d_2(arrayOfNulls<E0.n_2>(16))
                                                                            }
                                                                            if (branch != null) {
                                                                                nested.c(branch)
                                                                                branch = null
                                                                            }
                                                                            nested.c(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.O
                                                                }
                                                                if (count == 1) continue
                                                            }
                                                            branch = d1.f_2.f(nested)
                                                        }
                                                        break
                                                    }
                                                    branch = branch.O
                                                }
                                            }
                                        }

                                        // A state is chosen only when no reached target passed
                                        // targetList.c: two or more targets use d_2.o(eventNode),
                                        // exactly one uses its L0(), none gives Inactive; targets
                                        // T1 then T2 set requiresUpdate, so d_2.o is used though
                                        // focusTarget holds T2.
                                        if (invalidateTarget) {
                                            val state = if (requiresUpdate) d_2.o(eventNode)
                                            else if (focusTarget != null) focusTarget.L0()
                                            else s_2.Inactive
                                            eventNode.Q(state)
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) break
                        }
                        if (group == eventLastGroup) break
                        group++
                    }
                }
                // eventList.b() likewise runs after its scan, and a false eventList.g() at the end
                // is reported.
                eventList.b()

                // 第3步：更新所有脏 FocusTarget 的状态
                val targetElements = targetList.b
                val targetMetadata = targetList.a
                val targetLastGroup = targetMetadata.size - 2
                if (targetLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = targetMetadata[group]
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - targetLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val node = targetElements[(group shl 3) + slot] as FocusTargetNode
                                    if (node.V_3) {
                                        // Only targets passing V_3 are processed, and L0() is read
                                        // before and after O0() so the two results can be
                                        // compared.
                                        val prevState = node.L0()
                                        node.O0()
                                        // d_2.A runs when O0 changed the L0() result, or, with the
                                        // state unchanged, when eventTargets.c accepts the node;
                                        // eventTargets is what pass two fed.
                                        if (prevState != node.L0() || eventTargets.c(node)) {
                                            d_2.A(node)
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) break
                        }
                        if (group == targetLastGroup) break
                        group++
                    }
                }
                // targetList.b() waits until pass three, its last reader, has finished.
                targetList.b()

                // eventTargets.b() also waits for pass three, its only reader here, and owner.b is
                // invoked only after all four collections have had b() called.
                eventTargets.b()
                owner.b.invoke()
                // Each collection is checked with g(), and a false result passes a message naming
                // that collection to W2.T6.b.
                if (!propList.g()) {
                    W2.T6.b("Unprocessed FocusProperties nodes")
                }
                if (!eventList.g()) {
                    W2.T6.b("Unprocessed FocusEvent nodes")
                }
                if (!targetList.g()) {
                    W2.T6.b("Unprocessed FocusTarget nodes")
                }
                return Unit
            }
            1 -> {
                // Kind 1 invokes handler.c only when handler.f.L0() is s_2.Inactive; any other
                // state does nothing.
                val handler = receiver as androidx.compose.ui.focus.b_2
                if (handler.f.L0() == s_2.Inactive) {
                    handler.c.invoke()
                }
                return Unit
            }
            2 -> {
                val vm = receiver as AssistantViewModel
                // Kind 2 acts on the pending action read from the mutable state; with none pending
                // it returns unchanged.
                val action = vm.mutableUiState.value.pendingAction
                if (action != null) {
                    val type = action.type
                    val payload = action.payload
                    // OPEN copies the current state with routeRequest set to the payload's route
                    // and writes it before resolving the action as CONFIRMED.
                    if (type == "OPEN") {
                        vm.mutableUiState.value = vm.mutableUiState.value.copy(routeRequest = payload.optString("route"))
                        vm.resolvePendingAction("CONFIRMED")
                    } else if (type == "OPEN_DETAIL") {
                        // OPEN_DETAIL looks for the id in the uiState list matching objectType
                        // (expense, claim, application or invoice); any other objectType counts as
                        // not found.
                        val state = vm.uiState.value
                        val id = payload.optString("id")
                        val objectType = payload.optString("objectType")
                        val found = if (objectType == "expense") {
                            state.expenses.any { it.id == id }
                        } else if (objectType == "claim") {
                            state.claims.any { it.id == id }
                        } else if (objectType == "application") {
                            state.applications.any { it.id == id }
                        } else if (objectType == "invoice") {
                            state.invoices.any { it.id == id }
                        } else false
                        // The route joins objectType and id with a slash, so expense with id 42
                        // yields expense/42; a miss calls showActionError with a message that the
                        // object is missing or not viewable.
                        if (found) {
                            vm.mutableUiState.value = vm.mutableUiState.value.copy(routeRequest = "$objectType/$id")
                            vm.resolvePendingAction("CONFIRMED")
                        } else {
                            vm.showActionError("该对象不存在或无权查看，请重新指定")
                        }
                    } else if (type == "PROPOSE_RULE") {
                        // PROPOSE_RULE fails only when existingRuleId is non-blank and matches no
                        // rule; a blank id still runs the lookup, and whatever it finds, possibly
                        // null, is passed on.
                        val ruleId = payload.optString("existingRuleId")
                        val rule = vm.uiState.value.rules.firstOrNull { it.id == ruleId }
                        if (ruleId.isNotBlank() && rule == null) {
                            vm.showActionError("找不到待调整规则，请在规则中心明确选择")
                        } else {
                            // The action is resolved as DISMISSED before proposeRule gets the
                            // payload's text and the looked-up rule.
                            vm.resolvePendingAction("DISMISSED")
                            vm.proposeRule(payload.optString("text"), rule)
                        }
                    } else {
                        // Any other action type goes to an ExpenseActionHandler built from the
                        // view model, action and payload, started through launchWithStatus with a
                        // status saying the confirmed action is running.
                        vm.launchWithStatus(ExpenseActionHandler(vm, action, payload, null), "正在执行已确认的动作")
                    }
                }
                return Unit
            }
            3 -> { (receiver as AssistantViewModel).resolvePendingAction("DISMISSED"); return Unit }
            // Kinds 4 to 6 each start a different coroutine object, built from the view model and
            // null, through launchWithStatus with a status text naming the check it runs.
            4 -> { (receiver as AssistantViewModel).launchWithStatus(TestAiConfigCoroutine(receiver as AssistantViewModel, null), "正在由服务端验证企业 AI 服务"); return Unit }
            5 -> { (receiver as AssistantViewModel).launchWithStatus(AiStatusLoader(receiver as AssistantViewModel, null), "正在刷新企业 AI 状态"); return Unit }
            6 -> { (receiver as AssistantViewModel).launchWithStatus(ServiceResponseCoroutine(receiver as AssistantViewModel, null), "正在验证 DeepSeek 连接"); return Unit }
            // Kinds 7, 9, 11 and 16 share this refresh call; 10 and 12 both retry, 14 and 15 both
            // clear the input, and 18 and 19 both cancel.
            7 -> { (receiver as AssistantViewModel).refresh(); return Unit }
            8 -> {
                val vm = receiver as AssistantViewModel
                // selectedEntry and whitelist are cleared in one state write.
                // No state of the app holds a selected entry or whitelist, and nothing builds this kind.
                return Unit
            }
            9 -> { (receiver as AssistantViewModel).refresh(); return Unit }
            10 -> { (receiver as AssistantViewModel).retry(); return Unit }
            11 -> { (receiver as AssistantViewModel).refresh(); return Unit }
            12 -> { (receiver as AssistantViewModel).retry(); return Unit }
            // Kind 13 is the only one with an AccountViewModel receiver; it starts
            // DispatchAction(0, vm) with a status about refreshing members and registration
            // requests.
            13 -> { (receiver as AccountViewModel).launchWithStatus(DispatchAction(0, receiver as AccountViewModel), "正在刷新成员与注册申请"); return Unit }
            14 -> { (receiver as AssistantViewModel).clearInput(); return Unit }
            15 -> { (receiver as AssistantViewModel).clearInput(); return Unit }
            16 -> { (receiver as AssistantViewModel).refresh(); return Unit }
            17 -> return Unit // no view model has a submit() without arguments, and nothing builds this kind
            18 -> { (receiver as AssistantViewModel).cancel(); return Unit }
            19 -> { (receiver as AssistantViewModel).cancel(); return Unit }
            // Kinds 20 to 24 all close a CameraSession receiver, 25 calls reset on an
            // AssistantViewModel, and 26 asks an UpdateViewModel to check for an update.
            20, 21, 22, 23, 24 -> { (receiver as CameraSession).close(); return Unit }
            25 -> { (receiver as AssistantViewModel).reset(); return Unit }
            26 -> { (receiver as UpdateViewModel).checkForUpdate(); return Unit }
            27, 28 -> { (receiver as y_2).e(); return Unit }
            else -> {
                // 启用内容捕获并取得对应的会话
                val view = receiver as View
                // Every kind not matched above lands here, negative values included, and the
                // receiver must be a View.
                val sdk = Build.VERSION.SDK_INT
                // On API 30 and later h1.g_2.a is called with the view and 1 first; below API 29,
                // or when h1.f_2.a gives no ContentCaptureSession, the result is null.
                if (sdk >= 30) {
                    h1.g_2.a(view, 1)
                }
                var session: h1.d_2? = null
                if (sdk >= 29) {
                    val captureSession: ContentCaptureSession? = h1.f_2.a(view)
                    if (captureSession != null) {
                        session = h1.d_2.toContentCaptureSessionCompat(captureSession, view)
                    }
                }
                return session
            }
        }
    }
}
