/*
 * Fixes data to List<User> so Gson can parse the list calls' replies.
 */
package com.alnotor.addme.model.data;

import java.util.List;

public class UserListResponse extends ApiResponse<List<User>> {
}
