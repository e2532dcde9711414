/*
 * A TypedValue of String whose constructor also records a Class.
 */
package com.alnotor.addme.model.data;

public class TypedString extends TypedValue<String> {
    public TypedString(String value, Class type) {
        super(value, type);
    }
}
