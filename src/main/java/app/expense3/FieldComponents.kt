/*
 * Compose screens for viewing and editing expenses and invoices, reading records from AppUiState
 * and sending actions to AssistantViewModel. The detail screens look up a record by id and show
 * RecordUnavailableMessage if none matches. They treat the record as locked when a linked claim
 * has status SUBMITTED, APPROVED or PAID. The editors wait until edit sessions are loaded, then
 * restore a matching draft by kind and target key. Each field is seeded from the draft JSON first,
 * then from the record, then from defaults, and changes are autosaved. Leaving with unsaved
 * changes opens a keep-or-discard dialog: keeping saves the JSON built by buildExpenseJson or
 * buildInvoiceJson, and discarding clears the draft.
 */
package app.expense3

import app.expense.ui.DraftSaveCoroutine
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.assistant.ui.SheetOption
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.ExpenseEntity
import app.expense.InvoiceEntity
import app.expense.ui.ConfirmDialog
import app.expense.ui.ExpenseDetailActions
import app.expense.ui.ExpenseDetailContent
import app.expense.ui.ExpenseEditorPage
import app.expense.ui.InvoiceDetailContent
import app.expense.ui.InvoiceEditorContent
import app.expense.ui.InvoiceSaveAction2
import app.expense.ui.KeepOrDiscardDialog
import app.expense.ui.RecordUnavailableMessage
import app.expense.ui.SectionCard
import app.expense.ui.invoiceTypeLabel
import app.expense.ui.toIsoDate
import app.expense.sync.fieldsJson
import app.expense.sync.kind
import app.expense.sync.targetKey
import app.expense.sync.autosaveEnabled
import app.state.categoryLabel
import app.icons.CameraIcon
import app.icons.EditIcon
import app.icons.ImageIcon
import app.ui.CardSurface
import java.math.BigDecimal
import java.time.LocalDate
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

@Composable fun showSelector(label:String,selected:String,list:List<String>,onChange:(String)->Unit) = FormFields.dropdownField(label,selected,list,onChange)
@Composable fun showCheckField(label:String,value:String,checked:Boolean=false,onChange:(Boolean)->Unit) = FormFields.checkboxRow(label,value,checked,onChange)
/**
 * Shows one expense with its linked claims; editing and adding invoices are allowed only while the
 * expense is unlocked.
 */
@Composable fun showExpenseDetail(ui:AppUiState,vm:AssistantViewModel,id:String,go:(String)->Unit,back:()->Unit){
    // Returns early when no expense has this id, so everything below can rely on a non-null
    // expense.
    val e=ui.expenses.firstOrNull{it.id==id}?:return RecordUnavailableMessage(back)
    val links=ui.claimItems.filter{it.expenseId==id}
    // Links whose claim is absent are dropped by mapNotNull, so claims can be shorter than links.
    val claims=links.mapNotNull{link->ui.claims.firstOrNull{it.claimId==link.claimId}}
    // With no linked claims this is false, so an expense outside any claim stays editable.
    val locked=claims.any{it.status in setOf("SUBMITTED","APPROVED","PAID")}
    // The sheet flag uses plain remember, so the sheet closes on recreation, while useModel is
    // saveable and survives it.
    val showAddInvoice=remember{mutableStateOf(false)}
    // whether picked or captured invoices go to the model-based recognition
    val useModel=rememberSaveable{mutableStateOf(false)}
    // The picker callback reads useModel when the result arrives, which is why each sheet option
    // sets useModel before launching a picker.
    val invoicePicker=rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()){uris->vm.importInvoices(id,uris,useModel.value)}
    val attachmentPicker=rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()){uris->vm.addAttachments(id,uris)}
    // A camera capture is passed on as a one-element list; capture errors go to vm.showError.
    val capture=rememberCameraCapture({uri->vm.importInvoices(id,listOf(uri),useModel.value)},{vm.showError(it)})
    SectionCard("费用详情",categoryLabel(ui,e.category),back,{ExpenseDetailActions(!locked,go,id)}){
        ExpenseDetailContent(ui,vm,e,attachmentPicker,go,id,claims,showAddInvoice,!locked)
    }
    // Each option hides the sheet before acting; the manual-entry option navigates to
    // new_invoice/<expense id> without touching useModel.
    if(showAddInvoice.value){
        val options=listOf(
            SheetOption(CameraIcon,"拍照识别","对着发票拍一张，自动读出票面字段"){showAddInvoice.value=false;useModel.value=false;capture(vm.createCaptureUri())},
            SheetOption(ImageIcon,"上传图片或 PDF","从相册、文件里选，支持一次多张"){showAddInvoice.value=false;useModel.value=false;invoicePicker.launch(arrayOf("image/*","application/pdf"))},
            SheetOption(ModelIcon,"用 DeepSeek 识别图片","票面复杂或识别不准时换用模型识别"){showAddInvoice.value=false;useModel.value=true;invoicePicker.launch(arrayOf("image/*","application/pdf"))},
            SheetOption(EditIcon,"手工填写票面信息","没有电子件时自己录入，同样可验真"){showAddInvoice.value=false;go("new_invoice/$id")}
        )
        OptionSheet("添加发票",options,{showAddInvoice.value=false},"识别会把所选发票发送到企业配置的识别服务，保存前可逐字段核对。")
    }
}

