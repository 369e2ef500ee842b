/*
 * Builds the sign-in and registration screen and the small composables it is made of. LoginScreen
 * first checks the connection phase: while it is RESTORING it shows only a badge, a spinner and
 * two messages, and it returns before any form state exists. In every other phase it keeps the
 * form values in composition state and uses two chips to switch between the sign-in and register
 * layouts. The submit button hands those values, together with the SyncController, to signIn or
 * register on the view model from viewModel(). A dimming overlay with a spinner appears while
 * ui.busy or the view model's loading flag is set, and the helper composables share the brand
 * colors and the field colors from buildTextStyle.
 */
package app.expense.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.expense.motion.rememberReduceMotion
import app.expense.sync.AppUiState
import app.expense.sync.phase
import app.expense.sync.ConnectionState
import app.expense.sync.SyncController

const val DefaultIndex = 0
/**
 * BrandColorStart fills the selected chip, the badge, the focused field border and leading icon,
 * and the decorative canvas; BrandColorEnd is used only as the first stop of the enabled submit
 * button's gradient.
 */
val BrandColorStart = Color(0xFF1D5BF0)
val BrandColorEnd = Color(0xFF3D7CFF)

/**
 * Pill-shaped selectable chip; reports [title] through [onClick] when tapped.
 */
@Composable
fun ActionButton(
    title: String,
    subtitle: String,
    enabled: Boolean,
    onClick: (String) -> Unit,
    modifier: Modifier,
    isPrimary: Boolean,
) {
    // Here enabled only chooses the look: a filled brand pill or a transparent one. Surface is
    // given no enabled flag, so it stays clickable either way, and tapping the chip that is
    // already selected still calls onClick with its title. The 999dp radius is clamped to half the
    // chip's height, which gives fully rounded ends.
    Surface(
        onClick = { onClick(title) },
        modifier = modifier,
        shape = RoundedCornerShape(999.dp),
        color = if (enabled) BrandColorStart else Color.Transparent,
        contentColor = if (enabled) Color.White else MaterialTheme.colorScheme.onSurfaceVariant,
        shadowElevation = if (enabled) 2.dp else 0.dp,
    ) {
        // The chip shows subtitle, while title is only the value passed back through onClick.
        // isPrimary changes the horizontal padding: true gives 16dp and false gives 12dp.
        Text(
            text = subtitle,
            modifier = Modifier.padding(horizontal = if (isPrimary) 16.dp else 12.dp, vertical = 8.dp),
            fontWeight = if (enabled) FontWeight.SemiBold else FontWeight.Medium,
        )
    }
}

/**
 * Button whose corner radius shrinks when the system font scale is large.
 */
@Composable
fun ScaledButton(
    title: String,
    onClick: (String) -> Unit,
) {
    // Expanded text needs a fontScale strictly above 1.3: a scale of 1.5 gives true, and exactly
    // 1.3 keeps the normal single-line layout.
    val isExpandedText = LocalDensity.current.fontScale > 1.3f

    // When expanded text may wrap to two lines, the radius drops from a full pill to 24dp, so the
    // taller box keeps straight sides and does not become a capsule.
    Surface(
        shape = RoundedCornerShape(if (isExpandedText) 24.dp else 999.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f),
    ) {
        TextButton(onClick = { onClick(title) }) {
            Text(text = title, maxLines = if (isExpandedText) 2 else 1)
        }
    }
}

/**
 * Brand badge shown in the header and while the session is being restored.
 */
@Composable
fun LoadingIndicator() {
    // A fixed 64dp square with 18dp corners. The lock icon has a null content description, so
    // accessibility services skip the image.
    Surface(
        shape = RoundedCornerShape(18.dp),
        color = BrandColorStart,
        shadowElevation = 6.dp,
    ) {
        Box(modifier = Modifier.size(64.dp), contentAlignment = Alignment.Center) {
            Icon(Icons.Default.Lock, contentDescription = null, tint = Color.White)
        }
    }
}

/**
 * Full-size decorative canvas drawn in the brand color.
 */
@Composable
fun FillBox() {
    // Drawing is delegated to DecorationCircleDrawer, which receives the brand color's packed
    // ULong value converted to a Long. LoginScreen places FillBox first in its outer Box, so the
    // canvas is painted beneath the form.
    Canvas(modifier = Modifier.fillMaxSize(), onDraw = DecorationCircleDrawer(BrandColorStart.value.toLong()))
}

/**
 * Main login screen. Shows a restoring placeholder while the previous session is restored.
 */
