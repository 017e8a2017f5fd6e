/*
 * Singleton settings block for Remote Config. When invoked with a settings builder, it only
 * rejects a null builder and sets nothing, so the builder keeps its defaults.
 */
package app.experiment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

final class DefaultSettingsInitializer extends Lambda implements Function1 {
   public static final DefaultSettingsInitializer INSTANCE;

   public final void configure(FirebaseRemoteConfigSettings.Builder $this$remoteConfigSettings) {
      Intrinsics.checkNotNullParameter($this$remoteConfigSettings, "$this$remoteConfigSettings");
   }

   /**
    * Casts the argument to the builder type and returns Unit, as the Function1 contract requires.
    */
   @Override
   public Object invoke(Object settings) {
      this.configure((FirebaseRemoteConfigSettings.Builder)settings);
      return Unit.INSTANCE;
   }

   DefaultSettingsInitializer() {
      super(1);
   }

   static {
      DefaultSettingsInitializer initializer = new DefaultSettingsInitializer();
      INSTANCE = initializer;
   }
}
