/*
 * Turns feed post data into view content. It filters a post's or comment's media down to the
 * entries that carry a URL for their type. It appends comment rows and a "more replies" footer to
 * a LinearLayout, builds a styled caption from caption chunks, and splits typed text into text and
 * mention-request chunks. parseMentions produces the TextCaptionChunk and
 * MentionCaptionChunkRequest items that buildCaption renders back, the latter colored but not
 * clickable. The singleton keeps no state: clicks go to callbacks the caller passes in, and the
 * link color is read from the application context on every non-empty build.
 */
package app.feed.ui;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ReactionCardBinding;
import app.binding.RemainingRepliesBinding;

import app.feed.adapters.FeedItemViewHolder;

import app.di3.AppContainer;

import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import app.mentions.ui.MentionItem;

import app.profile.ProfileLiveModel;

import app.resources.ResourceIdsB;
import app.resources.StringResources;

import app.shell.TextFormatter;

import app.text.HashtagParser;
import app.text.TextSanitizer;

import telvirix.hello.core.model.content.caption.BaseCaptionChunk;
import telvirix.hello.core.model.content.caption.CaptionType;
import telvirix.hello.core.model.content.caption.LinkCaptionChunk;
import telvirix.hello.core.model.content.caption.MentionCaptionChunk;
import telvirix.hello.core.model.content.caption.MentionCaptionChunkRequest;
import telvirix.hello.core.model.content.caption.TextCaptionChunk;
import telvirix.hello.core.model.feed.PostMediaModel;
import telvirix.hello.core.model.thread.SimpleThreadModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import postitems.CommentItem;
import postitems.PostAuthor;
import postitems.PostItem;

public final class FeedItemHelper {

    public static final FeedItemHelper INSTANCE = new FeedItemHelper();

    private FeedItemHelper() {}

    /**
     * Bit 1 of mask replaces onTagClick with null and bit 2 replaces onMentionClick with null. For
     * example, mask 3 builds a caption with no clickable tags, links or mentions. The marker
     * argument is not read.
     */
    public static SpannableStringBuilder buildCaption$default(FeedItemHelper helper, List list, Function1 onTagClick, Function1 onMentionClick, int mask, Object marker) {
        return helper.buildCaption(list, (mask & 1) != 0 ? null : onTagClick, (mask & 2) != 0 ? null : onMentionClick);
    }

