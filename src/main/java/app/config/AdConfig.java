/*
 * Holds one remote settings record covering ad networks, ad formats, app screens, update prompts
 * and a VPN, filled in by Gson from a JSON object whose keys are given by the @SerializedName
 * annotations. Data flows one way: Gson creates the instance through the implicit no-argument
 * constructor and writes each private field by reflection, then callers read values through the
 * getters, since the class has no setters. Every field except vpnRetry is a reference type
 * (String, Boolean or Integer), so a key missing from the JSON or set to JSON null reads back as
 * null rather than a default. No method validates, combines or converts values; each getter
 * returns exactly what was parsed.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No code in the class writes the fields after construction, so their values come only from Gson's
 * reflective assignment during parsing, and an instance built with new AdConfig() has every
 * reference field null and vpnRetry false.
 */
public final class AdConfig {
    @Expose
    @SerializedName("AdLoading")
    private Boolean adLoading;

    /**
     * The class gives Integer fields such as this no meaning or range check: any whole number in
     * the JSON, including zero or a negative, is stored as-is, while a value too large for an int
     * or text that is not a number makes Gson fail the whole parse with a JsonSyntaxException.
     */
    @Expose
    @SerializedName("AdShowPlace")
    private Integer adShowPlace;

    /**
     * String fields keep the JSON text unchanged: an empty string stays empty, while a missing key
     * or JSON null leaves the field null, so a caller must treat these two cases separately.
     */
    @Expose
    @SerializedName("AdmobAppId")
    private String admobAppId;

    @Expose
    @SerializedName("AdmobBackInterId")
    private String admobBackInterId;

    @Expose
    @SerializedName("AdmobBannerId")
    private String admobBannerId;

    @Expose
    @SerializedName("AdmobInterId")
    private String admobInterId;

    @Expose
    @SerializedName("AdmobInterVideoId")
    private String admobInterVideoId;

    @Expose
    @SerializedName("AdmobNativeBannerId")
    private String admobNativeBannerId;

    @Expose
    @SerializedName("AdmobNativeId")
    private String admobNativeId;

    @Expose
    @SerializedName("AdmobOpenAdId")
    private String admobOpenAdId;

    /**
     * The JSON key here is spelled differently from the field name, and Gson matches keys exactly,
     * so the annotation must keep the incoming spelling even though the field and its getter use
     * another; renaming only the field is harmless, editing the annotation value stops it from
     * being filled.
     */
    @Expose
    @SerializedName("AdmobSqureBanneId")
    private String admobSqureBannerId;

    @Expose
    @SerializedName("AdmobVideoId")
    private String admobVideoId;

    /**
     * Each After... count and its LoadAtTime partner arrive as separate Integer values; the class
     * stores them independently and does not check one against the other or against any network
     * flag.
     */
    @Expose
    @SerializedName("AfterAdmobAd")
    private Integer afterAdmobAd;

    @Expose
    @SerializedName("AfterAdmobAdLoadAtTime")
    private Integer afterAdmobAdLoadAtTime;

    @Expose
    @SerializedName("AfterApplovinAd")
    private Integer afterApplovinAd;

    @Expose
    @SerializedName("AfterApplovinAdLoadAtTime")
    private Integer afterApplovinAdLoadAtTime;

    @Expose
    @SerializedName("AfterFacebookAd")
    private Integer afterFacebookAd;

    @Expose
    @SerializedName("AfterFbAdLoadAtTime")
    private Integer afterFbAdLoadAtTime;

    @Expose
    @SerializedName("AfterOMsAd")
    private Integer afterOMsAd;

    @Expose
    @SerializedName("AfterOmsAdLoadAtTime")
    private Integer afterOmsAdLoadAtTime;

    /**
     * Gson also accepts a JSON string for a Boolean field and converts it with
     * Boolean.parseBoolean, so "true" in any letter case gives true and any other text gives
     * false, while a missing key leaves null.
     */
    @Expose
    @SerializedName("AllAdsOnOff")
    private Boolean allAdsOnOff;

