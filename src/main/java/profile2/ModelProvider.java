package profile2;

import analytics2.ProfileAnalytics;

import profile.ProfileRepository;
import user.UserModel;

/**
 * Builds a new ProfileViewModel on each get, reading all four providers again every time. Each
 * value is cast to the type provideModel expects, so a provider that yields another type fails
 * with ClassCastException.
 */
public final class ModelProvider implements ed.e_2 {
  private final bm.a_2 modelProvider;

  private final bm.a_2 sourceProvider;

  private final bm.a_2 selectionProvider;

  private final bm.a_2 cacheProvider;

  public ModelProvider(bm.a_2 modelProvider,
      bm.a_2 sourceProvider,
      bm.a_2 selectionProvider,
      bm.a_2 cacheProvider) {
    this.modelProvider = modelProvider;
    this.sourceProvider = sourceProvider;
    this.selectionProvider = selectionProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ProfileViewModel get() {
    return provideModel((UserModel) modelProvider.get(), (ProfileRepository) sourceProvider.get(), (SelectionDelegate) selectionProvider.get(), (ProfileAnalytics) cacheProvider.get());
  }

  public static ModelProvider create(bm.a_2 modelProvider,
      bm.a_2 sourceProvider,
      bm.a_2 selectionProvider,
      bm.a_2 cacheProvider) {
    return new ModelProvider(modelProvider, sourceProvider, selectionProvider, cacheProvider);
  }

  /**
   * Can be called directly, without providers.
   */
  public static ProfileViewModel provideModel(UserModel model, ProfileRepository source,
      SelectionDelegate selection, ProfileAnalytics cache) {
    return new ProfileViewModel(model, source, selection, cache);
  }
}