fun setFlag(state:MutableState<Boolean>,value:Boolean){state.value=value}
/**
 * Edits an existing expense, or creates a new one that may be prefilled from the given invoices.
 */
@Composable fun expenseEditor(ui:AppUiState,vm:AssistantViewModel,expense:ExpenseEntity?,back:()->Unit,invoices:List<InvoiceEntity> = emptyList(),title:String?=null,sessionKey:String?=null){
    // The draft key prefers an explicit sessionKey, then the expense id, then the literal "new".
    val key=sessionKey?:(expense?.id?:"new")
    // new expenses built from invoices get a form key per invoice selection
    val formKey=expense?.id?:(key+"-"+invoices.joinToString("-"){it.invoiceId})
    // Waiting for sessions prevents fresh defaults from being shown before a stored draft could be
    // found.
    if(!ui.editSessionsLoaded){SectionCard("正在恢复编辑内容"){};return}
    val restored=ui.editSessions.firstOrNull{it.kind=="EXPENSE"&&it.targetKey==key}
    // Reusing the restored draft's writerToken keeps autosave writing to that same draft;
    // otherwise a new random id is used.
    val draftId=rememberSaveable(formKey){restored?.writerToken?:UUID.randomUUID().toString()}
    // A missing or malformed draft gives an empty object, so every optString below falls back to
    // its default. The object is rebuilt only when the restored draft's id changes.
    val fields=remember(restored?.id){runCatching{JSONObject(restored?.fieldsJson?:"{}")}.getOrElse{JSONObject()}}
    // For example, invoices of 1250 and 300 cents sum to 1550, and invoiceAmount becomes "15.50".
    // A zero sum leaves the amount empty.
    val amountCents=invoices.sumOf { it.amountCents }
    val firstSeller=invoices.firstOrNull()?.seller?:""
    // the new expense's prefilled amount, which the dirty check below compares against
    val invoiceAmount=if(amountCents>0)BigDecimal.valueOf(amountCents,2).toPlainString() else ""
    val invoiceDate=invoices.firstOrNull{it.invoiceDate.isNotBlank()}?.invoiceDate
    // Each field takes its draft value if present, otherwise the existing expense's value,
    // otherwise an invoice-derived or empty default.
    val category=rememberSaveable(formKey){mutableStateOf(fields.optString("category",expense?.category?:""))}
    val merchant=rememberSaveable(formKey){mutableStateOf(fields.optString("merchant",expense?.merchant?:firstSeller))}
    val amount=rememberSaveable(formKey){mutableStateOf(fields.optString("amount",expense?.let{BigDecimal.valueOf(it.amountCents,2).toPlainString()}?:invoiceAmount))}
    val note=rememberSaveable(formKey){mutableStateOf(fields.optString("note",expense?.note?:""))}
    // Without an expense, the date is the first non-blank invoice date, or else today in ISO
    // format.
    val defaultDate=if(expense!=null)toIsoDate(expense.occurredAt) else invoiceDate?:LocalDate.now().toString()
    val date=rememberSaveable(formKey){mutableStateOf(fields.optString("date",defaultDate))}
    val fieldsJson=rememberSaveable(formKey){mutableStateOf(fields.optString("fieldsJson",expense?.fieldsJson?:"{}"))}
    val leaveConfirm=remember{mutableStateOf(false)}
    fun json()=buildExpenseJson(invoices,category,merchant,amount,note,date,fieldsJson)
    // The effect restarts, cancelling the previous run, whenever a field, the invoice ids, the
    // autosave setting or leaveConfirm changes.
    LaunchedEffect(category.value,merchant.value,amount.value,note.value,date.value,fieldsJson.value,invoices.map{it.invoiceId},ui.autosaveEnabled,leaveConfirm.value){
        DraftSaveCoroutine(ui,leaveConfirm,vm,key,expense,draftId,invoices,amount,date,category,note,merchant,fieldsJson)(this)
    }
    // a new expense is dirty once anything differs from the prefilled values
    val dirty=(if(expense==null)category.value.isNotBlank()||merchant.value!=firstSeller||amount.value!=invoiceAmount||note.value.isNotBlank()||date.value!=defaultDate||fieldsJson.value!="{}"
        else category.value!=expense.category||merchant.value!=expense.merchant||amount.value!=BigDecimal.valueOf(expense.amountCents,2).toPlainString()||note.value!=expense.note||date.value!=defaultDate||fieldsJson.value!=expense.fieldsJson)
    // System back and the card's back action share this logic. A clean form clears its draft
    // before leaving, so no stale draft remains.
    BackHandler{if(dirty)leaveConfirm.value=true else{vm.clearDraft(key,draftId);back()}}
    SectionCard(if(expense==null)"记一笔费用" else "编辑费用","保存后可添加多张发票与附件",{if(dirty)leaveConfirm.value=true else{vm.clearDraft(key,draftId);back()}}){
        ExpenseEditorPage(ui,category,amount,invoices,amountCents,date,merchant,note,fieldsJson,restored,vm,expense,title,key,draftId)(this)
    }
    // Keep saves the full form as an EXPENSE draft under key; discard clears only this draft;
    // dismissing just hides the dialog.
    if(leaveConfirm.value)KeepOrDiscardDialog("离开费用编辑？","“保留并离开”会完整写入可恢复草稿；“放弃更改”只删除本次编辑草稿，不修改原有费用。",{vm.saveDraft(draftId,"EXPENSE",key,json().toString());back()},{vm.clearDraft(key,draftId);back()},{leaveConfirm.value=false})
}
/** The expense draft's values as the autosave (DraftSaveCoroutine) hands them on; the same keys as [buildExpenseJson]. */
fun draftValues(invoices:List<*>,amount:MutableState<String>,date:MutableState<String>,category:MutableState<String>,note:MutableState<String>,merchant:MutableState<String>,fieldsJson:MutableState<String>)=
    buildExpenseJson(invoices,category,merchant,amount,note,date,fieldsJson)

