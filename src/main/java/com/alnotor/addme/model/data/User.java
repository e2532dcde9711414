/*
 * Profile of one member as exchanged with the server and stored by SessionManager, with Gson
 * binding each field to its JSON key. Besides plain accessors, it builds display text from string
 * resources of the Context passed in: a short time-since-online label, a label for an online-time
 * preference, and a sex label. unlockIds grows as underscore-prefixed ids, the same form
 * SessionManager counts in the like and view lists. Serializable lets a whole User, Date fields
 * included, be written with Java serialization.
 */
package com.alnotor.addme.model.data;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alnotor.addme.common.util.Clock;
import com.google.gson.annotations.SerializedName;
import com.signatic.findfriends.R;

import java.io.Serializable;
import java.util.Date;

public class User extends BaseModel implements Serializable {
    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "email")
    private String email;

    @SerializedName(value = "age")
    private int age;

    @SerializedName(value = "photo")
    private String photo;

    @SerializedName(value = "caption")
    private String caption;

    @SerializedName(value = "sex")
    private String sex;

    /**
     * The default profile stores the guy_n_girl resource string here.
     */
    @SerializedName(value = "sex_pref")
    private String sexPref;

    @SerializedName(value = "has_snapchat_pref")
    private boolean hasSnapchatPref;

    @SerializedName(value = "has_kik_pref")
    private boolean hasKikPref;

    @SerializedName(value = "has_instagram_pref")
    private boolean hasInstagramPref;

    @SerializedName(value = "has_avatar_pref")
    private boolean hasAvatarPref;

    /**
     * The default profile uses 18 to 99; nothing here checks that the minimum stays at or below
     * the maximum.
     */
    @SerializedName(value = "min_age_pref")
    private int minAgePref;

    @SerializedName(value = "max_age_pref")
    private int maxAgePref;

    @SerializedName(value = "password")
    private String password;

    @SerializedName(value = "tags")
    private String tags;

    @SerializedName(value = "snapchat")
    private String snapchat;

    @SerializedName(value = "kik")
    private String kik;

    @SerializedName(value = "instagram")
    private String instagram;

    /**
     * SessionManager.getLocationParams sends lat and lng only when both are non-zero.
     */
    @SerializedName(value = "lat")
    private double lat;

    @SerializedName(value = "lng")
    private double lng;

    @SerializedName(value = "in_review")
    private boolean inReview;

    /**
     * Underscore-separated id strings; SessionManager counts the entries by splitting on
     * underscores and subtracting one for the leading empty piece.
     */
    @SerializedName(value = "like_me_ids")
    private String likeMeIds;

    @SerializedName(value = "me_like_ids")
    private String meLikeIds;

    @SerializedName(value = "view_me_ids")
    private String viewMeIds;

    @SerializedName(value = "unlock_ids")
    private String unlockIds;

    /**
     * Bound to the JSON key is_actived and read through isActive.
     */
    @SerializedName(value = "is_actived")
    private boolean active;

    @SerializedName(value = "amount_like")
    private int amountLike;

    @SerializedName(value = "distance_pref")
    private int distancePref;

    @SerializedName(value = "coins")
    private int coins;

    /**
     * Time of the last purchase, compared with the current time by isRecentlyPurchased.
     */
    @SerializedName(value = "purchased_at")
    private Date purchasedAt;

    @SerializedName(value = "thumbnail")
    private String thumbnail;

    @SerializedName(value = "country")
    private String country;

    /**
     * SessionManager replaces an empty value with All before saving; the default profile uses
     * Global.
     */
    @SerializedName(value = "country_pref")
    private String countryPref;

    /**
     * Last online time read by getTimeSinceOnline; a null value makes that method throw a
     * NullPointerException.
     */
    @SerializedName(value = "online_at")
    private Date onlineAt;

    /**
     * Holds one of the values getOnlineTimeLabel recognizes; the default profile sets 15800.
     */
    @SerializedName(value = "online_time_pref")
    private int onlineTimePref;

    /**
     * Taken from the server's is_premium_expired flag rather than computed from premiumExpDate;
     * SessionManager.shouldShowAds reads it.
     */
    @SerializedName(value = "is_premium_expired")
    private boolean premiumExpired;

    @SerializedName(value = "accept_pushnotification")
    private boolean acceptPushNotification;
    @SerializedName(value = "premium_exp_date")
    private Date premiumExpDate;

    public boolean isHasKikPref() {
        return hasKikPref;
    }

    public boolean isHasInstagramPref(){
        return hasInstagramPref;
    }

    public int getAmountLike() {
        return amountLike;
    }

    public int getCoins() {
        return coins;
    }

    public boolean isPremiumExpired() {
        return premiumExpired;
    }

    public Date getPremiumExpDate() {
        return premiumExpDate;
    }

    public int getOnlineTimePref() {
        return onlineTimePref;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Date getPurchasedAt() {
        return purchasedAt;
    }

    public boolean isInReview() {
        return inReview;
    }

    public String getCountryPref(){
        return countryPref;
    }

    /**
     * True when purchasedAt lies within six hours (21,600,000 ms) of Clock.now() in either
     * direction, because the difference is absolute. A purchase 5 hours ago gives true and one 7
     * hours ago gives false. A null date, or any exception, yields false.
     */
    public boolean isRecentlyPurchased() {
        boolean recently = false;
        try {
            if (getPurchasedAt() != null) {
                long timeDiff = Math.abs(getPurchasedAt().getTime() - Clock.now().getTime());
                long sixHours = 6 * 60 * 60 * 1000;
                recently = timeDiff <= sixHours;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return recently;
    }

    /**
     * Compares with the literal guy, so getSex must be non-null.
     */
    public boolean isGuy() {
        return getSex().equals("guy");
    }

    /**
     * Requires onlineAt to be set and measures against new Date(). Examples: 26 hours gives 1d
     * (whole days, remainder dropped); 3 h 20 min gives 3h; 12 min gives 7 m, because five minutes
     * are subtracted; 4 min gives now. The difference is absolute, so a future onlineAt is handled
     * the same way. SuppressLint silences the locale warning for String.format.
     */
    @SuppressLint("DefaultLocale")
    public String getTimeSinceOnline() {
        long onlineTime = getOnlineAt().getTime();
        long currentTime = new Date().getTime();
        long timeDiff = Math.abs(currentTime - onlineTime);
        long hours = timeDiff / (1000 * 60 * 60);
        // Minutes left over after whole hours; used only when hours is 0.
        long minutes = (timeDiff % (1000 * 60 * 60)) / (1000 * 60);
        String text;
        if (hours > 0) {
            long days = hours / 24;
            if (days > 0) {
                text = days + "d";
            } else {
                text = hours + "h";
            }
        } else {
            if (minutes > 5) {
                text = String.format("%d m", minutes - 5);
            } else {
                text = "now";
            }
        }
        return text;
    }

    /**
     * Reads the argument, not the field: 2, 15, 30 and 360 each pick their own label, while 15800
     * and any other value share the day_10 label.
     */
    public String getOnlineTimeLabel(int onlineTimePref, Context context) {
        return onlineTimePref == 2 ? context.getString(R.string.moment) : onlineTimePref == 15 ? context.getString(R.string.minute_15) :
                onlineTimePref == 30 ? context.getString(R.string.minute_30) : onlineTimePref == 360 ? context.getString(R.string.hour_6) :
                        onlineTimePref == 15800 ? context.getString(R.string.day_10) : context.getString(R.string.day_10);
    }

    /**
     * Compares sex with the guy and girl resource strings; null or any other value gives the
     * male_n_female label.
     */
    public String getSexLabel(String sex, Context context) {
        return sex != null && sex.equals(context.getString(R.string.guy)) ? context.getString(R.string.male) : (sex != null && sex.equals(context.getString(R.string.girl)) ? context.getString(R.string.female) : context.getString(R.string.male_n_female));
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHasAvatarPref(boolean hasAvatarPref) {
        this.hasAvatarPref = hasAvatarPref;
    }

    public boolean isActive() {
        return active;
    }

    public String getUnlockIds() {
        return unlockIds;
    }

    public void setMinAgePref(int minAgePref) {
        this.minAgePref = minAgePref;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHasSnapchatPref(boolean hasSnapchatPref) {
        this.hasSnapchatPref = hasSnapchatPref;
    }

    public String getMeLikeIds() {
        return meLikeIds;
    }

    public void setMaxAgePref(int maxAgePref) {
        this.maxAgePref = maxAgePref;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setHasKikPref(boolean hasKikPref) {
        this.hasKikPref = hasKikPref;
    }

    public String getLikeMeIds() {
        return likeMeIds;
    }

    public void setAmountLike(int amountLike) {
        this.amountLike = amountLike;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setHasInstagramPref(boolean hasInstagramPref) {
        this.hasInstagramPref = hasInstagramPref;
    }

    public String getViewMeIds() {
        return viewMeIds;
    }

    public void setKik(String kik) {
        this.kik = kik;
    }

    public void setAcceptPushNotification(boolean acceptPushNotification) {
        this.acceptPushNotification = acceptPushNotification;
    }

    public void setOnlineTimePref(int onlineTimePref) {
        this.onlineTimePref = onlineTimePref;
    }

    public void setDistancePref(int distancePref) {
        this.distancePref = distancePref;
    }

    public void setInReview(boolean inReview) {
        this.inReview = inReview;
    }

    public boolean isHasAvatarPref() {
        return hasAvatarPref;
    }

    public void setSnapchat(String snapchat) {
        this.snapchat = snapchat;
    }

    public int getId() {
        return id;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    /**
     * Appends an underscore and the id, starting from an empty string when the field is null;
     * null, then 5, then 9 gives _5_9.
     */
    public void addUnlockId(int id) {
        unlockIds = (unlockIds == null ? "" : unlockIds) + String.format("_%d", id);
    }

    public Date getOnlineAt() {
        return onlineAt;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public void setSexPref(String sexPref) {
        this.sexPref = sexPref;
    }

    public String getCountry() {
        return country;
    }

    public void setCountryPref(String countryPref) {
        this.countryPref = countryPref;
    }

    public String getCaption() {
        return caption;
    }

    public String getPhoto() {
        return photo;
    }

    public int getAge() {
        return age;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getKik() {
        return kik;
    }

    public String getSnapchat() {
        return snapchat;
    }

    public String getInstagram() {
        return instagram;
    }

    public int getMinAgePref() {
        return minAgePref;
    }

    public int getMaxAgePref() {
        return maxAgePref;
    }

    public String getPassword() {
        return password;
    }

    public String getTags(){
        return tags;
    }

    public String getSex() {
        return sex;
    }

    public String getSexPref() {
        return sexPref;
    }

    public boolean isHasSnapchatPref() {
        return hasSnapchatPref;
    }
}
