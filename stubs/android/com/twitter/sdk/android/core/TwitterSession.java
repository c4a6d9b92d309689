/*
 * Stand-in for Twitter Kit's TwitterSession (a sign-in service, not served here). The app only
 * declares a field of this type.
 */
package com.twitter.sdk.android.core;

public class TwitterSession {
}
