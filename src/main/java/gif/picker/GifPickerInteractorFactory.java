/*
 * Dagger factory for the GIF search: each get() builds a new GifPickerSourceImpl over the data
 * source the provider supplies.
 */
package gif.picker;

import app.media.RemoteDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds the GIF search over the remote data source the provider supplies. */
public final class GifPickerInteractorFactory implements Factory<GifPickerInteractor> {
    private final Provider<?> remoteDataSourceProvider;

    public GifPickerInteractorFactory(Provider<?> remoteDataSourceProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    public static GifPickerInteractorFactory create(Provider<?> remoteDataSourceProvider) {
        return new GifPickerInteractorFactory(remoteDataSourceProvider);
    }

    @SuppressWarnings("unchecked")
    @Override
    public GifPickerInteractor get() {
        // Type arguments are erased at runtime, so this cast checks only for RemoteDataSource; a
        // source of other items would fail later, where its items are read as GifModel.
        return new GifPickerSourceImpl((RemoteDataSource<telvirix.hello.core.model.media.GifModel>) remoteDataSourceProvider.get());
    }
}