@Composable
fun LoginScreen(
    ui: AppUiState,
    sync: SyncController?,
    themeMode: ThemeMode,
    onThemeModeChange: (ThemeMode) -> Unit,
) {
    // The restoring branch returns early, before viewModel() and the remembered form state are
    // reached. No view model is requested during this phase, and the form state is created fresh
    // once the phase changes.
    if (ui.phase == ConnectionState.RESTORING) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colorScheme.background,
                            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.42f),
                        )
                    )
                )
                .statusBarsPadding()
                .navigationBarsPadding(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(18.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LoadingIndicator()
                Text(
                    text = "\u6b63\u5728\u5b89\u5168\u6062\u590d\u767b\u5f55",
                    style = MaterialTheme.typography.titleLarge,
                )
                CircularProgressIndicator(modifier = Modifier.size(26.dp), strokeWidth = 2.dp)
                Text(
                    text = "\u6b63\u5728\u6838\u5bf9\u4f01\u4e1a\u8eab\u4efd\u4e0e\u6570\u636e\u7a7a\u95f4",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        return
    }

    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so it survives
    // recomposition and configuration changes. Its uiState is collected as Compose State, so a
    // change in loading recomposes this screen.
    val vm: AuthViewModel = viewModel()
    val state = vm.uiState.collectAsState()
    // rememberSaveable values survive configuration changes and process recreation. Switching
    // between sign-in and register does not clear them, so values typed into register-only fields
    // are still there, and still sent, when the user switches back to register.
    val isRegister = rememberSaveable { mutableStateOf(false) }
    val companyCode = rememberSaveable { mutableStateOf("") }
    val account = rememberSaveable { mutableStateOf("") }
    val displayName = rememberSaveable { mutableStateOf("") }
    // Passwords are kept out of the saved instance state.
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val inviteCode = rememberSaveable { mutableStateOf("") }
    val phone = rememberSaveable { mutableStateOf("") }
    // showAdvanced controls the panel that shows the raw phase name; tapping the header badge
    // flips it.
    val showAdvanced = rememberSaveable { mutableStateOf(false) }
    val tapCount = remember { mutableStateOf(0) }
    val interactionSource = remember { MutableInteractionSource() }
    // The scale starts at 0.92 and the first LaunchedEffect animates it to 1. Because the
    // Animatable is remembered, the intro runs once per entry into composition, not on every
    // recomposition.
    val scale = remember { Animatable(0.92f) }
    val reduceMotion = rememberReduceMotion()
    // With reduce motion on, every duration becomes 0, so each animation jumps straight to its end
    // state. Otherwise the intro takes 420ms, for example the badge growing from 0.92 to 1.
    val introDuration = if (reduceMotion) 0 else 420
    val visible = remember { mutableStateOf(false) }

    // Keyed on Unit, this effect runs once when the screen enters composition. visible starts
    // false and is set to true here, which is what makes AnimatedVisibility play its enter
    // transition instead of appearing already shown.
    LaunchedEffect(Unit) {
        visible.value = true
        scale.animateTo(1f, tween(durationMillis = introDuration))
    }
    // When the screen leaves composition, for example when the phase goes back to RESTORING and
    // the early return skips this state, both password strings held by these state objects are
    // blanked.
    DisposableEffect(Unit) {
        onDispose {
            password.value = ""
            confirmPassword.value = ""
        }
    }

    // The background is primaryContainer at 58% alpha at the top, fades to the plain background
    // color by 34% of the height, then stays flat to the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    0f to MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.58f),
                    0.34f to MaterialTheme.colorScheme.background,
                    1f to MaterialTheme.colorScheme.background,
                )
            ),
        contentAlignment = Alignment.TopCenter,
    ) {
        FillBox()
        // imePadding shrinks this column while the keyboard is shown. The inner column takes
        // weight 1 and is the only part that scrolls, while the footer text stays pinned below it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .statusBarsPadding()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(start = 22.dp, top = 4.dp, end = 22.dp, bottom = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(12.dp))
                // The slide offset is it / 8 of the badge's height: for the 64dp badge the intro
                // starts 8dp below its final place, while fading in over the same duration.
                androidx.compose.animation.AnimatedVisibility(
                    visible = visible.value,
                    enter = fadeIn(tween(introDuration)) +
                        slideInVertically(tween(introDuration)) { it / 8 },
                ) {
                    Box(
                        modifier = Modifier
                            .graphicsLayer {
                                // The scale is read inside the graphicsLayer block, so each
                                // animation frame updates only the layer and does not recompose
                                // the badge.
                                scaleX = scale.value
                                scaleY = scale.value
                            }
                            .clickable(interactionSource = interactionSource, indication = null) {
                                tapCount.value += 1
                                // Each tap on the badge flips the advanced panel on or off.
                                // indication is null, so no ripple is drawn on the badge.
                                showAdvanced.value = !showAdvanced.value
                            },
                    ) {
                        LoadingIndicator()
                    }
                }
                Spacer(Modifier.height(22.dp))
                // The card is capped at 480dp wide and fills the full width on narrower screens.
                Surface(
                    modifier = Modifier.widthIn(max = 480.dp).fillMaxWidth(),
                    shape = RoundedCornerShape(26.dp),
                    color = MaterialTheme.colorScheme.surface,
                    tonalElevation = 1.dp,
                    shadowElevation = 12.dp,
                ) {
                    Column(
                        modifier = Modifier.padding(22.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Both chips share the same lambda, which sets isRegister to whether the
                        // reported title equals "register". Tapping the login chip sets false and
                        // tapping the register chip sets true, whatever the current mode is.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // isPrimary is tied to reduce motion: with reduce motion on, both
                            // chips get 12dp of horizontal padding instead of 16dp.
                            ActionButton(
                                title = "login",
                                subtitle = "Sign in",
                                enabled = !isRegister.value,
                                onClick = { isRegister.value = it == "register" },
                                modifier = Modifier.weight(1f),
                                isPrimary = !reduceMotion,
                            )
                            ActionButton(
                                title = "register",
                                subtitle = "Register",
                                enabled = isRegister.value,
                                onClick = { isRegister.value = it == "register" },
                                modifier = Modifier.weight(1f),
                                isPrimary = !reduceMotion,
                            )
                        }
                        // Company code and account appear in both modes. The register-only fields
                        // are inserted after them and before the password.
                        InputField(
                            placeholder = "Company code",
                            value = companyCode.value,
                            onValueChange = { companyCode.value = it },
                            leadingIcon = Icons.Default.Home,
                            keyboardType = KeyboardType.Ascii,
                        )
                        InputField(
                            placeholder = "Account",
                            value = account.value,
                            onValueChange = { account.value = it },
                            leadingIcon = Icons.Default.Person,
                            keyboardType = KeyboardType.Text,
                        )
                        // In sign-in mode these three fields leave composition, but their saveable
                        // values persist and reappear when register mode is chosen again.
                        if (isRegister.value) {
                            InputField(
                                placeholder = "Name",
                                value = displayName.value,
                                onValueChange = { displayName.value = it },
                                leadingIcon = Icons.Default.Face,
                                keyboardType = KeyboardType.Text,
                            )
                            InputField(
                                placeholder = "Phone",
                                value = phone.value,
                                onValueChange = { phone.value = it },
                                leadingIcon = Icons.Default.Phone,
                                keyboardType = KeyboardType.Phone,
                            )
                            InputField(
                                placeholder = "Invite code",
                                value = inviteCode.value,
                                onValueChange = { inviteCode.value = it },
                                leadingIcon = Icons.Default.Star,
                                keyboardType = KeyboardType.Ascii,
                            )
                        }
                        // The password field's onDone keeps its empty default, so the keyboard's
                        // done action does not submit; only the button below does.
                        SettingsItem(
                            placeholder = "Password",
                            value = password.value,
                            onValueChange = { password.value = it },
                        )
                        if (isRegister.value) {
                            SettingsItem(
                                placeholder = "Confirm password",
                                value = confirmPassword.value,
                                onValueChange = { confirmPassword.value = it },
                            )
                        }
                        // The button is disabled while either ui.busy or the view model's loading
                        // flag is true, so a second submit cannot start during a request. The same
                        // condition shows the overlay further down.
                        ToggleItem(
                            label = if (isRegister.value) "Register" else "Sign in",
                            enabled = !ui.busy && !state.value.loading,
                            onClick = {
                                if (isRegister.value) {
                                    // Register receives sync followed by seven form values, in
                                    // this order: company code, account, password, confirmation,
                                    // display name, phone and invite code. The values are passed
                                    // exactly as typed, with no trimming or comparison here.
                                    vm.register(
                                        sync,
                                        companyCode.value,
                                        account.value,
                                        password.value,
                                        confirmPassword.value,
                                        displayName.value,
                                        phone.value,
                                        inviteCode.value,
                                    )
                                } else {
                                    // Sign-in sends only the company code, account and password;
                                    // the register-only values stay in state and are not passed.
                                    vm.signIn(sync, companyCode.value, account.value, password.value)
                                }
                            },
                        )
                    }
                }
                // The panel shows ui.phase.name, the enum constant's name. It enters in 260ms,
                // sliding up from a quarter of its height, and exits with a 160ms fade; both
                // durations are 0 with reduce motion.
                androidx.compose.animation.AnimatedVisibility(
                    visible = showAdvanced.value,
                    enter = fadeIn(tween(if (reduceMotion) 0 else 260)) +
                        slideInVertically(tween(if (reduceMotion) 0 else 260)) { it / 4 },
                    exit = fadeOut(tween(if (reduceMotion) 0 else 160)),
                ) {
                    Column(modifier = Modifier.padding(top = 16.dp).widthIn(max = 480.dp).fillMaxWidth()) {
                        Text(
                            text = ui.phase.name,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
            // The footer sits outside the scrolling column, so it stays at the bottom of the safe
            // area however long the form grows.
            Text(
                text = "\u5f00\u53d1\u8005@example",
                modifier = Modifier.padding(top = 6.dp, bottom = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // A CycleSelector is built from the current mode and the callback and invoked at once on
        // each tap. The icon's content description is the current mode's enum name.
        IconButton(
            onClick = { CycleSelector(themeMode, onThemeModeChange).invoke() },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(10.dp),
        ) {
            Icon(Icons.Default.Settings, contentDescription = themeMode.name)
        }
        // The overlay is the last child of the Box, so it is drawn above the form, the canvas and
        // the theme button. A Surface centers the spinner on a 16% scrim.
        if (ui.busy || state.value.loading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.16f), RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                Surface(shape = RoundedCornerShape(18.dp), tonalElevation = 6.dp) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(20.dp).size(28.dp),
                        strokeWidth = 2.dp,
                    )
                }
            }
        }
    }
}

