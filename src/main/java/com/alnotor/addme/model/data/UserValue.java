/*
 * A TypedValue holding a User with no Class, so getType returns null.
 */
package com.alnotor.addme.model.data;

public class UserValue extends TypedValue<User> {
    public UserValue(User user) {
        super(user);
    }
}
