/*
 * Compose modifier, theme, text and image calls as top-level functions that Java can call. Each
 * takes the receiver as its first argument and takes sizes as floats, converting them with .dp
 * before forwarding. The file's JvmName puts them all in one class, ComposeCalls. The @Composable
 * forwarders must run inside composition, like the members they wrap. None of these functions
 * keeps state.
 */
@file:JvmName("ComposeCalls")

package invite2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Colors
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

// Java-callable forms of the Compose members that the decompiled invite screen (InviteFragmentKt.java,
// ComposableSingletons.java) calls: their JVM names carry a '-' (parameters of inline classes such as
// Dp, Color, TextUnit), which Java cannot name. Java sees a Dp as a float and a Color as a long. Each
// one only forwards to the library member.

fun height(m: Modifier, dp: Float) = m.height(dp.dp)
fun width(m: Modifier, dp: Float) = m.width(dp.dp)
fun size(m: Modifier, width: Float, height: Float) = m.size(width.dp, height.dp)
/**
 * Arguments follow start, top, end, bottom order, so start and end swap sides in right-to-left
 * layouts.
 */
fun padding(m: Modifier, start: Float, top: Float, end: Float, bottom: Float) = m.padding(start.dp, top.dp, end.dp, bottom.dp)
/**
 * Example: cornerSize(8f) gives a fixed 8.dp corner.
 */
fun cornerSize(dp: Float) = CornerSize(dp.dp)
@JvmName("background") fun background(m: Modifier, color: Color, shape: Shape) = m.background(color, shape)
fun shadow(m: Modifier, elevation: Float, shape: Shape) = m.shadow(elevation.dp, shape)
/**
 * The colors are passed by name because shadow's third positional parameter is clip, which keeps
 * its default.
 */
@JvmName("shadow") fun shadow(m: Modifier, elevation: Float, shape: Shape, ambientColor: Color, spotColor: Color) =
    m.shadow(elevation.dp, shape, ambientColor = ambientColor, spotColor = spotColor)
@JvmName("onBackground") fun onBackground(colors: Colors): Color = colors.onBackground
@JvmName("surface") fun surface(colors: Colors): Color = colors.surface
@JvmName("ellipsis") fun ellipsis(): TextOverflow = TextOverflow.Ellipsis
/**
 * A nullable inline-class return is boxed, so Java receives an object that it can pass to Text's
 * nullable textAlign.
 */
fun textAlignCenter(): TextAlign? = TextAlign.Center

/** Sets a node property the way the Layout expansion does (Updater.set). */
fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

/** The boxed SkippableUpdater a modifier materializer takes. */
fun <T> skippableUpdater(composer: Composer): Any = SkippableUpdater<T>(composer)

/**
 * The two colors fill the first two positional parameters, so the disabled colors keep the library
 * defaults.
 */
@Composable
@JvmName("buttonColors")
fun buttonColors(backgroundColor: Color, contentColor: Color): ButtonColors = ButtonDefaults.buttonColors(backgroundColor, contentColor)

/**
 * The elevation is a Dp, so Java passes it as a float; contentColor defaults to
 * contentColorFor(color).
 */
@Composable
@JvmName("Surface")
fun Surface(
    modifier: Modifier = Modifier, shape: Shape = RectangleShape, color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color), border: BorderStroke? = null, elevation: Dp = 0.dp, content: @Composable () -> Unit
) = androidx.compose.material.Surface(modifier, shape, color, contentColor, border, elevation, content)

/**
 * The library's onTextLayout is non-null, so a null callback becomes an empty lambda before
 * forwarding.
 */
@Composable
@JvmName("Text")
fun Text(
    text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null, fontWeight: FontWeight? = null, fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified, textDecoration: TextDecoration? = null, textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified, overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, onTextLayout: ((TextLayoutResult) -> Unit)? = null, style: TextStyle = LocalTextStyle.current
) = androidx.compose.material.Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout ?: {}, style
)

/** The image of a request, placed and scaled as given. */
@Composable
fun asyncImage(model: Any?, modifier: Modifier, alignment: Alignment, contentScale: ContentScale) =
    AsyncImage(model, null, modifier, alignment = alignment, contentScale = contentScale)

/** The image of a request with a painter shown while it loads. */
@Composable
fun asyncImage(model: Any?, modifier: Modifier, placeholder: Painter?) = AsyncImage(model, null, modifier, placeholder = placeholder)
