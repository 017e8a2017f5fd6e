package ui.friendlist;

import app.ui.decoration.SelectionState;

import pm.a_2;

import qm.q_2;

/**
 * One shared, stateless factory. Each invoke returns a new SelectionState, so every holder owns
 * its own.
 */
final class SelectionStateFactory extends q_2 implements a_2<SelectionState> {
    public static final SelectionStateFactory Instance = new SelectionStateFactory();

    SelectionStateFactory() {
        super(0);
    }

    @Override
    public final SelectionState invoke() {
        return new SelectionState();
    }
}