/**
 * A single-line outlined field whose placeholder text is also set as its contentDescription. The
 * leading icon has none, and ImeAction.Next is requested with no keyboard actions of its own.
 */
@Composable
fun InputField(
    placeholder: String,
    value: String,
    onValueChange: (String) -> Unit,
    leadingIcon: ImageVector,
    keyboardType: KeyboardType,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .semantics { contentDescription = placeholder },
        textStyle = MaterialTheme.typography.bodyLarge,
        placeholder = { Text(placeholder) },
        leadingIcon = { Icon(imageVector = leadingIcon, contentDescription = null) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next),
        singleLine = true,
        shape = RoundedCornerShape(14.dp),
        colors = buildTextStyle(),
    )
}

/**
 * Full-width gradient button; clickable only while [enabled].
 */
@Composable
fun ToggleItem(
    label: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The 999dp radius is clamped to half the height, which gives semicircular ends at the 56dp
    // minimum height.
    val shape = RoundedCornerShape(999.dp)
    // When disabled, the gradient uses the same surfaceVariant color at both stops. This gives a
    // flat fill while background still receives a Brush in both cases.
    val brush = if (enabled) {
        Brush.horizontalGradient(listOf(BrandColorEnd, BrandColorStart))
    } else {
        Brush.horizontalGradient(
            listOf(
                MaterialTheme.colorScheme.surfaceVariant,
                MaterialTheme.colorScheme.surfaceVariant,
            )
        )
    }
    // clip comes before background, so the gradient is cut to the pill shape. clickable(enabled)
    // turns off both clicks and the ripple while disabled, and Role.Button lets accessibility
    // services announce the box as a button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clip(shape)
            .background(brush)
            .clickable(enabled = enabled, onClick = onClick)
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = if (enabled) Color.White else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.88f),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/**
 * Password field with a visibility toggle; [onDone] runs on the keyboard's done action.
 */
