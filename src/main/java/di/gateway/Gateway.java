package di.gateway;

import coroutinecontext.Continuation;

import app.task.LifecycleScope;

/**
 * Each call takes the caller's Continuation and returns an untyped Object result.
 */
public interface Gateway {

    LifecycleScope getSource();

    Object load(Continuation c);

    Object save(Continuation c);

    Object update(String str, Continuation c);
}
