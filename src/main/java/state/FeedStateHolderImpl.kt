/*
 * Empty implementation of FeedStateHolder; it adds no members or state.
 */
package state

class FeedStateHolderImpl : FeedStateHolder
