/*
 * Pages a list of inner adapters, one per item: each page is a vertical RecyclerView built in VH,
 * and binding a position attaches adapters.get(position) to that page's list. The payload
 * "payload_scroll_top" rebinds a page and then scrolls its list back to the first row. When a page
 * is recycled its inner adapter is detached, so a page view never keeps the adapter of a position
 * it no longer shows.
 */
package telvirix.hello.ui.peoplepicker;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import decoration.ServiceModule;
import app.navigation.LayoutParamsFactory;

/** The people picker's adapters. */
public final class PeoplePickerAdapters {
public static final class PagesAdapter extends RecyclerView.Adapter {
   public static final Companion Companion = new Companion();
   /**
    * One adapter per page, read by position; the page count is this list's size.
    */
   private final List adapters;

   public PagesAdapter(List adapters) {
      super();
      this.adapters = adapters;
   }

   /**
    * Every VH item view is a RecyclerView, so the type check passes for holders made here; any
    * other holder is left untouched.
    */
   public void bindAdapter(VH holder, int position) {
      View itemView = holder.itemView;
      RecyclerView view;
      if(itemView instanceof RecyclerView) {
         view = (RecyclerView)itemView;
      } else {
         view = null;
      }

      if(view != null) {
         view.setAdapter((RecyclerView.Adapter)this.adapters.get(position));
      }
   }

   public void bindWithPayloads(VH holder, int position, List payloads) {
      // The base payload bind delegates to the plain onBindViewHolder, so the page adapter is set
      // here first, whether or not payloads are present.
      super.onBindViewHolder(holder, position, payloads);
      // For example, notifyItemChanged(2, "payload_scroll_top") rebinds page 2 and then shows its
      // first row.
      if(payloads.contains("payload_scroll_top")) {
         View itemView = holder.itemView;
         RecyclerView view;
         if(itemView instanceof RecyclerView) {
            view = (RecyclerView)itemView;
         } else {
            view = null;
         }

         if(view != null) {
            view.scrollToPosition(0);
         }
      }
   }

   @Override
   public VH onCreateViewHolder(ViewGroup parent, int viewType) {
      return new VH(parent);
   }

   /**
    * Setting the adapter to null on recycle means a reused page always gets its adapter again from
    * bindAdapter.
    */
   public void releaseHolder(VH holder) {
      holder.clearAdapter();
   }

   @Override
   public int getItemCount() {
      return this.adapters.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindAdapter((VH)holder, position);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      this.bindWithPayloads((VH)holder, position, payloads);
   }

   @Override
   public void onViewRecycled(RecyclerView.ViewHolder holder) {
      this.releaseHolder((VH)holder);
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
         view.setLayoutParams(LayoutParamsFactory.create(parent.getContext(), -1, -1));
         // Predictive item animations are turned off for each page's list.
         view.setLayoutManager(new LinearLayoutManager(parent.getContext()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
               return false;
            }
         });
         view.setItemAnimator(new ServiceModule());
         // Tells the list that its own size does not change with adapter contents, so content
         // changes skip a full relayout of the list.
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
            view.setAdapter(null);
         }
      }
   }
}
}
