/*
 * Adapter delegate for MoreCountItem rows. It claims only those items, inflates a text layout for
 * each holder, and on bind shows a plus sign followed by the count of items not yet visible,
 * formatted compactly by TextFormatter.
 */
package app.feed3;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextItemBinding;
import app.loading.ViewExtensionsKt;
import sections.ListItem;
import app.shell.TextFormatter;
import app.textfield.PathOutlineProvider;

import delegates.ListItemAdapterDelegate;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * Adapter that displays aggregated count badges like "+22".
 */
public final class MoreCountAdapter extends ListItemAdapterDelegate {

  @Override
  protected CountViewHolder onCreateViewHolder(ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");

    // attachToRoot is false because RecyclerView adds the holder's view itself.
    TextItemBinding binding = TextItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent),
      parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    return new CountViewHolder(binding);
  }

  @Override
  public boolean isForViewType(Object item, List items, int position) {
    // Casts to ListItem first, so a non-ListItem entry throws ClassCastException rather than being
    // rejected.
    return isForItem((ListItem) item, items, position);
  }

  @Override
  public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
    // These casts rely on only items accepted by isForItem reaching this delegate.
    bindItem((MoreCountItem) item, (CountViewHolder) holder, payloads);
  }

  protected boolean isForItem(ListItem listItem, List list, int position) {
    Intrinsics.checkNotNullParameter(listItem, "item");
    Intrinsics.checkNotNullParameter(list, "items");
    return listItem instanceof MoreCountItem;
  }

  protected void bindItem(MoreCountItem item, CountViewHolder holder, List payloads) {
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");

    holder.bind(item);
  }

  public static final class CountViewHolder extends RecyclerView.ViewHolder {
    private final TextItemBinding binding;

    public CountViewHolder(TextItemBinding binding) {
      // In Java, super must come first, so binding.getRoot() runs before the null check and a null
      // binding fails there.
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
      // The outline provider is set once per holder, not on every bind.
      this.binding.textView.setOutlineProvider(new PathOutlineProvider(0, 1, null));
    }

    public final void bind(MoreCountItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      TextItemBinding binding = this.binding;
      TextView textView = binding.textView;
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;

      // Subtracts in long after widening visibleCount; for example, a total of 27 and a visible
      // count of 5 give 22, shown as a plus sign followed by the formatter's output for 22.
      long remainingCount = item.getTotalCount() - (long)item.getVisibleCount();
      Resources resources = binding.getRoot().getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
      Object[] args = {TextFormatter.instance.formatCompactCount(remainingCount, resources)};

      // copyOf copies the argument array before formatting; the pattern only prefixes a plus sign
      // to the formatted count.
      Object formatted = String.format("+%s", Arrays.copyOf(args, args.length));
      Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
      String text = (String)formatted;
      textView.setText(text);
    }
  }
}
