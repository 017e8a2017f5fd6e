package app.assets;

import android.content.Context;

import io.DataInitializer;
import io.DataRegistry;
import io.StreamData;

import java.io.IOException;
import java.io.InputStream;

final class AssetLoader extends DataInitializer {

  private final Context context;
  private final String assetName;

  AssetLoader(Context context, String assetName) {
    this.context = context;
    this.assetName = assetName;
  }

  @Override
  protected void loadAsset() {
    // The stream is closed in the finally block before registration, so StreamData cannot read
    // from it after its constructor returns.
    InputStream inputStream = null;
    StreamData asset;
    try {
      inputStream = context.getAssets().open(assetName);
      asset = new StreamData(inputStream);
    } catch (IOException e) {
      // A missing asset stops loading and nothing is registered.
      throw new IllegalStateException(assetName + " missing from assets", e);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ignored) {
        }
      }
    }
    DataRegistry.register(asset);
  }
}
