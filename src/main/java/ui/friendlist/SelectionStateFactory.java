/*
 * A single shared Lazy initializer that returns a new SelectionState on each invoke, so each
 * bundle holder's lazy gets its own decoration state.
 */
package ui.friendlist;

import app.ui.decoration.SelectionState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SelectionStateFactory extends Lambda<SelectionState> implements Function0<SelectionState> {
    public static final SelectionStateFactory Instance = new SelectionStateFactory();

    SelectionStateFactory() {
        super(0);
    }

    @Override
    public final SelectionState invoke() {
        return new SelectionState();
    }
}
