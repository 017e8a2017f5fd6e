/*
 * Tells StickyHeaderDecoration which rows are headers, which header owns a row and how to fill the
 * header view. A row counts as a header only when its item is a CommentHeader. The owning header
 * is found by scanning backward, and binding sets the icon and title from that item. Every method
 * re-reads the items through a weak adapter reference, so a collected adapter or a null item list
 * means no headers and a blank header view.
 */
package allthreads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import sections.ListItem;
import app.ui.decoration.StickyHeaderDecoration;

import delegates.DelegateAdapter;

import feed.comment.CommentHeader;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sticky header callback for section headers.
 *
 * Identifies sticky headers by checking if an item is a CommentHeader
 * and provides the appropriate layout and binding for the sticky header view.
 */
public final class StickyHeaderCallback implements StickyHeaderDecoration.Callback {
  /**
   * A weak reference does not keep the adapter reachable; once the adapter is collected, get
   * returns null.
   */
  private final WeakReference adapterRef;

  public StickyHeaderCallback(WeakReference adapter) {
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    adapterRef = adapter;
  }

  @Override
  public boolean isHeader(int position) {
    DelegateAdapter adapter = (DelegateAdapter) adapterRef.get();
    List items;
    final ListItem listItem;
    if (adapter != null && (items = adapter.getItems()) != null) {
      // getOrNull yields null for a position outside the list, including negatives, so isHeader
      // returns false instead of throwing.
      listItem = (ListItem) CollectionsKt.getOrNull(items, position);
    } else {
      listItem = null;
    }

    return listItem instanceof CommentHeader;
  }

  @Override
  public int getHeaderPositionForItem(int position) {
    // Stays 0 when no header is found at or before position. Example: for items [A, H, B, C] with
    // only H a CommentHeader, position 3 scans 3, 2, 1 and returns 1, while position 0 returns 0
    // even though A is no header.
    int headerPosition = 0;
    for (int i = position; i >= 0; i--) {
      if (isHeader(i)) {
        headerPosition = i;
        break;
      }
    }
    return headerPosition;
  }

  @Override
  public int getHeaderLayout(int headerIndex) {
    return LayoutIds.headerLayoutId;
  }

  @Override
  public void bindHeader(View header, int headerIndex) {
    Intrinsics.checkNotNullParameter(header, "header");

    // Bind header content based on CommentHeader type
    ImageView iconView = (ImageView) header.findViewById(ResourceIds2.headerIcon);
    if (iconView != null) {
      DelegateAdapter adapter = (DelegateAdapter) adapterRef.get();
      List items;
      ListItem item;
      if (adapter != null && (items = adapter.getItems()) != null) {
        item = (ListItem) CollectionsKt.getOrNull(items, headerIndex);
      } else {
        item = null;
      }
      CommentHeader commentHeader = item instanceof CommentHeader ? (CommentHeader)item : null;
      // Items that are missing or are not headers pass resource id 0.
      int iconResId = commentHeader != null ? commentHeader.getIconResId() : 0;
      iconView.setImageResource(iconResId);
    }

    TextView textView = (TextView) header.findViewById(ResourceIds2.headerTitle);
    if (textView != null) {
      DelegateAdapter adapter = (DelegateAdapter) adapterRef.get();
      List items;
      ListItem header2;
      if (adapter != null && (items = adapter.getItems()) != null) {
        header2 = (ListItem) CollectionsKt.getOrNull(items, headerIndex);
      } else {
        header2 = null;
      }

      CharSequence text;
      if (header2 instanceof CommentHeader) {
        CommentHeader detail = (CommentHeader)header2;
        int textResId = detail.getTextResId();
        CharSequence charSequence = textView.getContext().getText(textResId);
        if(charSequence != null){
          text = charSequence;
        } else {
          text = "";
        }
      } else {
        text = "";
      }
      textView.setText(text);
    }
  }

}
