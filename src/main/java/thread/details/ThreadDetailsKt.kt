/*
 * Builds the Compose screens for creating and editing a thread: a cover image sits behind a
 * scrolling column with the title, description, privacy and notification settings, plus a confirm
 * button, an optional tooltip and a toolbar that fades in after scrolling. Both screens read every
 * value from their view model on each recomposition and send every change back through view-model
 * method references, so the view model holds the form state. The settings block writes its root
 * position into a remembered Offset state, and the screen uses that value to place the tooltip.
 * The JVM file name and the public wrappers at the end give Java callers stable entry points.
 */
@file:JvmName("ThreadDetailsKt")

package thread.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.sp
import app.dialog.FriendSheetRequest
import app.dialog.SheetType
import app.screen.ScreenComponent
import coil.compose.AsyncImage
import coil.request.ImageRequest
import components.BackPressHandler
import components.ConfirmationDialog
import components.coverHeight
import app.resources.ResourceIds
import app.resources.StringResources
import telvirix.hello.core.model.thread.ThreadPreferencesModel
import telvirix.hello.core.ui.navigation.AppRouter
import textfield.SimpleBasicTextField
import textfield.SimpleTextField
import thread.ThreadEditViewModel
import notifications2.NotificationSettings
import notifications2.PrivacySettings
import ui.theme.ThemeColors
import ui.theme.ThemeProvider
import ui.theme.accent
import ui.theme.textDisabled

/**
 * Draws the top-left back arrow as a 44dp touch target below the status bar. It also registers the
 * same callback for the system back action, so a back press and a tap on the icon do the same
 * thing.
 */
@Composable
private fun showBackButton(onClick: () -> Unit) {
    // This registration lives inside the button's composition, so system back is routed to onClick
    // only while this button is on screen.
    BackPressHandler(onBack = onClick)
    IconButton(
        onClick = onClick,
        modifier = Modifier.statusBarsPadding().padding(start = 8.dp, top = 6.dp).size(44.dp),
    ) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
        )
    }
}

/**
 * Shows the confirmation dialog only while showDialog is true. Dismiss clears the flag here, but
 * confirm only calls onConfirm, so onConfirm must close the dialog itself if it should close. The
 * title string takes coverUrl as its format argument, and the create screen passes the thread
 * title there.
 */
@Composable
private fun showCoverDialog(showDialog: MutableState<Boolean>, coverUrl: String, onConfirm: () -> Unit) {
    if (showDialog.value) {
        ConfirmationDialog(
            { onConfirm() },
            { showDialog.value = false },
            title = stringResource(id = StringResources.coverDialogTitle, coverUrl),
            confirmText = stringResource(id = StringResources.coverDialogConfirm),
            dismissText = stringResource(id = StringResources.coverDialogDismiss)
        )
    }
}

/**
 * Draws the square placeholder first and, when image is non-null, an AsyncImage of the same size
 * on top of it. Both are cropped to a 1:1 box anchored at the top centre, so the loaded image
 * covers the placeholder exactly. The value is handed to Coil's data() unchanged.
 */
@Composable
private fun showCoverImage(image: Any?) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Placeholder stays underneath while the actual cover loads
        Image(
            painter = painterResource(ResourceIds.threadCoverPlaceholder),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )
        if (image != null) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(image).crossfade(true).build(),
                contentDescription = null,
                modifier = Modifier.aspectRatio(1f).fillMaxWidth().align(Alignment.TopCenter),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Create flow: the cover sits at the back, then the scrolling form with a 110dp spacer so its last
 * row can scroll clear of the bottom-centre create button. The back button, dialog, tooltip and
 * toolbar are drawn later in the same Box, so they stack above the form. The form passes
 * isAnonymous = true, which selects the create placeholder, and it passes a constant muted =
 * false.
 */
