/*
 * Turns a one-argument Kotlin function into a LiveData Observer that calls it with each changed
 * value. equals and hashCode delegate to the function, so wrappers of one function are
 * interchangeable.
 */
package app.loading;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserverC implements Observer, FunctionAdapter {

    private final Function1 function;

    public FunctionObserverC(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        this.function = function1;
    }

    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    /**
     * The constructor rejects a null function, so this never dereferences null.
     */
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
