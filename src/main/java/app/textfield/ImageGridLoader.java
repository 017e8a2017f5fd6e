/*
 * Loads up to four image URLs through Glide and shows them as one combined, masked image in an
 * ImageView. loadUrls resets the state and starts one request per URL, each into its own internal
 * target. Every success appends a bitmap and every failure appends null to a shared list. Once the
 * list holds thumbnailCount entries, showCombinedBitmap tiles the non-null bitmaps into one
 * size×size bitmap, runs it through MaskTransformation and displays it. It falls back to errorRes
 * when nothing loaded or when any bitmap was recycled. clearRequests cancels the requests on all
 * four internal targets.
 */
package app.textfield;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.engine.Resource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import kotlin.jvm.internal.Intrinsics;

public final class ImageGridLoader extends com.bumptech.glide.request.target.CustomTarget {
   public static final Companion Companion = new Companion(null);
   public static final int MAX_THUMBNAILS = 8;
   /**
    * Results of the current batch in arrival order, where null marks a failed load. Being a
    * CopyOnWriteArrayList, its iterators work on a snapshot that later appends do not disturb.
    */
   private final CopyOnWriteArrayList bitmaps;
   private final int errorRes;
   private final ImageView imageView;
   private final int placeholderRes;
   private final int size;
   /**
    * Number of results loadUrls expects, from 1 to 4. It stays 0 until loadUrls runs, so a result
    * arriving before that triggers showCombinedBitmap at once.
    */
   private int thumbnailCount;
   private final transform.MaskTransformation transformation;
   /**
    * Exactly four size×size targets, one per grid slot; URL number i is loaded into
    * targets.get(i).
    */
   private final List targets;

   public ImageGridLoader(int size, ImageView imageView, int placeholderRes, int errorRes) {
      // The loader is itself a size×size target, and its own callbacks feed the same list as the
      // inner targets.
      super(size, size);
      Intrinsics.checkNotNullParameter(imageView, "imageView");
      this.size = size;
      this.imageView = imageView;
      this.placeholderRes = placeholderRes;
      this.errorRes = errorRes;
      this.bitmaps = new CopyOnWriteArrayList();
      this.transformation = new transform.MaskTransformation(errorRes);
      List targets = new ArrayList();

      Object target;
      // Four targets match the four-URL cap that loadUrls applies.
      for (int i = 0; i < 4; ++i) {
         target = new com.bumptech.glide.request.target.CustomTarget(size, size) {
            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
               this.onBitmapLoaded((Bitmap) resource, transition);
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
               // A failed slot is forwarded to the outer onLoadFailed, so it still counts toward
               // thumbnailCount.
               ImageGridLoader.this.onLoadFailed(drawable);
            }

            @Override
            public void onLoadCleared(Drawable drawable) {
            }

            public void onBitmapLoaded(Bitmap resource, com.bumptech.glide.request.transition.Transition transition) {
               Intrinsics.checkNotNullParameter(resource, "resource");
               ImageGridLoader.this.addBitmap(resource, transition);
            }
         };
         targets.add(target);
      }