@Composable
private fun showThreadCreateScreen(viewModel: ThreadComposeViewModel, scrollState: ScrollState) {
    val tooltipPosition = remember { mutableStateOf(Offset.Zero) }
    Surface(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize()) {
            showCoverImage(viewModel.getMediaFile())
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).navigationBarsPadding().imePadding()
                ) {
                    showThreadDetailsContent(
                        selectedState = tooltipPosition,
                        isAnonymous = true,
                        title = viewModel.getTitle(),
                        body = viewModel.getDetails(),
                        pinned = viewModel.isPinned(),
                        muted = false,
                        locked = viewModel.isLocked(),
                        preferences = viewModel.getPreferences(),
                        onMediaClick = viewModel::onMediaClick,
                        onTitleChange = viewModel::onTitleChange,
                        onDescriptionChange = viewModel::onDescriptionChange,
                        onPinChange = viewModel::onPinChange,
                        onMuteChange = viewModel::onMuteChange,
                        onPreferencesChange = viewModel::onPreferencesChange
                    )
                    Spacer(modifier = Modifier.height(110.dp))
                }
                // On this screen the back arrow and system back open the thread bottom sheet and
                // make no view-model call.
                showBackButton(onClick = { openBottomSheet() })
            }
            // Blank text after trimming counts as empty, so a title of "   " with any details
            // keeps the create button disabled. Both fields must contain a non-space character.
            val enabled = viewModel.getTitle().trim().isNotEmpty() && viewModel.getDetails().trim().isNotEmpty()
            // A pinned thread uses the primary colour, and the same colour tints the button's
            // shadow while it is enabled.
            val buttonColor = if (viewModel.isPinned()) {
                MaterialTheme.colors.primary
            } else {
                MaterialTheme.colors.secondary
            }
            // The shadow falls back to the default shadow colour while the button is disabled, so
            // a disabled button gets no coloured glow.
            Button(
                onClick = viewModel::create,
                modifier = Modifier
                    .imePadding()
                    .padding(bottom = 40.dp)
                    .width(248.dp)
                    .height(56.dp)
                    .align(Alignment.BottomCenter)
                    .shadow(
                        elevation = 20.dp,
                        shape = MaterialTheme.shapes.small,
                        ambientColor = if (enabled) buttonColor else DefaultShadowColor,
                        spotColor = if (enabled) buttonColor else DefaultShadowColor
                    ),
                enabled = enabled,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = buttonColor,
                    disabledBackgroundColor = ThemeColors.disabledBackground(ThemeProvider.colors),
                    disabledContentColor = ThemeProvider.colors.textDisabled
                )
            ) {
                Icon(imageVector = Icons.Filled.Check, contentDescription = null)
            }
            // The thread title is passed as the dialog's text argument, and confirming calls
            // confirmCover on the view model.
            showCoverDialog(viewModel.getCoverDialogState(), viewModel.getTitle(), viewModel::confirmCover)
            // The tooltip is only placed once the settings block has been laid out
            if (tooltipPosition.value != Offset.Zero) {
                // The view model decides visibility, and the layout callback decides position.
                // round() turns the float pixel Offset into an IntOffset, for example (12.4,
                // 300.6) becomes (12, 301).
                AnimatedVisibility(
                    visible = viewModel.isTooltipVisible(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The tooltip's top-left corner is placed at the settings block's top-left
                    // corner in root coordinates.
                    showThreadDetailsTooltip(Modifier.offset { tooltipPosition.value.round() })
                }
            }
            // The toolbar appears once the content has scrolled past the cover
            val scrolled = with(LocalDensity.current) { scrollState.value.toDp() }
            // pinned = false keeps the toolbar's check button invisible and inert on the create
            // screen.
            showToolbar(title = viewModel.getTitle(), showBack = scrolled > coverHeight(), pinned = false)
        }
    }
}

/**
 * Each edit replaces every non-overlapping "\n\n" with "\n" and then keeps at most 200 characters.
 * For example, "a\n\n\nb" becomes "a\n\nb", because one pass removes only one newline from each
 * pair, so a later edit is needed to collapse the text further. The placeholder text differs for
 * create and edit and takes the title as its format argument.
 */
@Composable
private fun showThreadDescriptionField(hint: String, description: String, isPost: Boolean, onChange: (String) -> Unit) {
    SimpleBasicTextField(
        value = description,
        onValueChange = { onChange(it.replace("\n\n", "\n").take(200)) },
        modifier = Modifier.padding(horizontal = 16.dp),
        textStyle = TextStyle(fontSize = 16.sp),
        placeholder = {
            Text(
                text = stringResource(
                    if (isPost) StringResources.descriptionPlaceholderCreate else StringResources.descriptionPlaceholderEdit,
                    hint
                ),
                fontSize = 16.sp
            )
        },
        keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Sentences),
    )
}

/**
 * Stateless body shared by both screens: every value arrives as a parameter and every change
 * leaves through a callback. When selectedState is non-null, it receives the settings block's
 * position on each layout pass.
 */
