/*
 * Wraps the app configuration found under the JSON key find_friends in getAppInfo's reply.
 */
package com.alnotor.addme.model.data;

import com.google.gson.annotations.SerializedName;

public class AppInfoResponse {
    @SerializedName(value = "find_friends")
    private AppInfo findFriends;

    public AppInfo getFindFriends(){
        return findFriends;
    }
}
