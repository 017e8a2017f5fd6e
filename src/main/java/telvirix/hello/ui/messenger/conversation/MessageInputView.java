/*
 * A message composer view with two layouts, COMMENT or CONVERSATION, chosen by an XML input type.
 * The constructor inflates the layout, binds its children, reads the input type from styled
 * attributes and applies that type's text style, dp sizes and icon layout. Text changes pass
 * through a TextWatcher that refreshes icon visibility, notifies the caller and linkifies web
 * URLs. setOnInputChangedListener adds the send-button rule on top, combining non-blank text with
 * the GIF flag set through setGifAttached.
 */
package telvirix.hello.ui.messenger.conversation;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.resources.LayoutIds;
import app.resources.ReactionStyleableAttrs;
import app.resources.ResourceIdsB;
import app.resources.StringResources;
import app.resources.StyleIds;

import app.binding.MentionComposerBinding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.loading.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import feed.state.KeyboardHelper;

public final class MessageInputView
  extends ConstraintLayout
{
  public static final int DEFAULT_LINES = 8;

  /**
   * Bound right after inflation, so its views exist for every later method.
   */
  private final MentionComposerBinding binding;
  /**
   * Fixed at construction; every style and visibility switch branches on it.
   */
  private final MessageInputView.InputType inputType;

    public MessageInputView(Context context, AttributeSet attrs) {
        // Mask 4 makes the default-argument constructor replace defStyleAttr with 0; bit 2 is
        // clear, so attrs is kept.
        this(context, attrs, 0, 4, null);
    }

    public MessageInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before bind, which looks up the inflated children.
        inflate(context, LayoutIds.MESSAGE_INPUT, this);
        binding = MentionComposerBinding.bind(this);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ReactionStyleableAttrs.MESSAGE_INPUT_VIEW, 0, 0);
        // The attribute's int is used as an ordinal: 0 gives COMMENT and 1 CONVERSATION, an absent
        // attribute defaults to COMMENT, and any other value throws
        // ArrayIndexOutOfBoundsException.
        inputType = InputType.values()[typedArray.getInt(ReactionStyleableAttrs.INPUT_TYPE, InputType.COMMENT.ordinal())];
        typedArray.recycle();

        // Runs last because it reads inputType and the bound views.
        applyInputStyle();
    }

    /**
     * Sizes are in dp and converted to pixels in applyInputStyle; both types share a 64dp minimum
     * height.
     */
    public enum InputType {
        COMMENT(
          StyleIds.COMMENT_TEXT_APPEARANCE,
          StringResources.COMMENT_HINT,
          64.0F,
          4.0F,
          Gravity.BOTTOM,
          24.0F
        ),
        CONVERSATION(
          StyleIds.CONVERSATION_TEXT_APPEARANCE,
          StringResources.CONVERSATION_HINT,
          64.0F,
          2.0F,
          Gravity.CENTER_VERTICAL,
          8.0F
        );

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int textAppearance;
        private final int hintRes;
        private final float minHeight;
        private final float lineSpacing;
        private final int textGravity;
        private final float textPaddingBottom;

        InputType(int textAppearance, int hintRes, float minHeight, float lineSpacing, int textGravity, float textPaddingBottom) {
            this.textAppearance = textAppearance;
            this.hintRes = hintRes;
            this.minHeight = minHeight;
            this.lineSpacing = lineSpacing;
            this.textGravity = textGravity;
            this.textPaddingBottom = textPaddingBottom;
        }

        public static EnumEntries getEntries() { return $ENTRIES; }

        public final int getTextAppearance() { return textAppearance; }
        public final int getHintRes() { return hintRes; }
        public final float getMinHeight() { return minHeight; }
        public final float getLineSpacing() { return lineSpacing; }
        public final int getTextGravity() { return textGravity; }
        public final float getTextPaddingBottom() { return textPaddingBottom; }
    }

    public final MentionComposerBinding getBinding() { return binding; }
    public final String getText() { return binding.inputEditText.getText().toString(); }

    public final void setText(String text) { binding.inputEditText.setText(text); }

    public final void setConversationEnabled(boolean enabled) {
        // A disabled composer is dimmed to half opacity, and its text field and four buttons stop
        // accepting input.
        setAlpha(enabled ? 1.0F : 0.5F);
        MentionComposerBinding binding = this.binding;
        binding.inputEditText.setEnabled(enabled);
        binding.sendButton.setEnabled(enabled);
        binding.cameraImageView.setEnabled(enabled);
        binding.gifImageView.setEnabled(enabled);
        binding.stickerImageView.setEnabled(enabled);
    }

    public final void setSendEnabled(boolean enabled) {
        MentionComposerBinding binding = this.binding;
        switch (inputType) {
            case CONVERSATION: {
                // CONVERSATION swaps the send and sticker buttons in place; INVISIBLE keeps their
                // space in the layout.
                binding.sendButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
                binding.stickerImageView.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
                break;
            }
            case COMMENT: {
                // COMMENT keeps send visible and signals its state by enabling it and tinting it
                // white or the disabled color.
                binding.sendButton.setEnabled(enabled);
                Button sendButton = binding.sendButton;
                ViewExtensionsKt.setTintColor(
                  sendButton,
                  enabled ? android.R.color.white : ResourceIdsB.SEND_DISABLED_COLOR
                );
                break;
            }
            default:
                // Unreachable with the two constants; a third InputType would land here and throw
                // NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void focusInput() {
        binding.inputEditText.requestFocus();
        KeyboardHelper.showKeyboard(binding.inputEditText);
    }

    public MessageInputView(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0, so mask 4 from
        // the two-argument constructor gives (context, attrs, 0).
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final Companion2 Companion = new Companion2(null);

    private final void updateIcons() {
        MentionComposerBinding binding = this.binding;

        // CONVERSATION shows camera, GIF and sticker only while the field is empty and hides them
        // with GONE otherwise; COMMENT always shows only the GIF button.
        switch (inputType) {
            case CONVERSATION: {
                Editable text = binding.inputEditText.getText();
                boolean isTextEmpty = text == null || text.length() == 0;
                View cameraImageView = binding.cameraImageView;
                cameraImageView.setVisibility(isTextEmpty ? View.VISIBLE : View.GONE);
                View gifImageView = binding.gifImageView;
                gifImageView.setVisibility(isTextEmpty ? View.VISIBLE : View.GONE);
                View stickerImageView = binding.stickerImageView;
                stickerImageView.setVisibility(isTextEmpty ? View.VISIBLE : View.GONE);
                break;
            }
            case COMMENT: {
                View cameraImageView = binding.cameraImageView;
                cameraImageView.setVisibility(View.GONE);
                View gifImageView = binding.gifImageView;
                gifImageView.setVisibility(View.VISIBLE);
                View stickerImageView = binding.stickerImageView;
                stickerImageView.setVisibility(View.GONE);
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private final void applyInputStyle() {
        MentionComposerBinding binding = this.binding;

        TextView inputEditText = binding.inputEditText;
        inputEditText.setTextAppearance(inputType.getTextAppearance());
        inputEditText.setLinkTextColor(
                ContextCompat.getColor(getContext(), ResourceIdsB.LINK_COLOR));
        inputEditText.setHint(inputType.getHintRes());
        inputEditText.setMinHeight((int) ViewExtensionsKt.dpToPx(this, inputType.getMinHeight()));
        // Adds 4dp of spacing for COMMENT or 2dp for CONVERSATION with multiplier 1, so each line
        // grows by a fixed amount.
        inputEditText.setLineSpacing(ViewExtensionsKt.dpToPx(this, inputType.getLineSpacing()), 1.0F);
        inputEditText.setGravity(inputType.getTextGravity());

        View mentionInput = binding.inputEditText;
        // Passes a value only in the last position: 24dp for COMMENT and 8dp for CONVERSATION.
        ViewExtensionsKt.setPaddings(mentionInput, null, null, null,
                (int) ViewExtensionsKt.dpToPx(this, inputType.getTextPaddingBottom()));

        // Centers the 40dp icons vertically within the input's minimum height
        float iconPadding = ViewExtensionsKt.dpToPx(this,
                (inputType.getMinHeight() - 40.0F) / 2);
        // With a 64dp minimum height, (64 - 40) / 2 gives 12dp, passed as the last margin value to
        // each of the four icon views.
        for (Object iconView : kotlin.collections.CollectionsKt.listOf(new View[]{
                binding.cameraImageView,
                binding.gifImageView,
                binding.sendButton,
                binding.stickerImageView
        })) {
            ViewExtensionsKt.setMargins((View) iconView, null, null, null,
                    (int) iconPadding);
        }

        // Sets the start state for empty text, with icons per type and send disabled; in
        // CONVERSATION, setSendEnabled(false) runs after updateIcons and leaves the sticker
        // VISIBLE.
        updateIcons();
        setSendEnabled(false);
    }

    public final void setOnTextChangedListener(Function1 listener) {
        TextView inputEditText = binding.inputEditText;

        // Each call adds another watcher, and earlier ones stay attached and keep firing.
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Icons update before the listener runs, so in CONVERSATION a listener calling
                // setSendEnabled sets the sticker's final visibility; links are added last, on the
                // Editable itself.
                refreshIcons(MessageInputView.this);
                listener.invoke(s);
                if (s != null) {
                    Linkify.addLinks(s, Linkify.WEB_URLS);
                }
            }
        });
    }

    /** A GIF is attached to the comment being written: it can be sent without text. */
    private boolean gifAttached;

    /** The comments screen's composer marks an attached GIF; send follows it and the text. */
    public final void setGifAttached(boolean attached) {
        gifAttached = attached;
        // For example, with attached false the text "  " trims to empty and disables send, while
        // attached true enables it whatever the text.
        setSendEnabled(attached || !getText().trim().isEmpty());
    }

    /** Runs listener on each text change, after send is enabled for non-blank text or an attached GIF. */
    public final void setOnInputChangedListener(kotlin.jvm.functions.Function0 listener) {
        setOnTextChangedListener(text -> {
            // Reads gifAttached at each change, so a GIF marked after the listener is set still
            // counts.
            setSendEnabled(gifAttached || (text != null && !text.toString().trim().isEmpty()));
            listener.invoke();
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Static bridge that lets the anonymous TextWatcher call the private updateIcons.
     */
    public static final void refreshIcons(MessageInputView messageInputView) { messageInputView.updateIcons(); }

      /**
       * Holds no members, and the marker constructor only delegates to the private one.
       */
      public static final class Companion2 {
        public Companion2(DefaultConstructorMarker defaultConstructorMarker) {
          this();
        }

        private Companion2() {}
      }
  
}
