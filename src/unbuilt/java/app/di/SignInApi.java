/*
 * Provides the shared builder for sign-in clients with empty options, and creates the profile and
 * email scopes when the class loads.
 */
package app.di;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {

    public static final com.google.android.gms.common.api.UvjfHm8MvS8gx4fdfteH.UvjfHm8MvS8gx4fdfteH_2<SignInClient, EmptyOptions> CLIENT_BUILDER = new SignInClientBuilder();

    static {
        new Scope("profile");
        new Scope("email");
    }
}