    @Expose
    @SerializedName("AllApplovinAdsOnOff")
    private Boolean allApplovinAdsOnOff;

    @Expose
    @SerializedName("AllBackInterAdOnOff")
    private Boolean allBackInterAdOnOff;

    @Expose
    @SerializedName("AllBannerAdOnOff")
    private Boolean allBannerAdOnOff;

    @Expose
    @SerializedName("AllFbAdsOnOff")
    private Boolean allFbAdsOnOff;

    @Expose
    @SerializedName("AllGoogleAdsOnOff")
    private Boolean allGoogleAdsOnOff;

    @Expose
    @SerializedName("AllInterAdOnOff")
    private Boolean allInterAdOnOff;

    @Expose
    @SerializedName("AllInterVideoAdOnOff")
    private Boolean allInterVideoAdOnOff;

    @Expose
    @SerializedName("AllListNativeAdOnOff")
    private Boolean allListNativeAdOnOff;

    @Expose
    @SerializedName("AllNativeAdOnOff")
    private Boolean allNativeAdOnOff;

    @Expose
    @SerializedName("AllNativeBannerAdOnOff")
    private Boolean allNativeBannerAdOnOff;

    @Expose
    @SerializedName("AllOMsAdsOnOff")
    private Boolean allOMsAdsOnOff;

    @Expose
    @SerializedName("AllOpenAdOnOff")
    private Boolean allOpenAdOnOff;

    @Expose
    @SerializedName("AllSqureBannerAdOnOff")
    private Boolean allSqureBannerAdOnOff;

    @Expose
    @SerializedName("AllVideoAdOnOff")
    private Boolean allVideoAdOnOff;

    @Expose
    @SerializedName("ApplovinBackInterAdsOnOff")
    private Boolean applovinBackInterAdsOnOff;

    @Expose
    @SerializedName("ApplovinBackInterId")
    private String applovinBackInterId;

    @Expose
    @SerializedName("ApplovinBannerAdsOnOff")
    private Boolean applovinBannerAdsOnOff;

    @Expose
    @SerializedName("ApplovinBannerId")
    private String applovinBannerId;

    @Expose
    @SerializedName("ApplovinInterAdsOnOff")
    private Boolean applovinInterAdsOnOff;

    @Expose
    @SerializedName("ApplovinInterId")
    private String applovinInterId;

    @Expose
    @SerializedName("ApplovinNativeAdsOnOff")
    private Boolean applovinNativeAdsOnOff;

    @Expose
    @SerializedName("ApplovinNativeBannerAdsOnOff")
    private Boolean applovinNativeBannerAdsOnOff;

    @Expose
    @SerializedName("ApplovinNativeBannerId")
    private String applovinNativeBannerId;

    @Expose
    @SerializedName("ApplovinNativeId")
    private String applovinNativeId;

    @Expose
    @SerializedName("ApplovinVideoAdsOnOff")
    private Boolean applovinVideoAdsOnOff;

    @Expose
    @SerializedName("ApplovinVideoId")
    private String applovinVideoId;

    /**
     * Like the other Integer fields, a JSON value such as 12 is stored as the boxed 12; a
     * fractional value such as 12.5 cannot be read as an int and fails the parse.
     */
    @Expose
    @SerializedName("AppVersion")
    private Integer appVersion;

    @Expose
    @SerializedName("BackInterCount")
    private Integer backInterCount;

    @Expose
    @SerializedName("BackInterOnTimeLoad")
    private Boolean backInterOnTimeLoad;

    @Expose
    @SerializedName("BackInterType")
    private Integer backInterType;

    @Expose
    @SerializedName("BannerOnTimeLoad")
    private Boolean bannerOnTimeLoad;

    @Expose
    @SerializedName("BannerType")
    private Integer bannerType;

