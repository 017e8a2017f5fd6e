/*
 * Renders a thread's header: an uppercase "created by" line naming the author, then the thread
 * description with clickable links when one exists. Taps on the name call the author callback.
 * Taps on the description, long presses, and taps on the header line when the author is deleted
 * all call the reply callback. The public content wrapper only renames the callbacks, and the
 * file's JVM name lets Java callers reach it as PriteNexHeaderContent.content.
 */
@file:JvmName("PriteNexHeaderContent")

package app.feed.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ExtraResourceIds
import app.resources.ResourceIdsB
import app.resources.StringResources
import telvirix.hello.core.ui.navigation.AppRouter
import postitems.ThreadHeaderItem
import app.ui.text.LinkedText
import ui.theme.ThemeColors
import ui.theme.ThemeProvider
import ui.theme.ThemedContent

/**
 * Builds the header column inside the app theme; onReplyButtonClick is shared by three gestures,
 * so changing it changes all of them.
 */
@Composable
private fun Content(
    item: ThreadHeaderItem,
    onReplyButtonClick: () -> Unit,
    onAuthorClick: (Any) -> Unit
) {
    ThemedContent {
        Surface(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The whole annotated string is uppercased with the current locale after it is
                // built, so the author colour span survives the case change.
                ClickableText(
                    text = buildAnnotatedString {
                        // The localized prefix and a single space come before the name, for
                        // example "created by " followed by the name, before uppercasing.
                        val format = StringResources.created_by
                        append(stringResource(id = format))
                        append(" ")

                        // A deleted author has no usable name, so a localized placeholder takes
                        // its place.
                        val text = if (item.isAuthorDeleted) {
                            stringResource(id = StringResources.deleted_user)
                        } else {
                            item.author.name
                        }

                        // Only a live author's name gets the author colour span; the placeholder
                        // keeps the line's base colour.
                        if (item.isAuthorDeleted) {
                            append(text)
                        } else {
                            withStyle(
                                style = SpanStyle(
                                    color = colorResource(id = ResourceIdsB.author_name)
                                )
                            ) {
                                append(text)
                            }
                        }
                    }.toUpperCase(LocaleList.current),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 10.dp),
                    style = TextStyle.Default.merge(
                        TextStyle(
                            color = ThemeColors.createdByAuthorColor(ThemeProvider.getColors()),
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(ExtraResourceIds.header_font))
                        )
                    ),
                    onClick = {
                        // A deleted author has nothing to open, so the header acts like the thread itself.
                        if (!item.isAuthorDeleted) {
                            // The author is passed untyped as Any, so the receiver must know what
                            // ThreadHeaderItem.author holds.
                            onAuthorClick(item.author)
                        } else {
                            onReplyButtonClick()
                        }
                    }
                )
                // An empty description skips the whole block, so its bottom padding of 14 dp is
                // not added either.
                val text: String = item.description
                if (text.isNotEmpty()) {
                    // Links and e-mail addresses open through AppRouter, while taps on plain text
                    // and long presses fall through to the reply callback.
                    LinkedText(
                        text = text,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, bottom = 14.dp)
                            .fillMaxWidth()
                            .clickable(onClick = onReplyButtonClick),
                        textStyle = LocalTextStyle.current.copy(
                            fontSize = 14.sp
                        ),
                        highlight = true,
                        onLinkClick = { url: String -> AppRouter.openLink(url) },
                        onEmailClick = { email: String -> AppRouter.openMailClient(email) },
                        onLongClick = onReplyButtonClick
                    )
                }
            }
        }
    }
}

/** The header's entry for ThreadHeaderView (Java calls PriteNexHeaderContent.content). */
@Composable
fun content(item: ThreadHeaderItem, onThreadClick: () -> Unit, onCreatorClick: (Any) -> Unit) =
    Content(item, onThreadClick, onCreatorClick)
