/*
 * Same shape as TypedString: a String value plus a Class.
 */
package com.alnotor.addme.model.data;

public class TypedStringValue extends TypedValue<String> {
    public TypedStringValue(String value, Class type) {
        super(value, type);
    }
}