    @Expose
    @SerializedName("BaseKey")
    private String baseKey;

    @Expose
    @SerializedName("BaseUrl")
    private String baseUrl;

    @Expose
    @SerializedName("BottomAdType")
    private Integer bottomAdType;

    @Expose
    @SerializedName("CallInterAsBack")
    private Boolean callInterAsBack;

    /**
     * The key and field differ in letter case at the end, and Gson's key matching is
     * case-sensitive, so input carrying "DefultInterCountStart" would leave this field null.
     */
    @Expose
    @SerializedName("DefultInterCountstart")
    private Integer defultInterCountStart;

    /**
     * The fourteen Extarparam strings map one-to-one by number to keys Extarparam1 through
     * Extarparam14; they are declared in text order, so 10 to 14 sit before 2, which affects only
     * reading order in the source, not parsing.
     */
    @Expose
    @SerializedName("Extarparam1")
    private String extarParam1;

    @Expose
    @SerializedName("Extarparam10")
    private String extarParam10;

    @Expose
    @SerializedName("Extarparam11")
    private String extarParam11;

    @Expose
    @SerializedName("Extarparam12")
    private String extarParam12;

    @Expose
    @SerializedName("Extarparam13")
    private String extarParam13;

    @Expose
    @SerializedName("Extarparam14")
    private String extarParam14;

    @Expose
    @SerializedName("Extarparam2")
    private String extarParam2;

    @Expose
    @SerializedName("Extarparam3")
    private String extarParam3;

    @Expose
    @SerializedName("Extarparam4")
    private String extarParam4;

    @Expose
    @SerializedName("Extarparam5")
    private String extarParam5;

    @Expose
    @SerializedName("Extarparam6")
    private String extarParam6;

    @Expose
    @SerializedName("Extarparam7")
    private String extarParam7;

    @Expose
    @SerializedName("Extarparam8")
    private String extarParam8;

    @Expose
    @SerializedName("Extarparam9")
    private String extarParam9;

    @Expose
    @SerializedName("FbBackInterAdsOnOff")
    private Boolean fbBackInterAdsOnOff;

    @Expose
    @SerializedName("FbBackInterId")
    private String fbBackInterId;

    @Expose
    @SerializedName("FbBannerAdsOnOff")
    private Boolean fbBannerAdsOnOff;

    @Expose
    @SerializedName("FbBannerId")
    private String fbBannerId;

    @Expose
    @SerializedName("FbInterAdsOnOff")
    private Boolean fbInterAdsOnOff;

    @Expose
    @SerializedName("FbInterId")
    private String fbInterId;

    @Expose
    @SerializedName("FbNativeAdsOnOff")
    private Boolean fbNativeAdsOnOff;

    @Expose
    @SerializedName("FbNativeBannerAdsOnOff")
    private Boolean fbNativeBannerAdsOnOff;

    @Expose
    @SerializedName("FbNativeBannerId")
    private String fbNativeBannerId;

    @Expose
    @SerializedName("FbNativeId")
    private String fbNativeId;

    @Expose
    @SerializedName("FbVideoAdsOnOff")
    private Boolean fbVideoAdsOnOff;

    @Expose
    @SerializedName("FbVideoId")
    private String fbVideoId;

    @Expose
    @SerializedName("FullScreenOnOff")
    private Boolean fullScreenOnOff;

    @Expose
    @SerializedName("GoogleBackInterAdsOnOff")
    private Boolean googleBackInterAdsOnOff;

    @Expose
    @SerializedName("GoogleBannerAdsOnOff")
    private Boolean googleBannerAdsOnOff;

    @Expose
    @SerializedName("GoogleInterAdsOnOff")
    private Boolean googleInterAdsOnOff;

    @Expose
    @SerializedName("GoogleInterVideoAdsOnOff")
    private Boolean googleInterVideoAdsOnOff;