/**
 * Serialises the expense form under the keys the editor reads back. fromInvoiceIds keeps only
 * InvoiceEntity elements, and a null list yields an empty array.
 */
fun buildExpenseJson(invoices:List<*>?,category:MutableState<String>,merchant:MutableState<String>,amount:MutableState<String>,note:MutableState<String>,date:MutableState<String>,fieldsJson:MutableState<String>):JSONObject=JSONObject()
    .put("category",category.value).put("merchant",merchant.value).put("amount",amount.value).put("note",note.value).put("date",date.value).put("fieldsJson",fieldsJson.value)
    .put("fromInvoiceIds",JSONArray(invoices.orEmpty().filterIsInstance<InvoiceEntity>().map{it.invoiceId}))

/**
 * Like showSelector and showCheckField, this only forwards its arguments to FormFields.
 */
@Composable fun showTextField(label:String,value:String,onChange:(String)->Unit,hint:String="",readOnly:Boolean=false,maxLength:Int=0,singleLine:Boolean=false)=FormFields.labeledTextField(label,value,onChange,hint,readOnly,maxLength,singleLine)
/**
 * Renders a text button on a level-3 CardSurface; a false enabled value disables the button.
 */
@Composable fun showActionButton(title:String,enabled:Boolean,onClick:()->Unit)=CardSurface(level=3){TextButton(onClick=onClick,enabled=enabled){Text(title)}}
/**
 * Shows one invoice, with confirmation dialogs for removing it, unlinking it and verifying it
 * again.
 */
