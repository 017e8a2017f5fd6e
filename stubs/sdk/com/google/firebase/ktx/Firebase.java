/*
 * STAND-IN for the Firebase ktx entry object (the Firebase SDK is not served here): the receiver of
 * the remote-config extension, as in the SDK.
 */
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
