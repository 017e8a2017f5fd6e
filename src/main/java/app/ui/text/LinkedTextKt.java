/*
 * Renders text as a Compose composable with clickable URL links and, optionally, clickable email
 * links. The text is split into URL and plain segments, and that result is remembered for each
 * text value. An AnnotatedString is then built that styles each link and tags it with a "url" or
 * "email" annotation. A remembered click handler maps a tapped character offset back to those
 * annotations. The function follows Compose's calling convention: i and i2 carry per-parameter
 * change bits, i3 marks omitted parameters that take defaults, and a restart scope re-runs the
 * function when it must recompose.
 */
package app.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.style.TextDecoration;

import app.linkify.Linkify;
import app.linkify.LinkifyKt;
import app.linkify.LinkSegment;
import app.linkify.LinkType;

import base.CollectionUtils;

import app.text.StringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class LinkedTextKt {
    private static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+");

    /**
     * LinkedText - Parses raw text and converts it to clickable links (URLs and, optionally, emails).
     *
     * Features:
     * - Parses raw text for URLs; email addresses are detected word by word when emailDetection is set
     * - URLs and emails are displayed as clickable links with colored, underlined styling
     * - Regular text remains unchanged
     * - Custom click handlers for URLs (onUrlClick) and emails (onEmailClick); other clicks go to onClick
     *
     * Styling:
     * - Links: color 0xFF09457F, underlined
     *
     * Implementation details:
     * - Custom annotations ("url", "email") track link location and content
     */
    public static final void LinkedText(String text, Modifier modifier, TextStyle style, boolean softWrap, boolean emailDetection, int overflow, int maxLines, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Composer composer, int i, int i2, int i3) {
        int i4;
        int i5;
        Modifier companion;
        TextStyle textStyleDefault;
        boolean softWrap2;
        boolean emailDetection2;
        int overflow2;
        int maxLines2;
        Function1 onTextLayout;
        Function1 onEmailClick;
        Function0 onClick;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(function12, "onUrlClick");
        // The restart group opened here must be closed by endRestartGroup below, which both the
        // compose path and the skip path reach.
        Composer composerStartRestartGroup = composer.startRestartGroup(663645146);
        // Each parameter owns a 3-bit slot in i (text at bits 1-3, modifier at 4-6, and so on). If
        // i3 marks the parameter as defaulted, the slot is set to the static state. If the caller
        // left the slot empty, the composer is asked whether the value changed, and the slot
        // records "different" (4) or "same" (2). Otherwise the caller's state is kept.
        if ((i3 & 1) != 0) {
            i4 = i | 6;
        } else if ((i & 14) == 0) {
            i4 = i | (composerStartRestartGroup.changed(text) ? 4 : 2);
        } else {
            i4 = i;
        }
        if ((i3 & 2) != 0) {
            i4 |= 48;
        } else if ((i & 112) == 0) {
            i4 |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        if ((i3 & 4) != 0) {
            i4 |= 384;
        } else if ((i & 896) == 0) {
            i4 |= composerStartRestartGroup.changed(style) ? 256 : 128;
        }
        if ((i3 & 8) != 0) {
            i4 |= 3072;
        } else if ((i & 7168) == 0) {
            i4 |= composerStartRestartGroup.changed(softWrap) ? 2048 : 1024;
        }
        if ((i3 & 16) != 0) {
            i4 |= 24576;
        } else if ((57344 & i) == 0) {
            i4 |= composerStartRestartGroup.changed(emailDetection) ? 16384 : 8192;
        }
        if ((i3 & 32) != 0) {
            i4 |= 196608;
        } else if ((458752 & i) == 0) {
            i4 |= composerStartRestartGroup.changed(overflow) ? 131072 : 65536;
        }
        if ((i3 & 64) != 0) {
            i4 |= 1572864;
        } else if ((3670016 & i) == 0) {
            i4 |= composerStartRestartGroup.changed(maxLines) ? 1048576 : 524288;
        }
        if ((i3 & 128) != 0) {
            i4 |= 12582912;
        } else if ((29360128 & i) == 0) {
            i4 |= composerStartRestartGroup.changedInstance(function1) ? 8388608 : 4194304;
        }
        if ((i3 & 256) != 0) {
            i4 |= 100663296;
        } else if ((234881024 & i) == 0) {
            i4 |= composerStartRestartGroup.changedInstance(function12) ? 67108864 : 33554432;
        }
        if ((i3 & 512) != 0) {
            i4 |= 805306368;
        } else if ((i & 1879048192) == 0) {
            i4 |= composerStartRestartGroup.changedInstance(function13) ? 536870912 : 268435456;
        }
        // onClick is the eleventh parameter, so its slot moves to the second flag word i5 and uses
        // the same layout that text uses in i.
        if ((i3 & 1024) != 0) {
            i5 = i2 | 6;
        } else if ((i2 & 14) == 0) {
            i5 = i2 | (composerStartRestartGroup.changedInstance(function0) ? 4 : 2);
        } else {
            i5 = i2;
        }
        // The body is skipped only when every slot reads "same" or static, bit 0 (force recompose)
        // is clear in both words, and the composer reports that skipping is allowed. A single
        // "different" slot makes the whole function run.
        if ((i4 & 1533916891) != 306783378 || (i5 & 11) != 2 || !composerStartRestartGroup.getSkipping()) {
            // Defaults are resolved only on the compose path: each i3 bit selects the fallback for
            // the parameter at that position.
            if ((i3 & 2) != 0) {
                companion = Modifier.Companion;
            } else {
                companion = modifier;
            }
            if ((i3 & 4) != 0) {
                textStyleDefault = TextStyle.Companion.getDefault();
            } else {
                textStyleDefault = style;
            }
            if ((i3 & 8) != 0) {
                softWrap2 = true;
            } else {
                softWrap2 = softWrap;
            }
            if ((i3 & 16) != 0) {
                emailDetection2 = false;
            } else {
                emailDetection2 = emailDetection;
            }
            if ((i3 & 32) != 0) {
                overflow2 = z1.t_2.a.a();
            } else {
                overflow2 = overflow;
            }
            // With no maxLines given, Integer.MAX_VALUE leaves the line count effectively
            // unlimited.
            maxLines2 = (i3 & 64) != 0 ? Integer.MAX_VALUE : maxLines;
            if ((i3 & 128) != 0) {
                onTextLayout = NoOpLayoutHandler.INSTANCE;
            } else {
                onTextLayout = function1;
            }
            if ((i3 & 512) != 0) {
                onEmailClick = NoOpEmailHandler.INSTANCE;
            } else {
                onEmailClick = function13;
            }
            if ((i3 & 1024) != 0) {
                onClick = NoOpAction.INSTANCE;
            } else {
                onClick = function0;
            }
            // traceEventStart here and traceEventEnd after the content are guarded by the same
            // check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(663645146, i4, i5, "telvirix.hello.ui.base.customview.LinkedText (LinkedText.kt:35)");
            }
            // The stored state is rebuilt only when text changed or the slot is still empty, so
            // parsing happens once per distinct text across recompositions.
            composerStartRestartGroup.startReplaceableGroup(1157296644);
            boolean zChanged = composerStartRestartGroup.changed(text);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                // Wrapped in derivedStateOf, so the parse runs when the state value is first read,
                // not when the state object is created.
                final class LinkSegmentsProvider extends Lambda implements Function0 {
                    LinkSegmentsProvider() {
                        super(0);
                    }

                    @Override
                    public final List invoke() {
                        List links$default = Linkify.extractLinks$default(Linkify.INSTANCE, text, null, null, null, 14, null);
                        return LinkifyKt.toSegments(text, links$default);
                    }
                }
                objRememberedValue = SnapshotStateKt.derivedStateOf(new LinkSegmentsProvider());
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            composerStartRestartGroup.endReplaceableGroup();
            final State state = (State) objRememberedValue;
            // The annotated string is rebuilt on every composition that is not skipped. Segments
            // are appended in order, so after each append, builder.getLength() marks the end of
            // that segment.
            AnnotatedString.Builder builder = new AnnotatedString.Builder(0, 1, null);
            Iterator it = ((Iterable) state.getValue()).iterator();
            while (it.hasNext()) {
                LinkSegment linkSegment = (LinkSegment) it.next();
                LinkType type = linkSegment.getType();
                switch (type) {
                    case URL:
                        builder.append(linkSegment.getText());
                        // The span covers the range from the current length minus the segment's
                        // length up to the current length, which is exactly the characters just
                        // appended. Example: a 10-character URL appended when the builder held 5
                        // characters is styled over 5..15.
                        builder.addStyle(new SpanStyle(ColorKt.Color(4278797695L), 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecoration.Companion.getUnderline(), null, 12286, null), builder.getLength() - linkSegment.getText().length(), builder.getLength());
                        String url = linkSegment.getUrl();
                        // A segment with a null URL still gets a "url" annotation holding "", so a
                        // tap there calls onUrlClick with an empty string instead of falling
                        // through to onClick.
                        builder.addStringAnnotation("url", url != null ? url : "", builder.getLength() - linkSegment.getText().length(), builder.getLength());
                        Unit unit = Unit.INSTANCE;
                        break;
                    case TEXT:
                        if (emailDetection2) {
                            // Splits on the single-space delimiter. The loop puts one space back
                            // before every word after the first, so the separators reappear in the
                            // output.
                            Iterable iterableSplit$default = StringUtils.split$default(linkSegment.getText(), new String[]{" "}, false, 0, 6, null);
                            // offsets of the words below are relative to the text built so far
                            int segmentStart = builder.getLength();
                            int i6 = 0;
                            for (Object obj : iterableSplit$default) {
                                int i7 = i6 + 1;
                                if (i6 < 0) {
                                    CollectionUtils.throwIndexOverflow();
                                }
                                String str = (String) obj;
                                if (i6 > 0) {
                                    builder.append(" ");
                                }
                                // A matching word is appended, then styled and annotated. A
                                // non-matching word is appended as is.
                                if (EMAIL_PATTERN.matcher(str).matches()) {
                                    builder.append(str);
                                    Iterator it2 = CollectionUtils.take(iterableSplit$default, i6).iterator();
                                    int charCount = 0;
                                    while (it2.hasNext()) {
                                        charCount += ((String) it2.next()).length();
                                    }
                                    int charCount2 = segmentStart + charCount + i6;
                                    int length = str.length() + charCount2;
                                    builder.addStyle(new SpanStyle(ColorKt.Color(4278797695L), 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecoration.Companion.getUnderline(), null, 12286, null), charCount2, length);
                                    // The annotation's item is the matched word itself, which is
                                    // later passed to onEmailClick.
                                    builder.addStringAnnotation("email", str, charCount2, length);
                                } else {
                                    builder.append(str);
                                }
                                i6 = i7;
                            }
                        } else {
                            // With detection off, email addresses inside plain segments get no
                            // styling or annotation.
                            builder.append(linkSegment.getText());
                        }
                        Unit unit2 = Unit.INSTANCE;
                        break;
                    // Only URL and TEXT segments are handled; any other LinkType value throws.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            final AnnotatedString annotatedString = builder.toAnnotatedString();
            // The click handler is remembered against these five values. onTextLayout is not among
            // them because the handler never uses it.
            Object[] objArr = {annotatedString, function12, Boolean.valueOf(emailDetection2), onEmailClick, onClick};
            composerStartRestartGroup.startReplaceableGroup(-568225417);
            boolean zChangedAny = false;
            // Every key is compared without short-circuiting, so the composer consumes one slot
            // per key on every pass and the slot positions stay stable.
            for (int i8 = 0; i8 < 5; i8++) {
                zChangedAny |= composerStartRestartGroup.changed(objArr[i8]);
            }
            Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
            if (zChangedAny || objRememberedValue2 == Composer.Companion.getEmpty()) {
                final boolean z2 = emailDetection2;
                final Function0 function02 = onClick;
                final Function1 function14 = onEmailClick;
                final class LinkClickHandler extends Lambda implements Function1 {
                    LinkClickHandler() {
                        super(1);
                    }

                    @Override // kotlin.jvm.functions.Function1
                    public Object invoke(Object obj) {
                        handleClick(((Number) obj).intValue());
                        return Unit.INSTANCE;
                    }

                    /**
                     * Looks up annotations that cover the tapped offset and uses only the first of
                     * each kind. A URL hit calls onUrlClick with the stored URL. When detection is
                     * on, an email hit calls onEmailClick with the address. onClick runs only when
                     * neither fired, for example on a tap over plain text.
                     */
                    public final void handleClick(int offset) {
                        AnnotatedString.Range range;
                        AnnotatedString.Range range2;
                        Unit unit;
                        Unit unit3;
                        AnnotatedString annotatedString2;
                        Unit unit2;
                        List<AnnotatedString.Range<String>> stringAnnotations = annotatedString.getStringAnnotations("url", offset, offset);
                        Unit unit4 = null;
                        if (stringAnnotations == null || (range = (AnnotatedString.Range) CollectionUtils.firstOrNull(stringAnnotations)) == null) {
                            unit = null;
                        } else {
                            function12.invoke(range.getItem());
                            unit = Unit.INSTANCE;
                        }
                        boolean z3 = unit != null;
                        if (z2) {
                            annotatedString2 = annotatedString;
                            List<AnnotatedString.Range<String>> stringAnnotations2 = annotatedString2.getStringAnnotations("email", offset, offset);
                            if (stringAnnotations2 == null || (range2 = (AnnotatedString.Range) CollectionUtils.firstOrNull(stringAnnotations2)) == null) {
                                unit2 = null;
                            } else {
                                function14.invoke(range2.getItem());
                                unit2 = Unit.INSTANCE;
                            }
                            unit3 = unit2;
                        } else {
                            unit3 = null;
                            annotatedString2 = annotatedString;
                        }
                        boolean z4 = unit3 != null;
                        if (!z3 && !z4) {
                            unit4 = Unit.INSTANCE;
                        }
                        if (unit4 != null) {
                            function02.invoke();
                        }
                    }
                }
                objRememberedValue2 = new LinkClickHandler();
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            composerStartRestartGroup.endReplaceableGroup();
            final Function1 function15 = (Function1) objRememberedValue2;
            // The caller's change bits are reused for arguments passed on as they are. modifier,
            // style and softWrap keep their slots. Shifting by 3 drops the emailDetection slot, so
            // overflow, maxLines and onTextLayout each move down one slot. The text slot is not
            // forwarded, because the annotated string is rebuilt.
            int i9 = i4 >> 3;
            z.d_2.a(annotatedString, companion, textStyleDefault, softWrap2, overflow2, maxLines2, onTextLayout, function15, composerStartRestartGroup, (i4 & 112) | (i4 & 896) | (i4 & 7168) | (57344 & i9) | (458752 & i9) | (3670016 & i9), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skip path: the composer keeps its earlier output. The raw arguments are copied into
            // the resolved locals so the restart lambda below captures values on both paths.
            composerStartRestartGroup.skipToGroupEnd();
            emailDetection2 = emailDetection;
            overflow2 = overflow;
            maxLines2 = maxLines;
            onTextLayout = function1;
            textStyleDefault = style;
            softWrap2 = softWrap;
            onEmailClick = function13;
            onClick = function0;
            companion = modifier;
        }
        // When endRestartGroup returns a scope, a lambda is registered that re-invokes LinkedText
        // with the resolved arguments.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup == null) {
            return;
        }
        final Modifier modifier2 = companion;
        final TextStyle textStyle = textStyleDefault;
        final boolean z3 = softWrap2;
        final boolean z4 = emailDetection2;
        final int i10 = overflow2;
        final int i11 = maxLines2;
        final Function1 function16 = onTextLayout;
        final Function1 function17 = onEmailClick;
        final Function0 function03 = onClick;
        scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(Object obj, Object obj2) {
                // Bit 0 is set in the first flag word to force the rerun. i3 is passed unchanged,
                // so parameters that were defaulted are resolved again.
                LinkedText(text, modifier2, textStyle, z3, z4, i10, i11, function16, function12, function17, function03, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1), RecomposeScopeImplKt.updateChangedFlags(i2), i3);
                return Unit.INSTANCE;
            }
        });
    }
}
