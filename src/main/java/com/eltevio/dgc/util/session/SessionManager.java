/*
 * Reads and writes the session values in one SharedPreferences file through a lazily created
 * singleton. Every accessor looks the preferences up again through prefs(), so the object caches
 * no value and a change made elsewhere is seen on the next read. Getters return a fixed default
 * when a key is absent, and setters write with apply().
 */
package com.eltevio.dgc.util.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltevio.dgc.MainApplication;

/**
 * The signed-in user's session, kept in the "session" preferences under keys named after the
 * getters.
 */
public class SessionManager {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile SessionManager instance;

    private SharedPreferences prefs() {
        // Android returns the same cached instance for a name within the process, so calling this
        // on every access is cheap.
        return MainApplication.getContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    private void putInt(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after a set sees the new value.
        prefs().edit().putInt(key, value).apply();
    }

    public String getSessionId() {
        return prefs().getString("sessionId", null);
    }

    public String getSessionKey() {
        return prefs().getString("sessionKey", null);
    }

    public String getUdid() {
        return prefs().getString("udid", null);
    }

    public String getUid() {
        return prefs().getString("uid", null);
    }

    public String getUserId() {
        return prefs().getString("userId", null);
    }

    public String getUserName() {
        return prefs().getString("userName", null);
    }

    public String getAccountName() {
        // Unlike the other string getters, this one falls back to "UnKnown" rather than null.
        return prefs().getString("accountName", "UnKnown");
    }

    public String getLoginState() {
        return prefs().getString("loginState", null);
    }

    /**
     * -1 when nobody is signed in.
     */
    public int getLoginStatus() {
        return prefs().getInt("loginStatus", -1);
    }

    public String getIbgKind() {
        return prefs().getString("ibgKind", null);
    }

    public int getIbgVer() {
        return prefs().getInt("ibgVer", 0);
    }

    public String getNetStatus() {
        return prefs().getString("netStatus", null);
    }

    public String getCloudToken() {
        return prefs().getString("cloudToken", null);
    }

    public void saveVer(int ver) {
        putInt("ver", ver);
    }

    /**
     * Set when the followed channels changed locally and are still to be uploaded.
     */
    public boolean isNeedUpload() {
        return prefs().getBoolean("needUpload", false);
    }

    public void setNeedUpload(boolean needUpload) {
        prefs().edit().putBoolean("needUpload", needUpload).apply();
    }

    public boolean isNewsSyncing() {
        return prefs().getBoolean("newsSyncing", false);
    }

    public String getAvatarId() {
        return prefs().getString("avatarId", null);
    }

    public void setAvatarId(String avatarId) {
        prefs().edit().putString("avatarId", avatarId).apply();
    }

    public String getFollowText() {
        // Both follow labels fall back to built-in texts instead of null, so a label is available
        // even when none was stored.
        return prefs().getString("followText", "关注");
    }

    public String getFollowedText() {
        return prefs().getString("followedText", "已关注");
    }

    /**
     * -1 when the signed-in user may not mute others.
     */
    public int getMuteState() {
        return prefs().getInt("muteState", -1);
    }

    public String getCurrencyUnit() {
        return prefs().getString("currencyUnit", "积分");
    }

    public double getExchangeRate() {
        // Stored as a float and widened, so a stored 0.1 comes back as 0.10000000149011612.
        return prefs().getFloat("exchangeRate", 1f);
    }

    public int getDefaultAmount() {
        return prefs().getInt("defaultAmount", 0);
    }

    public void setDefaultAmount(int defaultAmount) {
        putInt("defaultAmount", defaultAmount);
    }

    /**
     * The counters read 0 until a value is stored.
     */
    public int getFavCount() {
        return prefs().getInt("favCount", 0);
    }

    public void setFavCount(int favCount) {
        putInt("favCount", favCount);
    }

    public int getNoticeCount() {
        return prefs().getInt("noticeCount", 0);
    }

    public int getUnreadCount() {
        return prefs().getInt("unreadCount", 0);
    }

    public void setUnreadCount(int unreadCount) {
        putInt("unreadCount", unreadCount);
    }

    public int getReplyCount() {
        return prefs().getInt("replyCount", 0);
    }

    public void setReplyCount(int replyCount) {
        putInt("replyCount", replyCount);
    }

    public int getPraiseCount() {
        return prefs().getInt("praiseCount", 0);
    }

    public void setPraiseCount(int praiseCount) {
        putInt("praiseCount", praiseCount);
    }
}
