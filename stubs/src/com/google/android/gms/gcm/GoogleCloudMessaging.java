/*
 * Stand-in for Google Play services' GoogleCloudMessaging: play-services-gcm is not served here.
 * LaunchActivity only holds a field of this type (always null), so the class has no members.
 */
package com.google.android.gms.gcm;

/**
 * Empty type for LaunchActivity's unused GCM field.
 */
public class GoogleCloudMessaging {
}
