/*
 * STAND-IN for the crash-reporting SDK's session data (not used here): what a native crash session is
 * opened with; nothing reads it here.
 */
package com.google.firebase.crashlytics.internal.model;

public abstract class StaticSessionData {
}
