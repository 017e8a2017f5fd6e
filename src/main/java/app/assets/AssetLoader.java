/*
 * Loads time-zone rules from a named Android asset and registers them as a ThreeTen backport
 * zone-rules provider. initializeProviders opens the asset through the Context, builds a
 * TzdbZoneRulesProvider from the stream, closes the stream, and only then registers the provider.
 * Any IOException while opening or parsing becomes an IllegalStateException.
 */
package app.assets;

import android.content.Context;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

final class AssetLoader extends ZoneRulesInitializer {

  private final Context context;
  private final String assetName;

  AssetLoader(Context context, String assetName) {
    this.context = context;
    this.assetName = assetName;
  }

  @Override
  protected void initializeProviders() {
    // The stream is closed in the finally block before registration, so TzdbZoneRulesProvider cannot read
    // from it after its constructor returns.
    InputStream inputStream = null;
    TzdbZoneRulesProvider asset;
    try {
      inputStream = context.getAssets().open(assetName);
      asset = new TzdbZoneRulesProvider(inputStream);
    } catch (IOException e) {
      // Covers both an absent asset and an unreadable one; the original IOException is kept as the
      // cause.
      throw new IllegalStateException(assetName + " missing from assets", e);
    } finally {
      if (inputStream != null) {
        try {
          // A failure while closing is swallowed so it cannot replace the parse result or an
          // exception already being thrown.
          inputStream.close();
        } catch (IOException ignored) {
        }
      }
    }
    // Reached only when construction succeeded, because the catch always rethrows, so asset is
    // assigned here.
    ZoneRulesProvider.registerProvider(asset);
  }
}
