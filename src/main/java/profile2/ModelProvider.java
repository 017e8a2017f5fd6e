/*
 * Dagger factory for ProfileViewModel: get pulls a UserModel, ProfileRepository, SelectionDelegate
 * and ProfileAnalytics from its four providers and hands them to provideModel, which builds a new
 * view model on every call. create matches the public constructor, and provideModel can be called
 * directly without providers.
 */
package profile2;

import analytics2.ProfileAnalytics;

import app.profile.ProfileRepository;
import user.UserModel;

public final class ModelProvider implements dagger.internal.Factory {
  private final javax.inject.Provider modelProvider;

  /**
   * sourceProvider yields the ProfileRepository, and cacheProvider yields ProfileAnalytics.
   */
  private final javax.inject.Provider sourceProvider;

  private final javax.inject.Provider selectionProvider;

  private final javax.inject.Provider cacheProvider;

  public ModelProvider(javax.inject.Provider modelProvider,
      javax.inject.Provider sourceProvider,
      javax.inject.Provider selectionProvider,
      javax.inject.Provider cacheProvider) {
    this.modelProvider = modelProvider;
    this.sourceProvider = sourceProvider;
    this.selectionProvider = selectionProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Providers are raw, so each result is cast; a provider yielding another type throws
    // ClassCastException here.
    return provideModel((UserModel) modelProvider.get(), (ProfileRepository) sourceProvider.get(), (SelectionDelegate) selectionProvider.get(), (ProfileAnalytics) cacheProvider.get());
  }

  public static ModelProvider create(javax.inject.Provider modelProvider,
      javax.inject.Provider sourceProvider,
      javax.inject.Provider selectionProvider,
      javax.inject.Provider cacheProvider) {
    return new ModelProvider(modelProvider, sourceProvider, selectionProvider, cacheProvider);
  }

  public static ProfileViewModel provideModel(UserModel model, ProfileRepository source,
      SelectionDelegate selection, ProfileAnalytics cache) {
    return new ProfileViewModel(model, source, selection, cache);
  }
}
