/*
 * A TypedValue holding a User together with a Class.
 */
package com.alnotor.addme.model.data;

public class UserTypedValue extends TypedValue<User> {
    public UserTypedValue(User user, Class type) {
        super(user, type);
    }
}
