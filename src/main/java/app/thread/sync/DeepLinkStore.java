/*
 * Holds one deep link token in a static field shared across the app: parseLink or onDynamicLink
 * sets it, getToken reads it and clear resets it to null.
 */
package app.thread.sync;

import android.net.Uri;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/** Stores and provides access to deep linking logic. */
public final class DeepLinkStore {

  public static final DeepLinkStore INSTANCE = new DeepLinkStore();
  public static final int CAPACITY = 8;

  public static String token;

  private DeepLinkStore() {
  }

  public static void clear() {
    token = null;
  }

  public static String getToken() {
    return DeepLinkStore.token;
  }

  // The token follows "&t=" when the link also carries a "?p=" part, otherwise it follows "?t=".
  public static void parseLink(String link) {
    String value;
    // For example, "a?p=5&t=abc" splits into ["a", "5", "abc"] and index 2 gives "abc", while
    // "a?t=abc" takes the else branch, splits into ["a", "abc"] and index 1 gives "abc". When a
    // marker is absent the list is too short, getOrNull gives null and the old token stays.
    if (StringsKt.contains(link, "?p=", false)) {
      value = CollectionsKt.getOrNull(StringsKt.split(link, new String[]{"?p=", "&t="}, false, 0), 2);
    } else {
      value = CollectionsKt.getOrNull(StringsKt.split(link, new String[]{"?t="}, false, 0), 1);
    }
    if (value != null) {
      DeepLinkStore.token = value;
    }
  }

  public static void onDynamicLink(PendingDynamicLinkData dynamicLink) {
    Uri uri = dynamicLink.getLink();
    // A dynamic link without a URI leaves the token unchanged.
    if (uri != null) {
      String uriString = uri.toString();
      if (uriString != null) {
        parseLink(uriString);
      }
    }
  }
}