@Composable fun showInvoiceDetail(ui:AppUiState,vm:AssistantViewModel,id:String,go:(String)->Unit,back:()->Unit){
    val invoice=ui.invoices.firstOrNull{it.invoiceId==id}?:return RecordUnavailableMessage(back)
    // locked once a claim holding the linked expense has been submitted
    val locked=invoice.expenseId?.let{expenseId->ui.claimItems.filter{it.expenseId==expenseId}.any{link->ui.claims.any{it.claimId==link.claimId&&it.status in setOf("SUBMITTED","APPROVED","PAID")}}}?:false
    // Each flag is set from InvoiceDetailContent and shows one dialog below.
    val confirmRemove=remember{mutableStateOf(false)}
    val confirmUnlink=remember{mutableStateOf(false)}
    val confirmVerify=remember{mutableStateOf(false)}
    SectionCard("发票详情",invoiceTypeLabel(invoice.invoiceType),back){
        InvoiceDetailContent(ui,vm,invoice,go,id,confirmVerify,confirmRemove,confirmUnlink,locked)
    }
    // Each confirm clears its flag before calling the view model, so the dialog disappears on the
    // next recomposition.
    if(confirmRemove.value)ConfirmDialog(
        "移除这张发票？",
        "仅移除该费用中的发票记录，操作将写入审计。",
        "确认移除",
        onDismiss={confirmRemove.value=false},
        onConfirm={_,_->confirmRemove.value=false;vm.removeInvoice(invoice)}
    )
    if(confirmUnlink.value)ConfirmDialog(
        "解除票据关联？",
        "票据会回到未使用票池，费用记录保留。",
        "确认解除",
        onDismiss={confirmUnlink.value=false},
        onConfirm={_,_->confirmUnlink.value=false;vm.unlinkInvoice(invoice)}
    )
    if(confirmVerify.value)ConfirmDialog(
        "重新验真？",
        "将票面信息发送至企业配置的验真服务，可能计入企业接口额度。",
        "确认验真",
        onDismiss={confirmVerify.value=false},
        onConfirm={_,_->confirmVerify.value=false;vm.verifyInvoice(invoice)}
    )
}
/**
 * Edits an existing invoice or creates a new one, with its own draft kind INVOICE.
 */
