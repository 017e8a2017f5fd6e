package telvirix.hello.ui.peoplepicker;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import decoration.ServiceModule;
import app.navigation.LayoutParamsFactory;

/**
 * Pager adapter whose pages are vertical RecyclerViews. Page i shows adapters.get(i), so the page
 * count always equals the list size.
 */
public final class PeoplePickerAdapters$PagesAdapter extends RecyclerView.Adapter {
   public static final PeoplePickerAdapters$PagesAdapter.Companion Companion = new PeoplePickerAdapters$PagesAdapter.Companion();
   private final List adapters;

   public PeoplePickerAdapters$PagesAdapter(List adapters) {
      super();
      this.adapters = adapters;
   }

   public void bindAdapter(PeoplePickerAdapters$PagesAdapter.VH holder, int position) {
      View itemView = holder.itemView;
      RecyclerView view;
      if(itemView instanceof RecyclerView) {
         view = (RecyclerView)itemView;
      } else {
         view = null;
      }

      if(view != null) {
         // Holders made by VH always wrap a RecyclerView, so the adapter is always set. The
         // position must be a valid index into the list.
         view.setAdapter((RecyclerView.Adapter)this.adapters.get(position));
      }
   }

   public void bindWithPayloads(PeoplePickerAdapters$PagesAdapter.VH holder, int position, List payloads) {
      // The base call first does the full bind through onBindViewHolder(holder, position), so the
      // page adapter is set before any scroll handling.
      super.onBindViewHolder(holder, position, payloads);
      // This string must match the payload passed when the item is notified as changed. Other
      // payloads get only the full rebind.
      if(payloads.contains("payload_scroll_top")) {
         View itemView = holder.itemView;
         RecyclerView view;
         if(itemView instanceof RecyclerView) {
            view = (RecyclerView)itemView;
         } else {
            view = null;
         }

         if(view != null) {
            view.m1(0);
         }
      }
   }

   @Override
   public PeoplePickerAdapters$PagesAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
      return new PeoplePickerAdapters$PagesAdapter.VH(parent);
   }

   public void releaseHolder(PeoplePickerAdapters$PagesAdapter.VH holder) {
      holder.clearAdapter();
   }

   @Override
   public int getItemCount() {
      return this.adapters.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindAdapter((PeoplePickerAdapters$PagesAdapter.VH)holder, position);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      this.bindWithPayloads((PeoplePickerAdapters$PagesAdapter.VH)holder, position, payloads);
   }

   @Override
   public void x(RecyclerView.ViewHolder holder) {
      this.releaseHolder((PeoplePickerAdapters$PagesAdapter.VH)holder);
   }

   public static final class Companion {
      private Companion() {
      }
   }

   public static final class VH extends RecyclerView.ViewHolder {
      public VH(ViewGroup parent) {
         super(createRecyclerView(parent));
      }

      // Each page is a full-size vertical list hosting one of the page adapters.
      private static RecyclerView createRecyclerView(ViewGroup parent) {
         RecyclerView view = new RecyclerView(parent.getContext());
         view.setLayoutParams(LayoutParamsFactory.createLayoutParams$default(LayoutParamsFactory.INSTANCE, parent.getContext(), -1, -1, 0, 0, 0, 0, 0, 248, null));
         view.setLayoutManager(new LinearLayoutManager(parent.getContext()) {
            @Override
            public boolean L1() {
               return false;
            }
         });
         view.setItemAnimator(new ServiceModule());
         // Lets the page skip re-measuring itself when its items change. This relies on the page
         // size coming from its layout params, not its content.
         view.setHasFixedSize(true);
         return view;
      }

      public final void clearAdapter() {
         View itemView = this.itemView;
         RecyclerView view;
         if(itemView instanceof RecyclerView) {
            view = (RecyclerView)itemView;
         } else {
            view = null;
         }

         if(view != null) {
            // Detaching the inner adapter keeps a recycled page from holding on to its previous
            // adapter.
            view.setAdapter(null);
         }
      }
   }
}