@Composable
fun SettingsItem(
    placeholder: String,
    value: String,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit = {},
) {
    // Each field instance has its own visibility flag, saved across configuration changes, so the
    // password and confirmation fields toggle separately. Both start masked.
    val passwordVisible = rememberSaveable { mutableStateOf(false) }
    // The trailing icon button flips passwordVisible. When it is true, VisualTransformation.None
    // shows the text; otherwise PasswordVisualTransformation masks every character while the
    // stored value stays unchanged.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .semantics { contentDescription = placeholder },
        textStyle = MaterialTheme.typography.bodyLarge,
        placeholder = { Text(placeholder) },
        leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
        trailingIcon = {
            IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                Icon(Icons.Default.Info, contentDescription = null)
            }
        },
        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true,
        shape = RoundedCornerShape(14.dp),
        colors = buildTextStyle(),
    )
}

/**
 * Outlined text field colors in the brand palette.
 */
@Composable
fun buildTextStyle(): TextFieldColors =
    OutlinedTextFieldDefaults.colors(
        focusedContainerColor = MaterialTheme.colorScheme.surface,
        unfocusedContainerColor = MaterialTheme.colorScheme.surface,
        focusedBorderColor = BrandColorStart,
        unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant,
        focusedLeadingIconColor = BrandColorStart,
        unfocusedLeadingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
        focusedTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
        unfocusedTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
    )
