/*
 * Holds a value of type D with an optional Class; the one-argument constructor leaves type null,
 * so getType returns null.
 */
package com.alnotor.addme.model.data;

public class TypedValue<D> {
    private D value;
    private Class type;

    public TypedValue(D value) {
        this.value = value;
    }

    public TypedValue(D value, Class type) {
        this.value = value;
        this.type = type;
    }

    public Class getType() {
        return type;
    }

    public D getValue() {
        return value;
    }
}
