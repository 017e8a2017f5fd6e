/*
 * Renders CountryItem rows for a delegation-based RecyclerView adapter and reports taps through
 * the callback given at construction. The adapter asks isForViewType whether this delegate owns an
 * item, calls onCreateViewHolder to inflate a card, then calls onBindViewHolder, which hands off
 * to CountryViewHolder.bind. bind fills in the flag, name and dialing code, and installs a click
 * listener that routes back to this delegate's callback through CountryClickListener.
 */
package app.countrycode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardItemBinding;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.loading.DebouncedClickListener;

import logging.Logger;

import kotlin.jvm.functions.Function1;

import app.resources.ResourceIds;

import sections.ListItem;

public final class CountryListDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
    /**
     * Receives the tapped country from CountryClickListener, which discards whatever the callback
     * returns.
     */
    private final Function1 onCountryClick;

    public CountryListDelegate(Function1 onCountryClick) {
        this.onCountryClick = onCountryClick;
    }

    /**
     * Static accessor that lets CountryClickListener, a separate class, read the private callback.
     */
    public static final Function1 access$getOnCountryClick$p(CountryListDelegate $this) {
        return $this.onCountryClick;
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return this.isCountryItem((ListItem)item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // Both casts hold because the adapter routes here only items this delegate claimed and
        // holders this delegate created.
        this.bindCountry((CountryItem)item, (CountryViewHolder)holder, payloads);
    }

    protected boolean isCountryItem(ListItem item, List<? extends ListItem> items, int position) {
        return item instanceof CountryItem;
    }

    protected void bindCountry(CountryItem item, CountryViewHolder holder, List payloads) {
        holder.bind(item);
    }

    @Override
    protected CountryViewHolder onCreateViewHolder(ViewGroup parent) {
        // The card is inflated against the parent for layout params but not attached; RecyclerView
        // attaches the row itself.
        CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CountryViewHolder(binding);
    }

    public final class CountryViewHolder
    extends RecyclerView.ViewHolder {
        private final CardItemBinding binding;

        public CountryViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(CountryItem item) {
            CardItemBinding it = this.binding;
            CountryListDelegate this$0 = CountryListDelegate.this;
            String region = item.getCountry().getRegion();
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps the lower-casing independent of the device language, so a region
            // of "IT" becomes "it" in every locale.
            String lowerRegion = region.toLowerCase(locale);
            // Flag drawables are named "flag_" followed by the lower-case region code
            String string = "flag_" + lowerRegion;
            int resourceId = it.getRoot().getResources().getIdentifier(string, "drawable", it.getRoot().getContext().getPackageName());
            // getIdentifier returns 0 when no drawable has that name, for example a region with no
            // bundled flag; the row then logs the country and shows the placeholder.
            if (resourceId != 0) {
                it.iconImage.setImageDrawable(ContextCompat.getDrawable(it.getRoot().getContext(), resourceId));
            } else {
                Logger.INSTANCE.log("flag not found: " + item.getCountry());
                it.iconImage.setImageResource(ResourceIds.flagPlaceholder);
            }
            it.subtitleText.setText(item.getCountry().getCountryName());
            TextView materialTextView = it.titleText;
            // Prefixes the dialing code with a plus, e.g. "44" becomes "+44".
            String string2 = String.format("+%s", Arrays.copyOf(new Object[]{item.getCountry().getCountryCode()}, 1));
            materialTextView.setText(string2);
            View root = it.getRoot();
            // Set on every bind, replacing the previous item's listener, so a recycled row reports
            // its current country; the tap passes through DebouncedClickListener with 300 before
            // reaching CountryClickListener.
            root.setOnClickListener(new DebouncedClickListener(300L, new CountryClickListener(this$0, item)));
        }
    }
}