@Composable
private fun showThreadDetailsContent(
    modifier: Modifier = Modifier,
    selectedState: MutableState<Offset>? = null,
    isAnonymous: Boolean,
    title: String,
    body: String,
    pinned: Boolean,
    muted: Boolean,
    locked: Boolean,
    preferences: ThreadPreferencesModel,
    onMediaClick: () -> Unit,
    onTitleChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onPinChange: (Boolean) -> Unit,
    onMuteChange: (Boolean) -> Unit,
    onPreferencesChange: (ThreadPreferencesModel) -> Unit
) {
    Column(modifier = modifier) {
        // Lets the content overlap the bottom of the cover image
        Spacer(modifier = Modifier.height(coverHeight() - 48.dp))
        // background and clickable come before padding(8.dp), so the semi-transparent pill and the
        // tap area both include that inner 8dp. The outer end padding of 12dp stays outside the
        // tap area.
        Text(
            text = stringResource(id = StringResources.changeCover),
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 12.dp)
                .background(MaterialTheme.colors.background.copy(alpha = 0.5f), MaterialTheme.shapes.small)
                .clickable { onMediaClick() }
                .padding(8.dp),
            color = MaterialTheme.colors.onBackground,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The surface-coloured card with large rounded corners starts below the cover label and
        // holds the title row, description and settings.
        Column(modifier = Modifier.background(MaterialTheme.colors.surface, MaterialTheme.shapes.large)) {
            Row(
                modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The public icon shows whenever the thread is not pinned, and the private icon
                // shows when it is.
                showThreadPrivacyTypeIcon(isPublic = !pinned)
                showThreadTitleField(title = title, onChange = onTitleChange)
            }
            // The title doubles as the description placeholder's format argument, and isAnonymous
            // selects which placeholder text is shown.
            showThreadDescriptionField(hint = title, description = body, isPost = isAnonymous, onChange = onDescriptionChange)
            Column(
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        selectedState?.value = coordinates.positionInRoot()
                    }
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            ) {
                // A pin toggle is dropped while muted is true, so the pinned state cannot change
                // through this control until the thread is unmuted. Mute changes pass straight
                // through.
                PrivacySettings(
                    Modifier.fillMaxWidth(),
                    pinned,
                    muted,
                    locked,
                    { if (!muted) onPinChange(it) },
                    onMuteChange
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Receives the negated locked flag as its third argument, together with the
                // preferences and their change callback.
                NotificationSettings(
                    Modifier.fillMaxWidth(),
                    preferences,
                    !locked,
                    onPreferencesChange
                )
            }
        }
    }
}

/**
 * Draws the tooltip artwork with no size or position of its own, so the caller's modifier places
 * it.
 */
@Composable
internal fun showThreadDetailsTooltip(modifier: Modifier) {
    Image(
        painter = painterResource(ResourceIds.threadDetailsTooltip),
        contentDescription = null,
        modifier = modifier
    )
}

/**
 * Edit flow: the same layout as create, plus a delete button at the end of the scrolling form and
 * an update button in the top-right corner. Muted comes from the loaded thread's locked field, and
 * locked comes from isLocked(). The back action saves or shows the cover through
 * handleThreadClick, and the toolbar check also calls update.
 */
@Composable
private fun showThreadEditScreen(viewModel: ThreadEditViewModel, scrollState: ScrollState) {
    val tooltipPosition = remember { mutableStateOf(Offset.Zero) }
    Surface(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Update needs a non-blank title, non-blank details and canLock() returning true. If
            // any one of them fails, both the corner check and the toolbar check are disabled.
            val enabled = viewModel.getTitle().trim().isNotEmpty() && viewModel.getDetails().trim().isNotEmpty() && viewModel.canLock()
            showCoverImage(viewModel.getMediaFile())
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).navigationBarsPadding().imePadding()
                ) {
                    showThreadDetailsContent(
                        selectedState = tooltipPosition,
                        isAnonymous = false,
                        title = viewModel.getTitle(),
                        body = viewModel.getDetails(),
                        pinned = viewModel.isPinned(),
                        muted = viewModel.getThread().locked,
                        locked = viewModel.isLocked(),
                        preferences = viewModel.getPreferences(),
                        onMediaClick = viewModel::onMediaClick,
                        onTitleChange = viewModel::onTitleChange,
                        onDescriptionChange = viewModel::onDescriptionChange,
                        onPinChange = viewModel::onPinChange,
                        onMuteChange = viewModel::onMuteChange,
                        onPreferencesChange = viewModel::onPreferencesChange
                    )
                    // The delete button has no elevation and uses the accent colour. The 56dp
                    // spacer after it gives the end of the form room above the bottom of the
                    // screen.
                    Button(
                        onClick = viewModel::delete,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 72.dp, top = 40.dp, end = 72.dp)
                            .height(50.dp),
                        elevation = null,
                        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeProvider.colors.accent)
                    ) {
                        Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
                    }
                    Spacer(modifier = Modifier.height(56.dp))
                }
                // This routes both the arrow and system back through the save-or-view-cover branch
                // below.
                showBackButton(onClick = { viewModel.handleThreadClick() })
                // The disabled background stays the surface colour, so only the icon dims when the
                // update is not allowed.
                Button(
                    onClick = viewModel::update,
                    modifier = Modifier
                        .statusBarsPadding()
                        .align(Alignment.TopEnd)
                        .padding(top = 6.dp, end = 8.dp)
                        .height(44.dp)
                        .shadow(elevation = 4.dp, shape = ThemeProvider.shapes.small),
                    enabled = enabled,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ThemeProvider.colors.surface,
                        disabledBackgroundColor = ThemeProvider.colors.surface,
                        disabledContentColor = ThemeColors.disabledContent(ThemeProvider.colors)
                    )
                ) {
                    Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                }
            }
            // The tooltip is only placed once the settings block has been laid out
            if (tooltipPosition.value != Offset.Zero) {
                AnimatedVisibility(
                    visible = viewModel.isTooltipVisible(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    showThreadDetailsTooltip(Modifier.offset { tooltipPosition.value.round() })
                }
            }
            // The toolbar appears once the content has scrolled past the cover
            val scrolled = with(LocalDensity.current) { scrollState.value.toDp() }
            // The toolbar's check is shown and active only while the same enabled condition holds,
            // and it calls update just like the corner button.
            showToolbar(
                title = viewModel.getTitle(),
                showBack = scrolled > coverHeight(),
                pinned = enabled,
                onBack = viewModel::update
            )
        }
    }
}

