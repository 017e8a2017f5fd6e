/*
 * Stands in for a native crash component that arrives later through a Deferred provider. The
 * constructor registers a callback that stores the component in an atomic reference once it
 * arrives. Until then, the query methods answer with defaults: no files, not available and no
 * crash data. Opening a session does not read that reference; it queues its own callback on the
 * deferred provider, so the session is opened on the component whenever the component is
 * delivered.
 */
package app.crashlytics.bridge;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public final class NativeCrashBridge implements NativeCrashComponent {

  /**
   * Shared provider handed out before the component exists; every getter returns null.
   */
  private static final FileProvider EMPTY_FILES = new EmptyFileProvider();
  /**
   * Written by onComponentAvailable and read by the query methods. AtomicReference makes that
   * write visible to readers on other threads, and the value stays null until then.
   */
  private final AtomicReference<NativeCrashComponent> nativeComponent = new AtomicReference<>(null);
  private final Deferred deferredProvider;

  public NativeCrashBridge(Deferred deferredProvider) {
    this.deferredProvider = deferredProvider;
    deferredProvider.whenAvailable(this::onComponentAvailable);
  }

  /**
   * Called by the deferred provider when the actual provider is available. Sets the provided
   * component in the ref so other methods can use it.
   *
   * @param provider The Provider now available.
   */
  private void onComponentAvailable(Provider provider) {
    CrashLog.getLogger().debug("Crashlytics native component now available.");
    nativeComponent.set((NativeCrashComponent) provider.get());
  }

  /**
   * Takes the component from the provider passed to the callback rather than from nativeComponent,
   * so it does not depend on onComponentAvailable having run first.
   */
  private static void openSessionWhenReady(
      String sessionId,
      String sessionName,
      long fileSize,
      StaticSessionData crashlyticsNativeComponent,
      Provider stringProvider) {
    ((NativeCrashComponent) stringProvider.get())
        .openSession(sessionId, sessionName, fileSize, crashlyticsNativeComponent);
  }

  @Override
  public FileProvider getFilesForSession(String sessionId) {
    NativeCrashComponent nativeCrashComponent = nativeComponent.get();
    return nativeCrashComponent == null ? EMPTY_FILES : nativeCrashComponent.getFilesForSession(sessionId);
  }

  @Override
  public boolean isAvailable() {
    NativeCrashComponent nativeCrashComponent = nativeComponent.get();
    return nativeCrashComponent != null && nativeCrashComponent.isAvailable();
  }

  @Override
  public boolean hasCrashData(String sessionId) {
    NativeCrashComponent nativeCrashComponent = nativeComponent.get();
    return nativeCrashComponent != null && nativeCrashComponent.hasCrashData(sessionId);
  }

  @Override
  public void openSession(String sessionId, String sessionName, long fileSize, StaticSessionData crashlyticsNativeComponent) {
    // Each call registers a separate callback, so every session opened early is opened once the
    // component arrives.
    CrashLog.getLogger().info("Deferring native open session: " + sessionId);
    deferredProvider.whenAvailable(componentProvider -> {
      openSessionWhenReady(sessionId, sessionName, fileSize, crashlyticsNativeComponent, componentProvider);
    });
  }

  private static final class EmptyFileProvider implements FileProvider {
    EmptyFileProvider() {}

    @Override
    public File getMetadataFile() {
      return null;
    }

    @Override
    public File getBinaryImagesFile() {
      return null;
    }

    @Override
    public File getSessionFile() {
      return null;
    }

    @Override
    public File getAppFile() {
      return null;
    }

    @Override
    public File getDeviceFile() {
      return null;
    }

    @Override
    public File getMinidumpFile() {
      return null;
    }
  }
}
