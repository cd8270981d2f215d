/*
 * Stand-in for the Facebook SDK's Profile: the Facebook SDK is not served here. The stand-in
 * sign-in sets the local account's profile as current; logging out clears it.
 */
package com.facebook;

/**
 * Id and name of the signed-in account, and the process-wide current profile.
 */
public final class Profile {

    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The signed-in profile, or null when nobody is signed in. */
    public static synchronized Profile getCurrentProfile() {
        return currentProfile;
    }

    public static synchronized void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }
}
