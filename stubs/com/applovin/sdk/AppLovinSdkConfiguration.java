/*
 * Stand-in for the AppLovin SDK's configuration, handed to SdkInitializationListener (the MAX SDK
 * cannot be had here).
 */
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
