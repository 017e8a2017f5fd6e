/*
 * Wraps a suspend lambda as a FlowCollector and passes each emitted value straight to it. Equality
 * and hash code come from the wrapped lambda, so two wrappers around the same function compare
 * equal.
 */
package telvirix.hello.ui.peoplepicker

internal class FlowCollectorFunction(
    private val function: suspend (Any?) -> Unit
) : kotlinx.coroutines.flow.FlowCollector<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override suspend fun emit(value: Any?) = function.invoke(value)

    override fun equals(other: Any?): Boolean {
        return other is kotlinx.coroutines.flow.FlowCollector<*> &&
                other is kotlin.jvm.internal.FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
