/*
 * Fixes data to a single User so Gson can parse profile replies.
 */
package com.alnotor.addme.model.data;

public class UserResponse extends ApiResponse<User> {
}
