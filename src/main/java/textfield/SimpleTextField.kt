/*
 * Renders a bare BasicTextField whose decoration only stacks a placeholder under the text, with
 * style and cursor colour taken from the theme; SimpleBasicTextField forwards to it with
 * single-line turned off.
 */
package textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle

/**
 * A text field without frame or label: the text in [textStyle] (the theme's text style and
 * colour underneath), [placeholder] shown while the value is empty.
 */
@Composable
fun SimpleTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
) {
    // The theme style gets the current content colour, then textStyle is merged on top, so any
    // field textStyle sets wins. With the default textStyle, the result is the theme style in the
    // content colour.
    val style = LocalTextStyle.current.copy(color = LocalContentColor.current).merge(textStyle)
    // The cursor uses the merged text colour.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = style,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        cursorBrush = SolidColor(style.color),
        decorationBox = { inner ->
            Box {
                // The placeholder sits under the input in the Box and disappears as soon as the
                // value has any character, even a space.
                if (value.isEmpty()) placeholder()
                inner()
            }
        },
    )
}

/** The same field for longer, multi-line text (a thread's description). */
@Composable
fun SimpleBasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) = SimpleTextField(value, onValueChange, modifier, textStyle, placeholder, keyboardOptions, keyboardActions, singleLine = false)
