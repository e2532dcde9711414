/*
 * Holds the signed-in state. The current User and AppInfo are cached in fields and mirrored as
 * JSON in Preferences under current_user and app_info, while tokens and the likes and visitors
 * baselines live only in Preferences. Readers load lazily: the first call parses the stored JSON
 * and later calls return the cached object. Construction and clearSession always leave a profile
 * in place, so isLoggedIn hinges on the access token. The count methods compare the user's id
 * lists with saved baselines, and the param methods turn state into query maps.
 */
package com.alnotor.addme.model.data;

import android.content.Context;
import android.text.TextUtils;

import com.alnotor.addme.data.prefs.Preferences;
import com.alnotor.addme.common.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.signatic.findfriends.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SessionManager extends BaseModel {
    private User currentUser;
    private AppInfo appInfo;
    private Preferences preferences;
    private Gson gson;
    private Context context;
    /**
     * Tag filter kept only in memory; getFilterParams adds it and clearSession resets it.
     */
    private String tagFilter;

    /**
     * Manages app-wide session data and utilities
     */
    public SessionManager(Preferences preferences, Gson gson, Context context) {
        this.preferences = preferences;
        this.gson = gson;
        this.context = context;
        // Ensures a user is present from the start by saving the default profile when nothing is
        // stored.
        if(getCurrentUser() == null){
            createDefaultProfile();
        }
    }

    public User getCurrentUser() {
        // Once the field is set, the stored JSON is not read again, so preference changes made
        // elsewhere are not seen here.
        if (preferences.contains("current_user") && currentUser == null) {
            currentUser = gson.fromJson(preferences.getString("current_user", ""), User.class);
        }
        return currentUser;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
        preferences.putString("app_info", gson.toJson(appInfo));
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
        // An empty country preference becomes All before saving; the argument must be non-null.
        if (!StringUtil.isNotEmpty(currentUser.getCountryPref())) {
            currentUser.setCountryPref("All");
        }
        preferences.putString("current_user", gson.toJson(currentUser));
    }

    public void saveAccessToken(String accessToken) {
        preferences.putString("access_token", accessToken);
    }

    public int getNewLikesCount(){
        int newLikes = 0;
        if(isLoggedIn() && !TextUtils.isEmpty(currentUser.getLikeMeIds())){
            int likes = preferences.getInt("likes", 0);
            // Counts ids in an underscore-prefixed list: "_3_7" splits into an empty string, 3 and
            // 7, so 3 - 1 = 2 ids. With a saved baseline of 1 this gives 1 new like. The result is
            // negative if the list shrank below the baseline.
            newLikes = currentUser.getLikeMeIds().split("_").length - 1;
            newLikes = newLikes - likes;
        }
        return newLikes;
    }

    public void saveDeviceToken(String deviceToken) {
        preferences.putString("device_token", deviceToken);
    }

    /**
     * Stores the current count as the baseline, so getNewLikesCount returns 0 until more ids
     * arrive.
     */
    public void saveLikesCount() {
        if(isLoggedIn() && !TextUtils.isEmpty(currentUser.getLikeMeIds())){
            int likes = currentUser.getLikeMeIds().split("_").length - 1;
            preferences.putInt("likes", likes);
        }
    }

    public void setTagFilter(String tagFilter) {
        this.tagFilter = tagFilter;
    }

    public int getNewVisitorsCount(){
        int newVisitors = 0;
        if(isLoggedIn() && !TextUtils.isEmpty(currentUser.getViewMeIds())){
            int visitors = preferences.getInt("visitors", 0);
            newVisitors = currentUser.getViewMeIds().split("_").length - 1;
            newVisitors = newVisitors - visitors;
        }
        return newVisitors;
    }

    public void saveVisitorsCount() {
        if(isLoggedIn() && !TextUtils.isEmpty(currentUser.getViewMeIds())){
            int visitors = currentUser.getViewMeIds().split("_").length - 1;
            preferences.putInt("visitors", visitors);
        }
    }

    public AppInfo getAppInfo() {
        // With nothing stored, the fallback has every flag false and empty ad keys; it is kept in
        // memory but not persisted.
        if(preferences.contains("app_info") && appInfo == null){
            appInfo = gson.fromJson(preferences.getString("app_info", ""), AppInfo.class);
        } else if(appInfo == null){
            appInfo = new AppInfo(false, false, false, false, "", "", "");
        }
        return appInfo;
    }

    public String getAccessToken() {
        return preferences.getString("access_token", null);
    }

    public String getDeviceToken() {
        return preferences.getString("device_token", null);
    }

    public boolean isLoggedIn() {
        return getAccessToken() != null && getAccessToken().length() > 0
                && getCurrentUser() != null;
    }

    public boolean hasAccessToken() {
        return getAccessToken() != null && !getAccessToken().isEmpty();
    }

    public boolean shouldShowAds() {
        return getAppInfo().isEnableAds() && (!isLoggedIn() || getCurrentUser().isPremiumExpired());
    }

    public void createDefaultProfile(){
        User user = new User();
        user.setAcceptPushNotification(true);
        user.setHasInstagramPref(true);
        user.setHasKikPref(true);
        user.setHasSnapchatPref(true);
        user.setInReview(true);
        user.setSexPref(context.getString(R.string.guy_n_girl));
        user.setCaption("Hey, Welcome to my profile");
        user.setMaxAgePref(99);
        user.setMinAgePref(18);
        user.setDistancePref(100000);
        user.setOnlineTimePref(15800);
        user.setInReview(false);
        user.setHasAvatarPref(true);
        user.setCountryPref("Global");
        setCurrentUser(user);
    }

    public Map<String, String> getFilterParams() {
        Type tMapType = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> map;
        if (!isLoggedIn()) {
            // When logged out, the stored user JSON is parsed as a flat string map, so its
            // preference fields become query parameters; when logged in, only the tag filter is
            // sent.
            map = gson.fromJson(preferences.getString("current_user", ""), tMapType);
        } else {
            map = new HashMap<>();
        }
        if(StringUtil.isNotEmpty(tagFilter)){
            map.put(context.getString(R.string.param_tags), tagFilter);
        }
        return map;
    }

    public Map<String, String> getLocationParams() {
        Map<String, String> params = new HashMap<>();
        User user = getCurrentUser();
        // Both coordinates are sent only when both are non-zero; a user with either one at exactly
        // 0 sends none.
        if (user.getLat() != 0 && user.getLng() != 0) {
            params.put(context.getString(R.string.param_lat), String.valueOf(user.getLat()));
            params.put(context.getString(R.string.param_lng), String.valueOf(user.getLng()));
        }
        return params;
    }

    /**
     * Drops the token, the user and both baselines but keeps device_token and app_info, then
     * recreates and saves the default profile.
     */
    public void clearSession() {
        preferences.remove("access_token");
        preferences.remove("current_user");
        preferences.remove("likes");
        preferences.remove("visitors");
        tagFilter = null;
        currentUser = null;
        createDefaultProfile();
    }

    public Context getContext() {
        return context;
    }
}