    /**
     * Returns null when the comment has no media list, and an empty list when none of the entries
     * qualify. Entries keep their original order.
     */
    public final List filterPostMedia(CommentItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Iterable media = item.getMedia();
        ArrayList arrayList;
        if (media == null) {
            arrayList = null;
        } else {
            arrayList = new ArrayList();
            Iterator iterator = media.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                boolean hasUrl;
                // Each media type is checked against its own URL field only; a photo with a null
                // photo URL is dropped even if its other URLs are set. A type outside the four
                // cases throws NoWhenBranchMatchedException.
                switch (((PostMediaModel) next).getType()) {
                    case PHOTO:
                        hasUrl = ((PostMediaModel) next).getPhotoUrl() != null;
                        break;
                    case VIDEO:
                        hasUrl = ((PostMediaModel) next).getVideoUrl() != null;
                        break;
                    case GIF:
                        hasUrl = ((PostMediaModel) next).getGifUrl() != null;
                        break;
                    case URL:
                        hasUrl = ((PostMediaModel) next).getUrl() != null;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                if (hasUrl) {
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    /**
     * Same URL filter as filterPostMedia, but the source list depends on the author. With no
     * author, the post's own media is used. With an author, the author's media list is used, and
     * the post's list is ignored.
     */
    public final List filterThreadMedia(PostItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Iterable media;
        PostAuthor author = item.getAuthor();
        // An author flagged as media-hidden makes the method return null before any filtering; a
        // missing author never counts as hidden.
        if (!(author != null ? author.isMediaHidden() : false)) {
            if (item.getAuthor() == null) {
                media = item.getMedia();
            } else {
                media = item.getAuthor().getMedia();
            }
        } else {
            media = null;
        }
        if (media == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Iterator iterator = media.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            boolean hasUrl;
            switch (((PostMediaModel) next).getType()) {
                case PHOTO:
                    hasUrl = ((PostMediaModel) next).getPhotoUrl() != null;
                    break;
                case VIDEO:
                    hasUrl = ((PostMediaModel) next).getVideoUrl() != null;
                    break;
                case GIF:
                    hasUrl = ((PostMediaModel) next).getGifUrl() != null;
                    break;
                case URL:
                    hasUrl = ((PostMediaModel) next).getUrl() != null;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (hasUrl) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Rows are appended after whatever commentsLayout already holds, in the order of
     * item.getComments(), followed by at most one footer. onAuthorClick, onCommentClick and
     * onAction may be null; the other arguments are checked and must not be.
     */
    public final void bindComments(PostItem item, LinearLayout commentsLayout, ProfileLiveModel profileLiveModel, com.bumptech.glide.RequestManager glide, com.bumptech.glide.request.RequestOptions avatarRequestOptions, Function1 onAuthorClick, Function1 onCommentClick, kotlin.jvm.functions.Function4 onAction, WeakReference reactionsListeners) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(commentsLayout, "commentsLayout");
        Intrinsics.checkNotNullParameter(profileLiveModel, "profileLiveModel");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(avatarRequestOptions, "avatarRequestOptions");
        Intrinsics.checkNotNullParameter(reactionsListeners, "reactionsListeners");
        // 10 dp of top padding is applied only when there is something to show, either a comment
        // row or a positive remaining count. For example, no comments and a remaining count of 0
        // gives 0 padding.
        int topPadding = item.getComments().isEmpty() && item.getRemainingCommentsCount() == 0 ? 0 : (int) ViewExtensionsKt.dpToPx(commentsLayout, 10.0F);
        ViewExtensionsKt.setPaddings(commentsLayout, null, topPadding, null, null);
        for (CommentItem comment : (List<CommentItem>) item.getComments()) {
            // Each comment gets a fresh binding and view holder, and the holder is not kept after
            // bind.
            // Inflated against commentsLayout (not attached yet) so the row has the layout params its
            // bind sets the depth margin on.
            ReactionCardBinding binding = ReactionCardBinding.inflate(ViewExtensionsKt.getLayoutInflater(commentsLayout), commentsLayout, false);
            FeedItemViewHolder.ItemKind itemKind = FeedItemViewHolder.ItemKind.FEED;
            ConstraintLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            SimpleThreadModel thread = item.getThread();
            // The thread GUID is null when the post has no thread. The holder is built with the
            // FEED kind and receives the caller's callbacks unchanged.
            new FeedItemViewHolder(itemKind, root, thread == null ? null : thread.getGuid(), profileLiveModel, glide, avatarRequestOptions, reactionsListeners, null, onAuthorClick, onCommentClick, onAction).bind(comment);
            // Added only after bind, so each row is filled in before it joins the layout.
            commentsLayout.addView(binding.getRoot());
        }
        // The footer appears only for a positive count; 0 or a negative value adds nothing.
        if (item.getRemainingCommentsCount() > 0) {
            // Inflated without a parent, unlike the comment rows.
            RemainingRepliesBinding remainingRepliesBinding = RemainingRepliesBinding.inflate(ViewExtensionsKt.getLayoutInflater(commentsLayout));
            remainingRepliesBinding.viewMoreText.setText(remainingRepliesBinding.getRoot().getResources().getString(StringResources.viewMoreReplies));
            Resources resources = remainingRepliesBinding.getRoot().getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            // The count is formatted by TextFormatter with the footer's resources and then
            // inserted into the remainingRepliesCount string.
            String string = remainingRepliesBinding.getRoot().getResources().getString(StringResources.remainingRepliesCount, new Object[]{TextFormatter.instance.formatCompactCount(item.getRemainingCommentsCount(), resources)});
            TextView textView = remainingRepliesBinding.textRemainingCount;
            textView.setText(string);
            View view = remainingRepliesBinding.textRemainingCount;
            Intrinsics.checkNotNullExpressionValue(view, "textRemainingCount");
            view.setVisibility(0);
            View root2 = remainingRepliesBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
            // A 300 ms DebouncedClickListener wraps the handler. A click passes the post, false
            // and two nulls to onAction; with a null onAction the footer does nothing.
            root2.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    if (onAction != null) {
                        onAction.invoke(item.getPost(), Boolean.FALSE, null, null);
                    }
                } }));
            commentsLayout.addView(remainingRepliesBinding.getRoot());
        }
    }

    /** filterThreadMedia under the name the post rows call. */
    public final List getMedia(PostItem item) {
        return filterThreadMedia(item);
    }

    /** bindComments under the name the post rows call. */
    public final void addComments(PostItem item, LinearLayout commentsLayout, ProfileLiveModel profileLiveModel, com.bumptech.glide.RequestManager glide, com.bumptech.glide.request.RequestOptions avatarRequestOptions, Function1 onAuthorClick, Function1 onCommentClick, kotlin.jvm.functions.Function4 onAction, WeakReference reactionsListeners) {
        bindComments(item, commentsLayout, profileLiveModel, glide, avatarRequestOptions, onAuthorClick, onCommentClick, onAction, reactionsListeners);
    }

    /** buildCaption as the post rows call it: the mention callback first, then the link (and tag) one. */
    public final SpannableStringBuilder buildContent(List list, Function1 onMentionClick, Function1 onLinkClick) {
        return buildCaption(list, onLinkClick, onMentionClick);
    }

    /**
     * Returns null for a null or empty list, so callers must handle null rather than an empty
     * caption. Chunks are appended in list order. Unknown chunk types add nothing, so the output
     * can be empty even for a non-empty list. onTagClick serves both hashtags and link chunks.
     */
    public final SpannableStringBuilder buildCaption(List list, Function1 onTagClick, Function1 onMentionClick) {
        if (list != null && !list.isEmpty()) {
            // The same color is used for hashtag, mention and link spans.
            int color = AppContainer.getInstance().getContext().getColor(ResourceIdsB.captionLinkColor);
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (list != null) {
                for (Object chunk : list) {
                    if (chunk instanceof TextCaptionChunk) {
                        String text = ((TextCaptionChunk) chunk).getText();
                        List hashtags = HashtagParser.INSTANCE.parse(text);
                        // Hashtags become clickable only when a tag callback exists. Otherwise, or
                        // when no hashtag is found, the raw text is appended as one piece.
                        if (!hashtags.isEmpty() && onTagClick != null) {
                            int size = hashtags.size();
                            int i = 0;
                            while (i < size) {
                                String substring;
                                // getOrNull on i - 1 yields null for the first match, so the
                                // leading text then starts at index 0.
                                HashtagParser.Match match = (HashtagParser.Match) CollectionsKt.getOrNull(hashtags, i - 1);
                                if (match != null) {
                                    // The plain text between the previous match's end and this
                                    // match's start is appended. For example, for "hi #a ok" with
                                    // a match starting at 3 and ending at 5, the pieces are "hi ",
                                    // "#a" and then the tail " ok".
                                    substring = text.substring(match.getEnd(), ((HashtagParser.Match) hashtags.get(i)).getStart());
                                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                                } else {
                                    substring = text.substring(0, ((HashtagParser.Match) hashtags.get(i)).getStart());
                                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                                }
                                SpannableStringBuilder spannableStringBuilder2 = spannableStringBuilder;
                                spannableStringBuilder2.append(substring);
                                // The visible tag is the sanitized match text, but a click passes
                                // the unsanitized match text. Flag 33 is
                                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does
                                // not extend the span.
                                spannableStringBuilder2.append(TextSanitizer.INSTANCE.sanitize(((HashtagParser.Match) hashtags.get(i)).getText()), new HashtagClickSpan(onTagClick, hashtags, i, color), 33);
                                i++;
                            }
                            // Appends any text after the last match; nothing is added when the
                            // last hashtag ends the string.
                            if (((HashtagParser.Match) hashtags.get(hashtags.size() - 1)).getEnd() < text.length()) {
                                String substring = text.substring(((HashtagParser.Match) hashtags.get(hashtags.size() - 1)).getEnd(), text.length());
                                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                                spannableStringBuilder.append(substring);
                            }
                        } else {
                            spannableStringBuilder.append(text);
                        }
                    } else if (chunk instanceof MentionCaptionChunk) {
                        // Only active mentions get a click span; inactive ones are appended as
                        // plain "@nickname" text with no color.
                        if (((MentionCaptionChunk) chunk).isActive()) {
                            spannableStringBuilder.append("@" + ((MentionCaptionChunk) chunk).getPerson().getNickname(), new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Intrinsics.checkNotNullParameter(widget, "widget");
                                    // The click passes the mentioned person's id, not the
                                    // nickname.
                                    if (onMentionClick != null) {
                                        onMentionClick.invoke(((MentionCaptionChunk) chunk).getPerson().getId());
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    Intrinsics.checkNotNullParameter(ds, "ds");
                                    // Only the color is set here. Unlike the link and hashtag
                                    // spans, underline is not turned on.
                                    ds.setColor(color);
                                }
                            }, 33);
                        } else {
                            spannableStringBuilder.append("@" + ((MentionCaptionChunk) chunk).getPerson().getNickname());
                        }
                    } else if (chunk instanceof MentionCaptionChunkRequest) {
                        // Pending mention requests from parseMentions are colored but carry no
                        // click handler.
                        spannableStringBuilder.append("@" + ((MentionCaptionChunkRequest) chunk).getNickname(), new ForegroundColorSpan(color), 33);
                    } else if (!(chunk instanceof LinkCaptionChunk)) {
                        // other chunk types are skipped
                    } else if (onTagClick != null) {
                        // A link is clickable, underlined and sanitized only when onTagClick is
                        // set, and a click passes the unsanitized link text. Without a callback,
                        // the raw unsanitized text is appended at the else branch below.
                        spannableStringBuilder.append(TextSanitizer.INSTANCE.sanitize(((LinkCaptionChunk) chunk).getText()), new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intrinsics.checkNotNullParameter(widget, "widget");
                                onTagClick.invoke(((LinkCaptionChunk) chunk).getText());
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                Intrinsics.checkNotNullParameter(ds, "ds");
                                ds.setColor(color);
                                ds.setUnderlineText(true);
                            }
                        }, 33);
                    } else {
                        spannableStringBuilder.append(((LinkCaptionChunk) chunk).getText());
                    }
                }
            }
            return spannableStringBuilder;
        }
        return null;
    }

    /**
     * Builds the chunk list for a new caption from the text and the mentions the user picked. It
     * returns null for null or blank text. It returns a single text chunk when no mentions were
     * picked or the text has no "@".
     */
    public final List parseMentions(String str, List pickedMentions) {
        Intrinsics.checkNotNullParameter(pickedMentions, "pickedMentions");
        if (str == null || StringsKt.isBlank(str)) {
            return null;
        }
        if (pickedMentions.isEmpty() || !StringsKt.contains(str, "@", false)) {
            return CollectionsKt.listOf(new TextCaptionChunk(CaptionType.TEXT, str));
        }
        List appendedSpans = new ArrayList();
        Iterator it = pickedMentions.iterator();
        // endSpan is the index of the last character of the previous mention, starting at -1 so
        // the first gap begins at index 0.
        int endSpan = -1;
        while (it.hasNext()) {
            MentionItem pickedMention = (MentionItem) it.next();
            // Picked mentions are matched in list order, each search starting at the previous
            // mention's last character. A mention whose "@nickname" does not occur after that
            // point is dropped, and its text stays inside the surrounding text chunks.
            int mentionIndex = StringsKt.indexOf(str, "@" + pickedMention.getNickname(), Math.max(0, endSpan), false);
            if (mentionIndex != -1) {
                // A mention directly after the previous one, with no text between, adds only the
                // mention chunk.
                if (mentionIndex == endSpan + 1) {
                    appendedSpans.add(new MentionCaptionChunkRequest(CaptionType.MENTION, pickedMention.getUserId(), pickedMention.getNickname()));
                    endSpan = mentionIndex + pickedMention.getNickname().length();
                } else if (mentionIndex > endSpan + 1) {
                    // Worked example: for "hi @bob and @al", the first pass adds text "hi " and
                    // bob, leaving endSpan at 6. The second pass finds "@al" at 12, adds " and "
                    // and al, and sets endSpan to 14.
                    String substring = str.substring(endSpan + 1, mentionIndex);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    appendedSpans.add(new TextCaptionChunk(CaptionType.TEXT, substring));
                    appendedSpans.add(new MentionCaptionChunkRequest(CaptionType.MENTION, pickedMention.getUserId(), pickedMention.getNickname()));
                    endSpan = mentionIndex + pickedMention.getNickname().length();
                }
            }
        }
        // Adds the trailing text after the last mention. In the worked example, endSpan 14 equals
        // the last index, so no tail is added.
        int lastIndex = str.length() - 1;
        if (endSpan < lastIndex) {
            String substring2 = str.substring(endSpan + 1, str.length());
            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
            appendedSpans.add(new TextCaptionChunk(CaptionType.TEXT, substring2));
        }
        return appendedSpans;
    }

    /**
     * Click span for one hashtag. It keeps the whole match list and an index, and looks up the
     * match text only when clicked. It draws in the caption color and underlined.
     */
    static final class HashtagClickSpan extends ClickableSpan {
        final Function1 onTagClick;
        final List hashtags;
        final int index;
        final int color;

        HashtagClickSpan(Function1 onTagClick, List hashtags, int index, int color) {
            this.onTagClick = onTagClick;
            this.hashtags = hashtags;
            this.index = index;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            Intrinsics.checkNotNullParameter(widget, "widget");
            // buildCaption creates this span only with a non-null callback, but the check still
            // guards a null one.
            if (onTagClick != null) {
                onTagClick.invoke(((HashtagParser.Match) hashtags.get(index)).getText());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            Intrinsics.checkNotNullParameter(ds, "ds");
            ds.setColor(color);
            ds.setUnderlineText(true);
        }
    }
}
