/*
 * Wraps a zero-argument Kotlin function so it can be passed on as a Function0 while comparing by
 * the wrapped function. invoke forwards to that function. equals accepts any zero-arity
 * FunctionAdapter whose delegate equals this one. hashCode uses the delegate's hash, so equal
 * adapters hash alike.
 */
package optionscreen;

import kotlin.jvm.functions.Function0;

import kotlin.Function;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

final class CallbackAdapter implements Function0, FunctionAdapter {

    private final Function0 function;

    public final boolean equals(Object other) {
        return TypeIntrinsics.isFunctionOfArity(other, 0) && other instanceof FunctionAdapter
                ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate())
                : false;
    }

    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    public final Object invoke() {
        return this.function.invoke();
    }

    CallbackAdapter(Function0 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }
}