    @Expose
    @SerializedName("GoogleNativeAdsOnOff")
    private Boolean googleNativeAdsOnOff;

    @Expose
    @SerializedName("GoogleNativeBannerAdsOnOff")
    private Boolean googleNativeBannerAdsOnOff;

    @Expose
    @SerializedName("GoogleOpenAdsOnOff")
    private Boolean googleOpenAdsOnOff;

    @Expose
    @SerializedName("GoogleSqureBannerAdsOnOff")
    private Boolean googleSqureBannerAdsOnOff;

    @Expose
    @SerializedName("GoogleVideoAdsOnOff")
    private Boolean googleVideoAdsOnOff;

    @Expose
    @SerializedName("InterCount")
    private Integer interCount;

    @Expose
    @SerializedName("InterOnTimeLoad")
    private Boolean interOnTimeLoad;

    @Expose
    @SerializedName("InterType")
    private Integer interType;

    @Expose
    @SerializedName("MaintenanceScreenOnOff")
    private Boolean maintenanceScreenOnOff;

    @Expose
    @SerializedName("NativeAdSize")
    private Integer nativeAdSize;

    @Expose
    @SerializedName("NativeBannerOnTimeLoad")
    private Boolean nativeBannerOnTimeLoad;

    @Expose
    @SerializedName("NativeBannerSize")
    private Integer nativeBannerSize;

    @Expose
    @SerializedName("NativeBannerType")
    private Integer nativeBannerType;

    /**
     * Color values stay as raw text; no parsing or format check happens in this class.
     */
    @Expose
    @SerializedName("NativeBgColor")
    private String nativeBgColor;

    @Expose
    @SerializedName("NativeOnTimeLoad")
    private Boolean nativeOnTimeLoad;

    @Expose
    @SerializedName("NativeType")
    private Integer nativeType;

    @Expose
    @SerializedName("NativebtnColor")
    private String nativeBtnColor;

    @Expose
    @SerializedName("OMsBackInterAdsOnOff")
    private Boolean oMsBackInterAdsOnOff;

    @Expose
    @SerializedName("OMsInterAdsOnOff")
    private Boolean oMsInterAdsOnOff;

    @Expose
    @SerializedName("OMsInterVideoAdsOnOff")
    private Boolean oMsInterVideoAdsOnOff;

    @Expose
    @SerializedName("OMsNativeAdsOnOff")
    private Boolean oMsNativeAdsOnOff;

    @Expose
    @SerializedName("OMsNativeBannerAdsOnOff")
    private Boolean oMsNativeBannerAdsOnOff;

    @Expose
    @SerializedName("OMsOpenAdsOnOff")
    private Boolean oMsOpenAdsOnOff;

    /**
     * This key ends in OnOffs, unlike its siblings, and the field copies that spelling; only the
     * annotation value is compared with the JSON.
     */
    @Expose
    @SerializedName("OMsVideoAdOnOffs")
    private Boolean oMsVideoAdOnOffs;

    @Expose
    @SerializedName("OmsBackInterId")
    private String omsBackInterId;

    @Expose
    @SerializedName("OmsBannerId")
    private String omsBannerId;

    @Expose
    @SerializedName("OmsInterId")
    private String omsInterId;

    @Expose
    @SerializedName("OmsNativeBannerId")
    private String omsNativeBannerId;

    @Expose
    @SerializedName("OmsNativeId")
    private String omsNativeId;

    @Expose
    @SerializedName("OmsOpenId")
    private String omsOpenId;

    /**
     * The key's letter case differs from the field name, so, as elsewhere, only the annotation
     * value has to match the incoming key.
     */
    @Expose
    @SerializedName("OmsSdkkey")
    private String omsSdkKey;

    @Expose
    @SerializedName("OmsVideoId")
    private String omsVideoId;

    @Expose
    @SerializedName("OneSignalId")
    private String oneSignalId;

