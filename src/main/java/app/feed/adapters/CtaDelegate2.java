/*
 * Renders MoreCommentsItem rows in a delegate-based RecyclerView adapter and passes taps on them
 * to a callback given at construction. matchesItem claims MoreCommentsItem entries,
 * onCreateViewHolder inflates CtaItemBinding into a CtaViewHolder, and bindItem hands the item to
 * CtaViewHolder.bind. That bind stores the item and sets the row's visibility, remaining-count
 * text, label and left margin. The click listener is installed once per holder and reads the item
 * stored by the latest bind, so a tap before any bind would reach getItem's uninitialized-property
 * exception.
 */
package app.feed.adapters;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CtaItemBinding;

import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import app.resources.ResourceIdsC;
import app.resources.StringResources;

import app.shell.TextFormatter;

import delegates.AdapterDelegate;

import kotlin.jvm.functions.Function1;

import telvirix.hello.core.model.common.CtaDirectionType;

import kotlin.jvm.internal.Intrinsics;

import postitems.MoreCommentsItem;

import sections.ListItem;

import java.util.List;

public final class CtaDelegate2 extends AdapterDelegate {
    /**
     * Receives the MoreCommentsItem of the tapped row and is shared by every holder this delegate
     * creates, through getOnClick.
     */
    private final Function1 onClick;

    public CtaDelegate2(Function1 onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    public static final Function1 getOnClick(CtaDelegate2 delegate2) {
        return delegate2.onClick;
    }

    @Override
    public boolean isForViewType(Object obj, List list, int i) {
        // Casts to ListItem, so a non-ListItem entry throws ClassCastException here before
        // matchesItem runs.
        return matchesItem((ListItem) obj, list, i);
    }

    @Override
    public void onBindViewHolder(Object obj, RecyclerView.ViewHolder holder, List list) {
        // Both casts must hold: the item must be a MoreCommentsItem and the holder a
        // CtaViewHolder, or a ClassCastException is thrown.
        bindItem((MoreCommentsItem) obj, (CtaViewHolder) holder, list);
    }


    protected boolean matchesItem(ListItem listItem, List list, int i) {
        Intrinsics.checkNotNullParameter(listItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        // Position and the full list are ignored, so any MoreCommentsItem matches whatever its
        // direction or count.
        return listItem instanceof MoreCommentsItem;
    }


    protected void bindItem(MoreCommentsItem moreCommentsItem, CtaViewHolder ctaViewHolder, List list) {
        Intrinsics.checkNotNullParameter(moreCommentsItem, "item");
        Intrinsics.checkNotNullParameter(ctaViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // Payloads are ignored, so a partial update rebinds the whole row.
        ctaViewHolder.bind(moreCommentsItem);
    }


    @Override
    protected CtaViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView attaches item views itself; the parent is
        // passed only for layout params.
        CtaItemBinding inflate = CtaItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(viewGroup), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new CtaViewHolder(inflate);
    }

    public final class CtaViewHolder extends RecyclerView.ViewHolder {
        private final CtaItemBinding binding;
        /**
         * Stays null until the first bind, and getItem throws while it is null.
         */
        public MoreCommentsItem item;

        public CtaViewHolder(CtaItemBinding ctaItemBinding) {
            super(ctaItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(ctaItemBinding, "binding");
            this.binding = ctaItemBinding;
            View view = ctaItemBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
            // The item is read at tap time, so a recycled holder reports the row it currently
            // shows; DebouncedClickListener is given 300L.
            view.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CtaDelegate2.getOnClick(CtaDelegate2.this).invoke(CtaViewHolder.this.getItem());
                }
            }));
        }

        public final void bind(MoreCommentsItem moreCommentsItem) {
            Intrinsics.checkNotNullParameter(moreCommentsItem, "item");
            setItem(moreCommentsItem);
            CtaItemBinding ctaItemBinding = this.binding;
            // Only a DOWN item with count 0 collapses the whole row (View.GONE); every other
            // combination shows it. For example, DOWN with count 2 shows the nested down label
            // indented by two steps.
            if (moreCommentsItem.getDirection() == CtaDirectionType.DOWN && moreCommentsItem.getCount() == 0) {
                View view = ctaItemBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
                view.setVisibility(8);
            } else {
                View view2 = ctaItemBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(view2, "getRoot(...)");
                // Reset to VISIBLE because a recycled holder may have been hidden by an earlier
                // DOWN item with count 0.
                view2.setVisibility(0);
                Number remainingCount = moreCommentsItem.getRemainingCount();
                // When remainingCount is null, textRemainingCount is hidden by this bind.
                if (remainingCount != null) {
                    long longValue = remainingCount.longValue();
                    TextView textView = ctaItemBinding.textRemainingCount;
                    Intrinsics.checkNotNullExpressionValue(textView, "textRemainingCount");
                    textView.setVisibility(0);
                    TextView textView2 = ctaItemBinding.textRemainingCount;
                    Resources resources = ctaItemBinding.getRoot().getResources();
                    int i = StringResources.remainingCountFormat;
                    Object[] objArr = new Object[1];
                    TextFormatter instance = TextFormatter.instance;
                    Resources resources2 = ctaItemBinding.getRoot().getResources();
                    Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
                    // TextFormatter compacts the count, and the result is the single argument of
                    // remainingCountFormat.
                    objArr[0] = instance.formatCompactCount(longValue, resources2);
                    textView2.setText(resources.getString(i, objArr));
                } else {
                    ctaItemBinding.textRemainingCount.setVisibility(8);
                }
                // Count 0 picks the root label and any other count picks the nested one; a
                // direction that is neither UP nor DOWN leaves textCta with its previous text.
                CtaDirectionType direction = moreCommentsItem.getDirection();
                if (direction == CtaDirectionType.UP) {
                    ctaItemBinding.textCta.setText(ctaItemBinding.getRoot().getResources().getString(moreCommentsItem.getCount() == 0 ? StringResources.ctaUpRoot : StringResources.ctaUpNested));
                } else if (direction == CtaDirectionType.DOWN) {
                    ctaItemBinding.textCta.setText(ctaItemBinding.getRoot().getResources().getString(moreCommentsItem.getCount() == 0 ? StringResources.ctaDownRoot : StringResources.ctaDownNested));
                }
                // Indent the row by one step per level
                LinearLayout linearLayout = ctaItemBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                // The left margin is count times the ctaLevelIndent pixel size; with a 16 px
                // indent, count 3 gives 48 px and count 0 gives none. The three nulls are passed
                // for the other sides.
                ViewExtensionsKt.setMarginsWithDefaults(linearLayout, moreCommentsItem.getCount() * ctaItemBinding.getRoot().getContext().getResources().getDimensionPixelSize(ResourceIdsC.ctaLevelIndent), null, null, null);
            }
        }

        public final MoreCommentsItem getItem() {
            MoreCommentsItem moreCommentsItem = this.item;
            if (moreCommentsItem != null) {
                return moreCommentsItem;
            }
            // This call throws, so the return after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(MoreCommentsItem moreCommentsItem) {
            Intrinsics.checkNotNullParameter(moreCommentsItem, "<set-?>");
            this.item = moreCommentsItem;
        }
    }
}
