package com.quamelix.wala.enums;

/**
 * Keys of the values MyPreferenceManager stores for the signed-in user.
 */
public enum PreferenceEnum {
    USER_ID("user_id"),
    LOGGED_IN("logged_in"),
    USER_JSON("user_json");

    private final String content;

    PreferenceEnum(String content) {
        this.content = content;
    }

    public String content() {
        return content;
    }
}
