/*
 * Server-supplied app configuration that Gson reads from the JSON key on each field: flags for
 * review mode and ads, ad unit keys, the published version and package, and a VIP product id.
 * SessionManager persists received instances as JSON and builds a default with the short
 * constructor when none is stored.
 */
package com.alnotor.addme.model.data;

import android.content.Context;

import com.alnotor.addme.common.util.AppVersionChecker;
import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName(value = "in_review")
    private boolean inReview;

    @SerializedName(value = "enable_ads")
    private boolean enableAds;

    @SerializedName(value = "enable_rate_earn_coins")
    private boolean enableRateEarnCoins;

    @SerializedName(value = "enable_chartboost")
    private boolean enableChartboost;

    @SerializedName(value = "google_ads_app_id")
    private String googleAdsAppId;

    @SerializedName(value = "google_ads_banner_key")
    private String googleAdsBannerKey;

    @SerializedName(value = "google_ads_interstitial_key")
    private String googleAdsInterstitialKey;

    @SerializedName(value = "google_ads_rewarded_key")
    private String googleAdsRewardedKey;

    @SerializedName(value = "app_version")
    private String appVersion;

    @SerializedName(value = "app_package")
    private String appPackage;
    @SerializedName(value = "vip_sku")
    private String vipSku;

    /**
     * Sets only the four flags and three ad keys, so the rewarded key, appVersion, appPackage and
     * vipSku stay null; note the argument order inReview, enableAds, enableChartboost,
     * enableRateEarnCoins.
     */
    public AppInfo(boolean inReview, boolean enableAds, boolean enableChartboost,
                   boolean enableRateEarnCoins, String googleAdsBannerKey,
                   String googleAdsInterstitialKey, String googleAdsAppId) {
        setInReview(inReview);
        setEnableAds(enableAds);
        setEnableChartboost(enableChartboost);
        setEnableRateEarnCoins(enableRateEarnCoins);
        setGoogleAdsBannerKey(googleAdsBannerKey);
        setGoogleAdsInterstitialKey(googleAdsInterstitialKey);
        setGoogleAdsAppId(googleAdsAppId);
    }

    public boolean isEnableAds() {
        return enableAds;
    }

    public void setGoogleAdsAppId(String googleAdsAppId) {
        this.googleAdsAppId = googleAdsAppId;
    }

    public void setGoogleAdsBannerKey(String googleAdsBannerKey) {
        this.googleAdsBannerKey = googleAdsBannerKey;
    }

    public void setGoogleAdsInterstitialKey(String googleAdsInterstitialKey) {
        this.googleAdsInterstitialKey = googleAdsInterstitialKey;
    }

    public void setEnableAds(boolean enableAds) {
        this.enableAds = enableAds;
    }

    public void setEnableChartboost(boolean enableChartboost) {
        this.enableChartboost = enableChartboost;
    }

    public void setEnableRateEarnCoins(boolean enableRateEarnCoins) {
        this.enableRateEarnCoins = enableRateEarnCoins;
    }

    public void setInReview(boolean inReview) {
        this.inReview = inReview;
    }

    /**
     * Returns 1 only when AppVersionChecker.isCurrentVersion accepts the server's appPackage and
     * appVersion for this context and inReview is true, and 0 otherwise; a matching version with
     * inReview false gives 0. The 0 or 1 form fits the int in_review parameter of the AddMeService
     * list calls.
     */
    public int getVersionStatus(Context context){
        return AppVersionChecker.isCurrentVersion(appPackage, appVersion, context) && inReview ? 1 : 0;
    }

    public String getGoogleAdsRewardedKey() {
        return googleAdsRewardedKey;
    }

    public String getGoogleAdsInterstitialKey() {
        return googleAdsInterstitialKey;
    }

    public String getVipSku() {
        return vipSku;
    }
}
