/*
 * Builds annotated text by tagging web-address matches, and optionally whole-word e-mail
 * addresses, with a link style and a string annotation, then shows it with BasicText. The last
 * text layout is kept in state so that a tap position can be turned into a character offset and
 * looked up in the annotations. A URL annotation wins over an e-mail one, and a tap on neither
 * falls through to onLongClick.
 */
package app.ui.text

import android.util.Patterns
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration

private val linkStyle = SpanStyle(color = Color(0xFF09457F), textDecoration = TextDecoration.Underline)
private val emailPattern = Regex("[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+")

/**
 * Text whose web links (and, with highlight, e-mail addresses) are shown underlined in the link color
 * and open through onLinkClick / onEmailClick (the Kotlin form of LinkedTextKt.LinkedText, under the
 * names its Kotlin caller uses). A tap outside a link, and a long press anywhere, go to onLongClick.
 */
@Composable
fun LinkedText(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    highlight: Boolean = false,
    onLinkClick: (String) -> Unit,
    onEmailClick: (String) -> Unit = {},
    onLongClick: () -> Unit = {}
) {
    // The annotated string is rebuilt only when the text or the highlight flag changes.
    val annotated = remember(text, highlight) { linkify(text, highlight) }
    // Stays null until the first layout, so taps that land before then are ignored.
    val layout = remember { mutableStateOf<TextLayoutResult?>(null) }
    BasicText(
        text = annotated,
        modifier = modifier.pointerInput(annotated, onLinkClick, onEmailClick, onLongClick) {
            // The detector restarts whenever the annotated text or a callback changes, because
            // those are the pointerInput keys.
            detectTapGestures(
                onLongPress = { onLongClick() },
                onTap = { position ->
                    val offset = layout.value?.getOffsetForPosition(position) ?: return@detectTapGestures
                    val url = annotated.getStringAnnotations("url", offset, offset).firstOrNull()
                    val email = if (highlight) annotated.getStringAnnotations("email", offset, offset).firstOrNull() else null
                    when {
                        url != null -> onLinkClick(url.item)
                        email != null -> onEmailClick(email.item)
                        else -> onLongClick()
                    }
                }
            )
        },
        style = textStyle,
        onTextLayout = { layout.value = it }
    )
}

private fun linkify(text: String, emails: Boolean): AnnotatedString = buildAnnotatedString {
    append(text)
    val urls = Patterns.WEB_URL.matcher(text)
    val taken = mutableListOf<IntRange>()
    while (urls.find()) {
        if (emails && text.getOrNull(urls.start() - 1) == '@') continue
        addStyle(linkStyle, urls.start(), urls.end())
        addStringAnnotation("url", urls.group(), urls.start(), urls.end())
        // These ranges let the e-mail pass skip any word that starts inside an already tagged URL.
        taken += urls.start() until urls.end()
    }
    if (emails) {
        // Words split on single spaces, as the decompiled form does; an address must be the whole word.
        var start = 0
        for (word in text.split(" ")) {
            if (emailPattern.matches(word) && taken.none { start in it }) {
                addStyle(linkStyle, start, start + word.length)
                addStringAnnotation("email", word, start, start + word.length)
            }
            start += word.length + 1
        }
    }
}
