package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the Scoreloop SDK's user, who is shown under the login.
 */
public class User {

    private final String identifier;
    private String login;

    User(String identifier, String login) {
        this.identifier = identifier;
        this.login = login;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getDisplayName() {
        return login;
    }
}
