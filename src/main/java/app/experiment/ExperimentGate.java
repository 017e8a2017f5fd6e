/*
 * Exposes one experiment flag and a helper that reads it from Firebase Remote Config. fetchConfig
 * first applies the settings from DefaultSettingsInitializer, then fetches and activates. Only
 * after both steps succeed does it log the experiment parameters and pass them to the callback;
 * any failure is only logged. The parameters map the experiment key to a pair of the raw string
 * value and a flag string.
 */
package app.experiment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.collections.MapsKt;

import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import kotlin.TuplesKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import com.google.firebase.ktx.Firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Map;

public interface ExperimentGate {
  public boolean isEnabled();

  /** The feed's remote-config form: the new create-thread button is this experiment. */
  default boolean isNewCreateThreadEnabled() { return isEnabled(); }
  
  public static abstract class RemoteConfigHelper {
    
    public static final Map getExperimentParams(ExperimentGate gate) {
      return buildParams(gate);
    }
    
    private static final Map buildParams(ExperimentGate gate) {
      FirebaseRemoteConfig config = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
      // Reads the same key twice: the pair's first part is the raw string, and the second is the
      // flag from toFlagValue.
      return (Map)MapsKt.mapOf(TuplesKt.to("exp_2021_04_ptio", TuplesKt.to(RemoteConfigKt.get(config, "exp_2021_04_ptio").asString(), toFlagValue(gate, RemoteConfigKt.get(config, "exp_2021_04_ptio")))));
    }
    
    public static final void fetchConfig(final ExperimentGate gate, final Function1 onSuccess) {
      final FirebaseRemoteConfig config = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
      config.setConfigSettingsAsync(RemoteConfigKt.remoteConfigSettings((Function1)DefaultSettingsInitializer.INSTANCE)).addOnCompleteListener((OnCompleteListener)(new OnCompleteListener() {
        @Override
        public final void onComplete(Task task) {
          Intrinsics.checkNotNullParameter(task, "task");
          if (task.isSuccessful()) {
             // Chained inside the first listener, so the fetch starts only after the settings have
             // been applied.
             config.fetchAndActivate().addOnCompleteListener((OnCompleteListener)(new OnCompleteListener() {
              @Override
              public final void onComplete(Task result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.isSuccessful()) {
                  // getExperimentParams is called separately for the log and for the callback, so
                  // each builds its own map from the activated values.
                  Logger.INSTANCE.log("FirebaseConfig successfully fetched and activated " + RemoteConfigHelper.getExperimentParams(gate));
                  Function1 callback = onSuccess;
                  if (callback != null) {
                     callback.invoke(RemoteConfigHelper.getExperimentParams(gate));
                  }
                } else {
                   Logger.INSTANCE.log("FirebaseConfig failed to fetch and activate");
                }
              }
            }));
          } else {
             Logger.INSTANCE.log("FirebaseConfig failed to set config settings");
          }
        }
      }));
    }
    
    private static final String toFlagValue(ExperimentGate gate, FirebaseRemoteConfigValue value) {
      // A value whose source is 2 becomes "1" or "0" from asBoolean; any other source gives "-1".
      return value.getSource() == 2 ? (value.asBoolean() ? "1" : "0") : "-1";
    }
  }
}
