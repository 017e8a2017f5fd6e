/*
 * LiveData Observer that passes each new value to a wrapped one-argument Kotlin function. Equality
 * and hashing follow that function, so repeated wrappers of it count as the same observer.
 */
package app.loading;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserverE implements Observer, FunctionAdapter {

    private final Function1 function;

    public FunctionObserverE(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        this.function = function1;
    }

    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Any object implementing both Observer and FunctionAdapter compares by delegate, so mixed
     * wrapper classes can be equal.
     */
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