    @Expose
    @SerializedName("PolicyScreenOnOff")
    private Boolean policyScreenOnOff;

    @Expose
    @SerializedName("PolicyUrl")
    private String policyUrl;

    @Expose
    @SerializedName("UpdateDec")
    private String updateDec;

    @Expose
    @SerializedName("UpdateDialogShow")
    private Boolean updateDialogShow;

    @Expose
    @SerializedName("UpdateLink")
    private String updateLink;

    @Expose
    @SerializedName("UpdateTitle")
    private String updateTitle;

    @Expose
    @SerializedName("VPN")
    private Boolean vpn;

    @Expose
    @SerializedName("VPNCarrierId")
    private String vpnCarrierId;

    @Expose
    @SerializedName("VPNCountry")
    private String vpnCountry;

    @Expose
    @SerializedName("VPNUrl")
    private String vpnUrl;

    @Expose
    @SerializedName("VideoType")
    private Integer videoType;

    /**
     * vpnRetry is the one primitive field, so when the key is absent it stays false instead of
     * null, and a JSON null for it is skipped by Gson, which also leaves false.
     */
    @Expose
    @SerializedName("VpnRetry")
    private boolean vpnRetry;



    /**
     * Getters return the parsed field directly with no default or conversion, so any of them may
     * return null when its key was missing.
     */
    public final Integer getAppVersion() {
        return this.appVersion;
    }

    public final Integer getInterType() {
        return this.interType;
    }

    public final Boolean getApplovinBackInterAdsOnOff() {
        return this.applovinBackInterAdsOnOff;
    }

    /**
     * Testing this result with if or ! unboxes it and throws NullPointerException when the key was
     * missing; Boolean.TRUE.equals(value) treats null as false instead.
     */
    public final Boolean getMaintenanceScreenOnOff() {
        return this.maintenanceScreenOnOff;
    }

    public final String getApplovinBackInterId() {
        return this.applovinBackInterId;
    }

    public final Integer getNativeAdSize() {
        return this.nativeAdSize;
    }

    public final Boolean getApplovinInterAdsOnOff() {
        return this.applovinInterAdsOnOff;
    }

    public final Boolean getNativeBannerOnTimeLoad() {
        return this.nativeBannerOnTimeLoad;
    }

    public final String getApplovinInterId() {
        return this.applovinInterId;
    }

    public final Integer getNativeBannerSize() {
        return this.nativeBannerSize;
    }

    public final Boolean getApplovinNativeAdsOnOff() {
        return this.applovinNativeAdsOnOff;
    }

    public final Integer getNativeBannerType() {
        return this.nativeBannerType;
    }

    public final Boolean getApplovinNativeBannerAdsOnOff() {
        return this.applovinNativeBannerAdsOnOff;
    }

    public final String getNativeBgColor() {
        return this.nativeBgColor;
    }

    public final String getApplovinNativeBannerId() {
        return this.applovinNativeBannerId;
    }

    public final Boolean getNativeOnTimeLoad() {
        return this.nativeOnTimeLoad;
    }

    public final String getApplovinNativeId() {
        return this.applovinNativeId;
    }

    public final Integer getNativeType() {
        return this.nativeType;
    }

    public final Integer getBackInterCount() {
        return this.backInterCount;
    }

    public final String getNativeBtnColor() {
        return this.nativeBtnColor;
    }

    public final Boolean getBackInterOnTimeLoad() {
        return this.backInterOnTimeLoad;
    }

    public final Boolean getOMsBackInterAdsOnOff() {
        return this.oMsBackInterAdsOnOff;
    }

    public final Integer getBackInterType() {
        return this.backInterType;
    }

    public final Boolean getOMsInterAdsOnOff() {
        return this.oMsInterAdsOnOff;
    }

    public final Boolean getBannerOnTimeLoad() {
        return this.bannerOnTimeLoad;
    }

    public final Boolean getOMsNativeAdsOnOff() {
        return this.oMsNativeAdsOnOff;
    }

