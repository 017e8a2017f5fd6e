/*
 * Bound function reference of arity one whose receiver is a RemoteExperimentGate. invoke casts its
 * argument to a Map, rejects null, forwards it to onSuccessInit through the static access method
 * and returns Unit.
 */
package app.experiment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

final class SuccessInitAdapter extends FunctionReference implements Function1 {
   SuccessInitAdapter(Object receiver) {
      super(1, receiver, RemoteExperimentGate.class, "onSuccessInit", "onSuccessInit(Ljava/util/Map;)V", 0);
   }

   public final void onSuccessInit2(Map p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      RemoteExperimentGate.access$onSuccessInit((RemoteExperimentGate)this.receiver, p0);
   }

   @Override
   public Object invoke(Object experiment) {
      this.onSuccessInit2((Map)experiment);
      return Unit.INSTANCE;
   }
}
