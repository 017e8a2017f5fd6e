/*
 * Singleton zero-argument function that returns the Remote Config instance for the default
 * Firebase app. RemoteExperimentGate hands it to a lazy delegate, so the instance is obtained on
 * first use.
 */
package app.experiment;

import kotlin.jvm.functions.Function0;

import com.google.firebase.ktx.Firebase;

import kotlin.jvm.internal.Lambda;

import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

final class RemoteConfigProvider extends Lambda implements Function0 {
   public static final RemoteConfigProvider INSTANCE;

   @Override
   public final FirebaseRemoteConfig invoke() {
      return RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
   }

   RemoteConfigProvider() {
      super(0);
   }

   static {
      RemoteConfigProvider provider = new RemoteConfigProvider();
      INSTANCE = provider;
   }
}
