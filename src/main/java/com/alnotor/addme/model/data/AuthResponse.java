/*
 * Reply to login and register: the raw ApiResponse envelope plus a top-level token string.
 */
package com.alnotor.addme.model.data;

import com.google.gson.annotations.SerializedName;

public class AuthResponse extends ApiResponse {
    @SerializedName(value = "token")
    private String token;

    public String getToken() {
        return token;
    }
}