    public final Integer getBannerType() {
        return this.bannerType;
    }

    public final Boolean getOMsNativeBannerAdsOnOff() {
        return this.oMsNativeBannerAdsOnOff;
    }

    public final String getBaseKey() {
        return this.baseKey;
    }

    public final String getOmsNativeBannerId() {
        return this.omsNativeBannerId;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final String getOmsNativeId() {
        return this.omsNativeId;
    }

    public final Integer getBottomAdType() {
        return this.bottomAdType;
    }

    public final String getOmsSdkKey() {
        return this.omsSdkKey;
    }

    public final Boolean getCallInterAsBack() {
        return this.callInterAsBack;
    }

    public final Boolean getPolicyScreenOnOff() {
        return this.policyScreenOnOff;
    }

    /**
     * Returns the field filled from the differently cased key, so an absent or mismatched key
     * gives null here.
     */
    public final Integer getDefultInterCountStart() {
        return this.defultInterCountStart;
    }

    public final String getPolicyUrl() {
        return this.policyUrl;
    }

    /**
     * The extra-parameter getters are interleaved with other getters, but each returns only the
     * field with the same number.
     */
    public final String getExtarParam1() {
        return this.extarParam1;
    }

    public final Boolean getUpdateDialogShow() {
        return this.updateDialogShow;
    }

    public final String getExtarParam10() {
        return this.extarParam10;
    }

    public final String getUpdateLink() {
        return this.updateLink;
    }

    public final String getExtarParam11() {
        return this.extarParam11;
    }

    public final String getUpdateTitle() {
        return this.updateTitle;
    }

    public final String getExtarParam12() {
        return this.extarParam12;
    }

    public final String getExtarParam13() {
        return this.extarParam13;
    }

    public final String getExtarParam14() {
        return this.extarParam14;
    }

    public final String getExtarParam2() {
        return this.extarParam2;
    }

    /**
     * Returns null when the JSON omitted AdLoading, so callers that need true or false must choose
     * a value for that case.
     */
    public final Boolean getAdLoading() {
        return this.adLoading;
    }

    public final String getExtarParam3() {
        return this.extarParam3;
    }

    public final Integer getAdShowPlace() {
        return this.adShowPlace;
    }

    public final String getExtarParam4() {
        return this.extarParam4;
    }

    public final String getExtarParam5() {
        return this.extarParam5;
    }

    public final String getExtarParam6() {
        return this.extarParam6;
    }

    public final String getExtarParam7() {
        return this.extarParam7;
    }

    public final String getExtarParam8() {
        return this.extarParam8;
    }

    public final String getExtarParam9() {
        return this.extarParam9;
    }

    public final String getAdmobBackInterId() {
        return this.admobBackInterId;
    }

    public final String getAdmobBannerId() {
        return this.admobBannerId;
    }

    public final String getAdmobInterId() {
        return this.admobInterId;
    }

    public final String getAdmobNativeBannerId() {
        return this.admobNativeBannerId;
    }

    public final String getAdmobNativeId() {
        return this.admobNativeId;
    }

    public final String getAdmobOpenAdId() {
        return this.admobOpenAdId;
    }

    /**
     * Returns the field filled from the key spelled differently at its declaration; callers see
     * only the field's own spelling.
     */
    public final String getAdmobSqureBannerId() {
        return this.admobSqureBannerId;
    }

    public final String getAdmobVideoId() {
        return this.admobVideoId;
    }

    public final Boolean getFbBackInterAdsOnOff() {
        return this.fbBackInterAdsOnOff;
    }

    public final String getFbBackInterId() {
        return this.fbBackInterId;
    }

    public final Boolean getFbBannerAdsOnOff() {
        return this.fbBannerAdsOnOff;
    }

    /**
     * Comparing two of these Integer results with == compares references and matches equal values
     * reliably only between -128 and 127, where Integer.valueOf caches instances, so numeric
     * comparison should unbox after a null check or use equals.
     */
    public final Integer getAfterAdmobAd() {
        return this.afterAdmobAd;
    }

    public final String getFbBannerId() {
        return this.fbBannerId;
    }

    public final Integer getAfterAdmobAdLoadAtTime() {
        return this.afterAdmobAdLoadAtTime;
    }

    public final Boolean getFbInterAdsOnOff() {
        return this.fbInterAdsOnOff;
    }

    public final Integer getAfterApplovinAd() {
        return this.afterApplovinAd;
    }

    public final String getFbInterId() {
        return this.fbInterId;
    }

    public final Integer getAfterApplovinAdLoadAtTime() {
        return this.afterApplovinAdLoadAtTime;
    }

    public final Boolean getFbNativeAdsOnOff() {
        return this.fbNativeAdsOnOff;
    }

    public final Integer getAfterFacebookAd() {
        return this.afterFacebookAd;
    }

    public final Boolean getFbNativeBannerAdsOnOff() {
        return this.fbNativeBannerAdsOnOff;
    }

    public final Integer getAfterFbAdLoadAtTime() {
        return this.afterFbAdLoadAtTime;
    }

    public final String getFbNativeBannerId() {
        return this.fbNativeBannerId;
    }

    public final Integer getAfterOMsAd() {
        return this.afterOMsAd;
    }

    public final String getFbNativeId() {
        return this.fbNativeId;
    }

    public final Integer getAfterOmsAdLoadAtTime() {
        return this.afterOmsAdLoadAtTime;
    }

    public final Boolean getFullScreenOnOff() {
        return this.fullScreenOnOff;
    }

    /**
     * Returns null, not false, when the key is missing; the class does not combine this flag with
     * the per-network or per-format flags, so no precedence between them is decided here.
     */
    public final Boolean getAllAdsOnOff() {
        return this.allAdsOnOff;
    }

    public final Boolean getGoogleBackInterAdsOnOff() {
        return this.googleBackInterAdsOnOff;
    }

    public final Boolean getAllBackInterAdOnOff() {
        return this.allBackInterAdOnOff;
    }

    public final Boolean getGoogleBannerAdsOnOff() {
        return this.googleBannerAdsOnOff;
    }

    public final Boolean getAllBannerAdOnOff() {
        return this.allBannerAdOnOff;
    }

    public final Boolean getGoogleInterAdsOnOff() {
        return this.googleInterAdsOnOff;
    }

    public final Boolean getAllInterAdOnOff() {
        return this.allInterAdOnOff;
    }

    public final Boolean getGoogleNativeAdsOnOff() {
        return this.googleNativeAdsOnOff;
    }

    public final Boolean getAllNativeAdOnOff() {
        return this.allNativeAdOnOff;
    }

    public final Boolean getGoogleNativeBannerAdsOnOff() {
        return this.googleNativeBannerAdsOnOff;
    }

    public final Boolean getAllNativeBannerAdOnOff() {
        return this.allNativeBannerAdOnOff;
    }

    public final Boolean getGoogleOpenAdsOnOff() {
        return this.googleOpenAdsOnOff;
    }

    public final Boolean getAllOpenAdOnOff() {
        return this.allOpenAdOnOff;
    }

    /**
     * Unboxing a null result, as in arithmetic or an int assignment, throws NullPointerException;
     * a zero from the JSON is returned as zero with nothing substituted.
     */
    public final Integer getInterCount() {
        return this.interCount;
    }

    public final Boolean getAllSqureBannerAdOnOff() {
        return this.allSqureBannerAdOnOff;
    }

    /**
     * Like the other Boolean getters, this yields true, false or null, the last when
     * InterOnTimeLoad was absent or null in the parsed JSON.
     */
    public final Boolean getInterOnTimeLoad() {
        return this.interOnTimeLoad;
    }
}
