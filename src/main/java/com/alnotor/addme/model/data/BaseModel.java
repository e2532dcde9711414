/*
 * Empty common superclass of User and SessionManager that adds no state.
 */
package com.alnotor.addme.model.data;

/**
 * Base class for the application's models.
 */

public class BaseModel {
    public BaseModel() {
        super();
    }
}
