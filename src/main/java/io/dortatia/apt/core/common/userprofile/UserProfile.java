package io.dortatia.apt.core.common.userprofile;

/**
 * The user profile the preferences endpoint answers with. The app only needs the answer to
 * arrive; the fields mirror what it sends.
 */
public class UserProfile {

    private boolean pushEnabled;
    private CustomLocation home;
    private CustomLocation work;
}
