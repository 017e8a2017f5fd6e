/*
 * Immutable value holding a sticker's id and two int values, lottie and icon, with equality and
 * hashing over all three fields.
 */
package app.sticker;

import kotlin.jvm.internal.Intrinsics;

public final class StickerModel {
  private final int icon;

  private final String id;

  private final int lottie;

  public StickerModel(String id, int lottie, int icon) {
    Intrinsics.checkNotNullParameter(id, "id");
    this.id = id;
    this.lottie = lottie;
    this.icon = icon;
  }

  public final int getIcon() {
    return icon;
  }

  public final String getId() {
    return id;
  }

  public final int getLottie() {
    return lottie;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Anything that is not a StickerModel, null included, is unequal; otherwise id, lottie and
    // icon must all match.
    if (!(o instanceof StickerModel)) return false;
    StickerModel other = (StickerModel) o;
    if (!Intrinsics.areEqual(id, other.id)) return false;
    if (lottie != other.lottie) return false;
    return icon == other.icon;
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal models always hash alike; the constructor
    // rejects a null id, so this cannot throw on it.
    return (id.hashCode() * 31 + Integer.hashCode(lottie)) * 31 + Integer.hashCode(icon);
  }

  @Override
  public String toString() {
    return "StickerModel(id=" + id + ", lottie=" + lottie + ", icon=" + icon + ")";
  }
}
