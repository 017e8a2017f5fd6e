/*
 * Collects a name for a new thread in a Compose sheet and passes the trimmed name on to the
 * thread-creation screen. ThreadNameScreen owns the text state and the focus requester.
 * ThreadNameField edits the text, and its keyboard Go action, like the Next button, calls the
 * screen's onDone. A back press or the close icon either asks for a discard confirmation or simply
 * goes back. ThreadNameFragment hosts the screen in a ComposeView inside MaterialTheme.
 */
@file:JvmName("ThreadNameKt")

package thread.details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di3.AppContainer
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.dialog.FriendSheetRequest
import textfield.SimpleTextField
import telvirix.hello.R
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
private fun ThreadNameField(
    modifier: Modifier,
    text: MutableState<String>,
    onDone: () -> Unit,
) {
    // take(20) also truncates pasted text, so a 25-character paste keeps only its first 20
    // characters. The text is start-aligned while empty, so the placeholder sits at the left, and
    // centered once anything is typed.
    SimpleTextField(
        value = text.value,
        // Thread names are limited to 20 characters
        onValueChange = { text.value = it.take(20) },
        modifier = modifier,
        textStyle = TextStyle(
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            textAlign = if (text.value.isEmpty()) TextAlign.Start else TextAlign.Center,
        ),
        placeholder = { Text(stringResource(R.string.thread_name_hint)) },
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Go,
        ),
        keyboardActions = KeyboardActions(onGo = { if (text.value.trim().isNotEmpty()) onDone() }),
        singleLine = true,
    )
}

@Composable
fun ThreadNameScreen() {
    // remember keeps the typed text across recompositions but only while this composition lives.
    val text = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    // The coroutine runs in the application scope rather than in this composition, so closing the
    // sheet does not cancel it. It closes the current persistent sheet, waits 150 ms and then
    // opens the create screen. The text is read after the delay and trimmed, so "  Trip " becomes
    // "Trip".
    val onDone: () -> Unit = {
        focusRequester.freeFocus()
        AppContainer.get().applicationScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            AppRouter.closeCurrentPersistentBottomSheet()
            delay(150)
            AppRouter.openFullScreen(ThreadCreateScreen.newInstance(text.value.trim()))
        }
    }
    Surface(shape = MaterialTheme.shapes.large) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Ask for confirmation before leaving when a name has been typed
            val onBack: () -> Unit = {
                if (text.value.isNotBlank()) {
                    // Blank input such as "  " skips the confirmation and goes back directly,
                    // because isNotBlank treats whitespace-only text as empty.
                    AppRouter.openModalBottomSheet(
                        DialogFactory.create(FriendSheetRequest.of(DialogType.DiscardThread))
                    )
                } else {
                    AppRouter.back()
                }
            }
            // The system back gesture and the close icon share the same onBack, so both follow the
            // same discard rule.
            BackHandler(onBack = onBack)
            IconButton(onClick = onBack, modifier = Modifier.padding(4.dp)) {
                Icon(painterResource(R.drawable.ic_close), contentDescription = null)
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The focus requester is attached here, and the LaunchedEffect at the end of the
                // screen targets it. The two top-level paddings add horizontal and top space
                // around the field.
                ThreadNameField(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .focusRequester(focusRequester)
                        .padding(horizontal = 16.dp)
                        .padding(top = 120.dp),
                    text = text,
                    onDone = onDone,
                )
                Spacer(modifier = Modifier.height(64.dp))
                // Elevation depends on isNotEmpty while enabled depends on the trimmed text. With
                // "   " typed, the button therefore gets the 20 dp shadow but stays disabled.
                val elevation = if (text.value.isNotEmpty()) 20.dp else 0.dp
                Button(
                    onClick = { onDone() },
                    modifier = Modifier
                        .width(200.dp)
                        .height(52.dp)
                        .shadow(
                            elevation = elevation,
                            shape = MaterialTheme.shapes.small,
                            ambientColor = MaterialTheme.colors.secondary,
                            spotColor = MaterialTheme.colors.secondary,
                        ),
                    enabled = text.value.trim().isNotEmpty(),
                    colors = ButtonDefaults.buttonColors(
                        disabledBackgroundColor = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
                        disabledContentColor = MaterialTheme.colors.onSurface,
                    ),
                ) {
                    Text(stringResource(R.string.next))
                }
                // ContentScale.Crop with TopCenter alignment fills the width and trims overflow
                // from the bottom and sides of the illustration.
                Image(
                    painter = painterResource(R.drawable.thread_name_illustration),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .fillMaxWidth(),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
    // Focus the name field shortly after the screen appears
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when the screen enters composition. If the screen leaves
        // within the 100 ms, the effect is cancelled and focus is never requested.
        delay(100)
        focusRequester.requestFocus()
    }
}

/** The name step's sheet (ThreadDetailsScreens.create). */
class ThreadNameFragment : app.viewmodel.BaseFragment() {
    /**
     * Each call builds a new ComposeView, and the screen's remembered state lives only as long as
     * that view's composition.
     */
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View =
        androidx.compose.ui.platform.ComposeView(requireContext()).apply { setContent { MaterialTheme { ThreadNameScreen() } } }
}