@Composable fun invoiceEditor(ui:AppUiState,vm:AssistantViewModel,invoice:InvoiceEntity?,sessionKey:String,back:()->Unit){
    // A new invoice's key is "new-" plus sessionKey, for example "new-abc". All saveable fields
    // are keyed on it.
    val key=invoice?.invoiceId?:("new-"+sessionKey)
    if(!ui.editSessionsLoaded){SectionCard("正在恢复编辑内容"){};return}
    val restored=ui.editSessions.firstOrNull{it.kind=="INVOICE"&&it.targetKey==key}
    val draftId=rememberSaveable(key){restored?.writerToken?:UUID.randomUUID().toString()}
    val savedFields=remember(restored?.id){runCatching{JSONObject(restored?.fieldsJson?:"{}")}.getOrElse{JSONObject()}}
    // Defaults for a new invoice are empty text, except type "UNSPECIFIED" and tax "0".
    val number=rememberSaveable(key){mutableStateOf(savedFields.optString("number",invoice?.invoiceNumber?:""))}; val code=rememberSaveable(key){mutableStateOf(savedFields.optString("code",invoice?.invoiceCode?:""))}; val type=rememberSaveable(key){mutableStateOf(savedFields.optString("type",invoice?.invoiceType?:"UNSPECIFIED"))}; val typeCode=rememberSaveable(key){mutableStateOf(savedFields.optString("typeCode",invoice?.invoiceTypeCode?:""))}
    // A zero amount shows as empty, while an existing invoice's tax is always rendered, so zero
    // tax appears as "0.00".
    val amount=rememberSaveable(key){mutableStateOf(savedFields.optString("amount",invoice?.takeIf{it.amountCents>0}?.let{BigDecimal.valueOf(it.amountCents,2).toPlainString()}?:""))}; val tax=rememberSaveable(key){mutableStateOf(savedFields.optString("tax",invoice?.let{BigDecimal.valueOf(it.taxCents,2).toPlainString()}?:"0"))}; val date=rememberSaveable(key){mutableStateOf(savedFields.optString("date",invoice?.invoiceDate?:""))}; val seller=rememberSaveable(key){mutableStateOf(savedFields.optString("seller",invoice?.seller?:""))}
    val buyer=rememberSaveable(key){mutableStateOf(savedFields.optString("buyer",invoice?.buyer?:""))}; val buyerTax=rememberSaveable(key){mutableStateOf(savedFields.optString("buyerTax",invoice?.buyerTaxNo?:""))}; val check=rememberSaveable(key){mutableStateOf(savedFields.optString("check",invoice?.checkCode?:""))}; val fields=rememberSaveable(key){mutableStateOf(savedFields.optString("fieldsJson",invoice?.fieldsJson?:"{}"))}
    val saveConfirm=remember{mutableStateOf(false)}
    val leaveConfirm=remember{mutableStateOf(false)}
    fun json()=buildInvoiceJson(number,code,type,typeCode,amount,tax,date,seller,buyer,buyerTax,check,fields)
    // These repeat the field defaults so that an untouched existing invoice compares equal in the
    // dirty check.
    val amountText=invoice?.takeIf{it.amountCents>0}?.let{BigDecimal.valueOf(it.amountCents,2).toPlainString()}?:""
    val taxText=invoice?.let{BigDecimal.valueOf(it.taxCents,2).toPlainString()}?:"0"
    // a new invoice is dirty once any field leaves its empty default
    val dirty=fields.value!=(invoice?.fieldsJson?:"{}")||
        (invoice==null&&(number.value.isNotBlank()||code.value.isNotBlank()||type.value!="UNSPECIFIED"||typeCode.value.isNotBlank()||amount.value.isNotBlank()||tax.value!="0"||date.value.isNotBlank()||seller.value.isNotBlank()||buyer.value.isNotBlank()||buyerTax.value.isNotBlank()||check.value.isNotBlank()))||
        (invoice!=null&&(number.value!=invoice.invoiceNumber||code.value!=invoice.invoiceCode||type.value!=invoice.invoiceType||typeCode.value!=invoice.invoiceTypeCode||amount.value!=amountText||tax.value!=taxText||date.value!=invoice.invoiceDate||seller.value!=invoice.seller||buyer.value!=invoice.buyer||buyerTax.value!=invoice.buyerTaxNo||check.value!=invoice.checkCode))
    // Autosave pauses while the leave dialog is open, so it cannot overwrite the choice made
    // there.
    LaunchedEffect(fields.value,number.value,code.value,type.value,typeCode.value,amount.value,tax.value,date.value,seller.value,buyer.value,buyerTax.value,check.value,ui.autosaveEnabled,leaveConfirm.value){
        if(!leaveConfirm.value&&ui.autosaveEnabled)vm.saveDraft(draftId,"INVOICE",key,json().toString())
    }
    BackHandler{if(dirty)leaveConfirm.value=true else{vm.clearDraft(key,draftId);back()}}
    // Invoices whose source label is not the manual-entry label get the review title.
    val title=if(invoice!=null&&sourceLabel(invoice.source)!="手工录入")"核对识别结果" else "填写发票"
    SectionCard(title,"每张发票独立保存，核对后才会进入费用",{if(dirty)leaveConfirm.value=true else{vm.clearDraft(key,draftId);back()}}){
        InvoiceEditorContent(invoice,ui,number,code,date,amount,tax,type,seller,buyer,buyerTax,typeCode,check,fields,vm,restored,saveConfirm)
    }
    // Blank number or buyer shows as a placeholder; the amount is shown exactly as typed.
    if(saveConfirm.value){
        val numberText=if(number.value.isBlank())"未填写" else number.value
        val buyerText=if(!buyer.value.isBlank())buyer.value else "未填写"
        val summary="票号："+numberText+"\n金额："+amount.value+" 元\n购买方："+buyerText
        ConfirmDialog(
            "保存这张发票？",
            summary,
            "确认保存",
            onDismiss={saveConfirm.value=false},
            onConfirm={_,_->InvoiceSaveAction2(saveConfirm,invoice,sessionKey,vm,restored,key,draftId,amount,tax,number,date,seller,code,buyer,typeCode,type,buyerTax,check,fields)("","")}
        )
    }
    // Keep saves the form as an INVOICE draft; discard clears it; both then leave. Dismissing just
    // hides the dialog.
    if(leaveConfirm.value)KeepOrDiscardDialog("离开发票编辑？","保留可稍后继续核对；放弃只丢弃本次未保存更改，原发票和原件不受影响。",{vm.saveDraft(draftId,"INVOICE",key,json().toString());back()},{vm.clearDraft(key,draftId);back()},{leaveConfirm.value=false})
}
/**
 * The parameters are positional. In order they are number, code, type, typeCode, amount, tax,
 * date, seller, buyer, buyerTax, check and fieldsJson. They must match the order in
 * invoiceEditor's json() and the keys read back through savedFields.
 */
fun buildInvoiceJson(draftValue1:MutableState<String>,draftValue2:MutableState<String>,draftValue3:MutableState<String>,draftValue4:MutableState<String>,draftValue5:MutableState<String>,draftValue6:MutableState<String>,draftValue7:MutableState<String>,draftValue8:MutableState<String>,draftValue9:MutableState<String>,draftValue10:MutableState<String>,draftValue11:MutableState<String>,draftValue12:MutableState<String>):JSONObject=JSONObject()
    .put("number",draftValue1.value).put("code",draftValue2.value).put("type",draftValue3.value).put("typeCode",draftValue4.value).put("amount", draftValue5.value)
    .put("tax",draftValue6.value).put("date",draftValue7.value).put("seller",draftValue8.value).put("buyer",draftValue9.value).put("buyerTax",draftValue10.value)
    .put("check",draftValue11.value).put("fieldsJson",draftValue12.value)
