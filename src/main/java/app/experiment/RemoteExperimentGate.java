/*
 * Gate that starts a Remote Config fetch as soon as it is built. On success, it sends the
 * experiment's flag values to the analytics tracker.
 */
package app.experiment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import kotlin.collections.MapsKt;

import analytics2.AnalyticsTracker;

import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class RemoteExperimentGate implements ExperimentGate {
   private final Lazy remoteConfig$delegate;
   private final AnalyticsTracker analytics;

   @Override
   public boolean isEnabled() {
      // Reads the value the config instance currently returns on every call, so the result can
      // change once a fetch activates.
      return RemoteConfigKt.get(this.getRemoteConfig(), "exp_2021_04_ptio").asBoolean();
   }

   private final void onSuccessInit(Map experiment) {
      AnalyticsTracker tracker = this.analytics;
      // Keeps each key but drops the raw string and sends only the pair's second part, the flag
      // string. LinkedHashMap keeps the input order.
      Map params = new LinkedHashMap(MapsKt.mapCapacity(experiment.size()));
      for (Map.Entry entry : (Set<Map.Entry>) experiment.entrySet()) {
         Pair value = (Pair) entry.getValue();
         params.put(entry.getKey(), value.getSecond());
      }

      tracker.track(params);
   }

   private final FirebaseRemoteConfig getRemoteConfig() {
      Lazy delegate = this.remoteConfig$delegate;
      return (FirebaseRemoteConfig)delegate.getValue();
   }

   public RemoteExperimentGate(AnalyticsTracker analytics) {
      Intrinsics.checkNotNullParameter(analytics, "analytics");
      this.analytics = analytics;
      this.remoteConfig$delegate = LazyKt.lazy(RemoteConfigProvider.INSTANCE);
      // Both fields are assigned before the fetch starts, so the success callback finds analytics
      // set. The callback reaches the private onSuccessInit through the static access method.
      this.initialize((Function1)(new SuccessInitAdapter(this)));
   }

   public static final void access$onSuccessInit(RemoteExperimentGate gate, Map experiment) {
      gate.onSuccessInit(experiment);
   }

   public void initialize(Function1 onSuccess) {
      ExperimentGate.RemoteConfigHelper.fetchConfig(this, onSuccess);
   }
}