      this.targets = targets;
   }

   private final void showCombinedBitmap() {
      // Failed entries are dropped here, so a batch of four with one failure is laid out with
      // three tiles.
      List loaded = CollectionsKt.filterNotNull(this.bitmaps);
      if (!loaded.isEmpty()) {
         boolean anyRecycled = false;
         Iterator iterator;
         // Scans for a recycled bitmap; a single one is enough to show errorRes instead of
         // drawing.
         if (!loaded.isEmpty()) {
            iterator = loaded.iterator();

            while (true) {
               if (iterator.hasNext()) {
                  if (((Bitmap) iterator.next()).isRecycled()) {
                     anyRecycled = true;
                     break;
                  }
                  continue;
               }

               anyRecycled = false;
               break;
            }
         }

         if (!anyRecycled) {
            Bitmap combined;
            // A lone bitmap is shown as it is, without tiling.
            if (loaded.size() == 1) {
               combined = (Bitmap) loaded.get(0);
            } else {
               // Draw the loaded thumbnails as tiles of one square image on a white background
               combined = Bitmap.createBitmap(this.size, this.size, ((Bitmap) loaded.get(0)).getConfig());
               Canvas canvas = new Canvas(combined);
               canvas.drawColor(-1);
               int count = loaded.size();
               if (count != 2) {
                  if (count != 3) {
                     // Source rects are in size×size coordinates, matching the centerCrop loads
                     // into size×size targets. With four or more bitmaps, each one's central
                     // square goes into a quadrant: for size 200 the source is (50,50,150,150) and
                     // each quadrant is 100×100. Only the first four bitmaps are drawn.
                     Rect source = new Rect(this.size / 4, this.size / 4, this.size - this.size / 4, this.size - this.size / 4);
                     Rect dest = new Rect(0, 0, this.size / 2, this.size / 2);
                     canvas.drawBitmap((Bitmap) loaded.get(0), source, dest, null);
                     dest = new Rect(this.size / 2, 0, this.size, this.size / 2);
                     canvas.drawBitmap((Bitmap) loaded.get(1), source, dest, null);
                     dest = new Rect(0, this.size / 2, this.size / 2, this.size);
                     canvas.drawBitmap((Bitmap) loaded.get(2), source, dest, null);
                     dest = new Rect(this.size / 2, this.size / 2, this.size, this.size);
                     canvas.drawBitmap((Bitmap) loaded.get(3), source, dest, null);
                  } else {
                     Rect source = new Rect(this.size / 4, this.size / 4, this.size - this.size / 4, this.size - this.size / 4);
                     Rect dest = new Rect(0, 0, this.size / 2, this.size / 2);
                     canvas.drawBitmap((Bitmap) loaded.get(0), source, dest, null);
                     dest = new Rect(this.size / 2, 0, this.size, this.size / 2);
                     canvas.drawBitmap((Bitmap) loaded.get(1), source, dest, null);
                     // With three bitmaps, the first two fill the top quadrants. The third one's
                     // central full-width band, (0,50,200,150) for size 200, fills the bottom
                     // half.
                     Rect wideSource = new Rect(0, this.size / 4, this.size, this.size - this.size / 4);
                     dest = new Rect(0, this.size / 2, this.size, this.size);
                     canvas.drawBitmap((Bitmap) loaded.get(2), wideSource, dest, null);
                  }
               } else {
                  // With two bitmaps, each one's central half-width strip, (50,0,150,200) for size
                  // 200, fills the left or the right half.
                  Rect source = new Rect(this.size / 4, 0, this.size - this.size / 4, this.size);
                  Rect dest = new Rect(0, 0, this.size / 2, this.size);
                  canvas.drawBitmap((Bitmap) loaded.get(0), source, dest, null);
                  dest = new Rect(this.size / 2, 0, this.size, this.size);
                  canvas.drawBitmap((Bitmap) loaded.get(1), source, dest, null);
               }
            }

            // MaskTransformation.transform works on a Glide Resource, so the combined bitmap is
            // wrapped in a BitmapResource backed by a new LruBitmapPool of size 1.
            com.bumptech.glide.load.resource.bitmap.BitmapResource bitmapResource = com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(combined, new LruBitmapPool(1L));
            if (bitmapResource == null) {
               return;
            }

            transform.MaskTransformation transformation = this.transformation;
            Context context = this.imageView.getContext();
            int size = this.size;
            Resource transformed = transformation.transform(context, bitmapResource, size, size);
            Intrinsics.checkNotNullExpressionValue(transformed, "transform(...)");
            this.imageView.setImageBitmap((Bitmap) transformed.get());
            // Clearing after display lets the next batch start from an empty list.
            this.bitmaps.clear();
            return;
         }
      }

      // Reached when every entry was null or when any bitmap was recycled.
      this.imageView.setImageResource(this.errorRes);
      this.bitmaps.clear();
   }

   public void addBitmap(Bitmap resource, com.bumptech.glide.request.transition.Transition transition) {
      Intrinsics.checkNotNullParameter(resource, "resource");
      // For example, with three URLs, two successes and one failure give [b, b, null]. The third
      // entry reaches thumbnailCount 3, and the grid is drawn with two tiles.
      this.bitmaps.add(resource);
      if (this.bitmaps.size() >= this.thumbnailCount) {
         this.showCombinedBitmap();
      }

   }

   @Override
   public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
      this.addBitmap((Bitmap) resource, transition);
   }

   @Override
   public void onLoadFailed(Drawable drawable) {
      // A null entry counts toward thumbnailCount, so a batch still completes when loads fail.
      this.bitmaps.add(null);
      if (this.bitmaps.size() >= this.thumbnailCount) {
         this.showCombinedBitmap();
      }

   }

   @Override
   public void onLoadCleared(Drawable drawable) {
   }

   public final void loadUrls(RequestManager requestManager, List urls) {
      Intrinsics.checkNotNullParameter(requestManager, "requestManager");
      Intrinsics.checkNotNullParameter(urls, "urls");
      // An empty list shows errorRes and starts no request, and it leaves the list and
      // thumbnailCount as they were.
      if (urls.isEmpty()) {
         this.imageView.setImageResource(this.errorRes);
      } else {
         this.imageView.setImageResource(this.placeholderRes);
         this.bitmaps.clear();
         // Caps the batch at four: six URLs start four requests into targets 0 to 3, and the rest
         // are ignored.
         this.thumbnailCount = Math.min(4, urls.size());
         int index = 0;

         for (Iterator iterator = CollectionsKt.take(urls, this.thumbnailCount).iterator(); iterator.hasNext(); ++index) {
            Object url = iterator.next();
            // Guards against the index overflowing int, in the same way as Kotlin's indexed
            // iteration.
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
            }

            ((RequestBuilder) requestManager.asBitmap().load((String) url).centerCrop()).into((com.bumptech.glide.request.target.Target) this.targets.get(index));
         }
      }

   }

   public final void clearRequests(RequestManager requestManager) {
      Intrinsics.checkNotNullParameter(requestManager, "requestManager");
      Iterator iterator = this.targets.iterator();

      while (iterator.hasNext()) {
         com.bumptech.glide.request.target.Target target = (com.bumptech.glide.request.target.Target) iterator.next();
         // Clears every target, including any that the last batch did not use.
         requestManager.clear(target);
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