/**
 * Selects between the public and private thread icons by the flag alone.
 */
@Composable
private fun showThreadPrivacyTypeIcon(modifier: Modifier = Modifier, isPublic: Boolean) {
    Image(
        painter = painterResource(if (isPublic) ResourceIds.icThreadPublic else ResourceIds.icThreadPrivate),
        contentDescription = null,
        modifier = modifier,
    )
}

/**
 * Single-line bold title field. Each edit keeps only the first 20 characters, so pasting 25
 * characters stores the first 20. The Done action hides the soft keyboard if one is available and
 * then clears focus.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun showThreadTitleField(title: String, onChange: (String) -> Unit) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    SimpleTextField(
        value = title,
        onValueChange = { onChange(it.take(20)) },
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .padding(start = 4.dp),
        textStyle = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Bold),
        placeholder = {
            BasicText(
                text = stringResource(StringResources.threadTitlePlaceholder, title),
                modifier = Modifier.alpha(0.39f).padding(start = 4.dp),
                style = LocalTextStyle.current.copy(fontSize = 26.sp, fontWeight = FontWeight.Bold)
            )
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
            focusManager.clearFocus()
        }),
        singleLine = true,
    )
}

/**
 * Fading top bar shown while showBack is true. Its back icon always opens the thread bottom sheet,
 * whatever onBack is. The title is centred in the remaining width, and the check button takes
 * space even when hidden.
 */
@Composable
private fun showToolbar(
    modifier: Modifier = Modifier,
    title: String,
    showBack: Boolean,
    pinned: Boolean,
    onBack: () -> Unit = {}
) {
    AnimatedVisibility(visible = showBack, enter = fadeIn(), exit = fadeOut()) {
        Box(
            modifier = modifier
                .shadow(elevation = 4.dp)
                .background(Color.White)
                .statusBarsPadding()
                .padding(horizontal = 6.dp)
        ) {
            Row(
                modifier = Modifier.height(56.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = { openBottomSheet() }) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
                // Kept in the layout but invisible and inert while not enabled
                TextButton(
                    onClick = { if (pinned) onBack() },
                    modifier = Modifier.alpha(if (pinned) 1f else 0f)
                ) {
                    Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                }
            }
        }
    }
}

/**
 * With unsaved changes, back saves them; otherwise it shows the cover. The view model decides what
 * counts as a change.
 */
private fun ThreadEditViewModel.handleThreadClick() {
    if (this.hasChanges()) {
        this.save()
    } else {
        this.viewCover()
    }
}

/** The click handler in the call form its action classes use. */
@JvmName("handleThreadClickOf")
fun handleThreadClick(viewModel: ThreadEditViewModel) = viewModel.handleThreadClick()

/**
 * Asks the app router to open a modal bottom sheet whose content is the thread sheet component. It
 * is reached from the create screen's back arrow and from the toolbar's back icon.
 */
fun openBottomSheet() {
    AppRouter.openModalBottomSheet(
        FriendSheetRequest.create(ScreenComponent.of(SheetType.Thread))
    )
}

/** The edit and create screens under the names the fragment's body (Java) calls. */
@Composable
fun threadEditScreen(viewModel: ThreadEditViewModel, scrollState: ScrollState) = showThreadEditScreen(viewModel, scrollState)

@Composable
fun threadCreateScreen(viewModel: ThreadComposeViewModel, scrollState: ScrollState) = showThreadCreateScreen(viewModel, scrollState)
