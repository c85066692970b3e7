/*
 * Holds app settings, mostly as public String fields that callers assign directly, and converts
 * them when read. Numeric getters go through parseIntOrZero, so a missing value reads as 0. Text
 * getters that use nullToEmpty never return null. Count, interval, timeout and the session pair
 * are private and written through setters. The static members give fixed keys and the channel id
 * from AppConstants.
 */
package com.cn.bravetro.helper.data;

import com.cn.bravetro.helper.app.AppConstants;

public final class AppConfig {
    /**
     * Numeric settings are stored as text and parsed on every get call, so a value that is not a
     * plain integer makes its getter throw.
     */
    public String depth;
    public String extraValue;
    public String host;
    public String language;
    public String maxRetry;
    public String pollInterval;
    public String port;
    public String quality;
    public String rate;
    public String speed;
    public String threshold;
    public String title;
    public String url;
    public String version;
    /**
     * Private int settings written through setters; of these, only count has a getter in this
     * class.
     */
    private int interval;
    private int timeout;
    private int count;

    /**
     * Returned exactly as set, so both stay null until their setters are called.
     */
    private String sessionSecret;
    private String sessionToken;
    public String summary;
    public String total;
    public String pageSize;
    public String level;
    public String tag;
    public String limit;
    public String note;
    public String offset;
    /**
     * The switch and flag fields are read through int getters, and the labels, icon, type and
     * bookId through string getters; an unset field reads as 0 or as an empty string.
     */
    public String label1, label2, appIcon, type, bookId, testSumOpen, testOpen, headShow, iconShow, soundMode, contentOrder, labelMode, exampleMode, localFlag, simulateFlag, realFlag, listenFlag, speakFlag, pointsFlag, testMode, financeSwitch, tagSwitch, hotSwitch, quizFlag, pointsRefill;
    /**
     * Mutable static, so any assignment is seen by every caller.
     */
    public static String appKey = "app_key";

    /**
     * Returns a fixed literal and does not read appKey.
     */
    public static String getDefaultKey() {
        return "key01";
    }
    
    /**
     * Null and "" give 0; anything else goes to Integer.parseInt. So "42" gives 42 and "-3" gives
     * -3, but " 42", "4.2" and an out-of-range "3000000000" throw NumberFormatException.
     */
    private static int parseIntOrZero(String s)
    {
        if(s != null && !s.equals(""))
        {
            return Integer.parseInt(s);
        } else
        {
            return 0;
        }
    }

    /**
     * Maps null to "" and returns any other string unchanged, including whitespace.
     */
    private static String nullToEmpty(String s)
    {
        if(s == null)
        {
            return "";
        } else
        {
            return s;
        }
    }
    
    /**
     * Reads AppConstants.strategyTitle on each call, so it reflects that field's current value.
     */
    public static String getChannelId() {
        return AppConstants.strategyTitle;
    }

    public final int getCount() {
        return count;
    }

    public final int getDepth() {
        return parseIntOrZero(depth);
    }

    public final int getLevel() {
        return parseIntOrZero(level);
    }
    
    public final int getLimit() {
        return parseIntOrZero(limit);
    }

    public final int getMaxRetry() {
        return parseIntOrZero(maxRetry);
    }

    public final int getOffset() {
        return parseIntOrZero(offset);
    }
    
    public final int getPageSize() {
        return parseIntOrZero(pageSize);
    }
    
    public final int getPollInterval() {
        return parseIntOrZero(pollInterval);
    }
    
    public final int getPort() {
        return parseIntOrZero(port);
    }

    public final int getQuality() {
        return parseIntOrZero(quality);
    }

    public final int getRate() {
        return parseIntOrZero(rate);
    }

    public final String getHost() {
        return nullToEmpty(host);
    }

    public final String getLanguage() {
        return nullToEmpty(language);
    }

    public final int getSpeed() {
        return parseIntOrZero(speed);
    }

    public final String getSessionSecret() {
        return sessionSecret;
    }

    public final String getSessionToken() {
        return sessionToken;
    }

    public final int getThreshold() {
        return parseIntOrZero(threshold);
    }

    public final String getTitle() {
        return nullToEmpty(title);
    }

    public final int getTotal() {
        return parseIntOrZero(total);
    }

    /**
     * Unlike the other text getters, returns url as stored, so it may be null.
     */
    public final String getUrl() {
        return url;
    }

    public final int getVersion() {
        return parseIntOrZero(version);
    }
    
    /**
     * The field is also public; getSummary still maps null to an empty string.
     */
    public final void setSummary(String summary) {
        this.summary = summary;
    }
    
    public final String getSummary() {
        return nullToEmpty(summary);
    }
    
    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
    
    public final void setSessionSecret(String secret) {
        sessionSecret = secret;
    }

    public final void setSessionToken(String token) {
        sessionToken = token;
    }

    public final String getLabel1() {
        return nullToEmpty(label1);
    }

    public final String getLabel2() {
        return nullToEmpty(label2);
    }

    public final String getAppIcon() {
        return nullToEmpty(appIcon);
    }

    public final String getType() {
        return nullToEmpty(type);
    }

    public final String getBookId() {
        return nullToEmpty(bookId);
    }

    public final int getTestSumOpen() {
        return parseIntOrZero(testSumOpen);
    }

    public final int getTestOpen() {
        return parseIntOrZero(testOpen);
    }

    public final int getHeadShow() {
        return parseIntOrZero(headShow);
    }

    public final int getIconShow() {
        return parseIntOrZero(iconShow);
    }

    public final int getSoundMode() {
        return parseIntOrZero(soundMode);
    }

    public final int getContentOrder() {
        return parseIntOrZero(contentOrder);
    }

    public final int getLabelMode() {
        return parseIntOrZero(labelMode);
    }

    public final int getExampleMode() {
        return parseIntOrZero(exampleMode);
    }

    public final int getLocalFlag() {
        return parseIntOrZero(localFlag);
    }

    public final int getSimulateFlag() {
        return parseIntOrZero(simulateFlag);
    }

    public final int getRealFlag() {
        return parseIntOrZero(realFlag);
    }

    public final int getListenFlag() {
        return parseIntOrZero(listenFlag);
    }

    public final int getSpeakFlag() {
        return parseIntOrZero(speakFlag);
    }

    public final int getPointsFlag() {
        return parseIntOrZero(pointsFlag);
    }

    public final int getTestMode() {
        return parseIntOrZero(testMode);
    }

    public final int getFinanceSwitch() {
        return parseIntOrZero(financeSwitch);
    }

    public final int getTagSwitch() {
        return parseIntOrZero(tagSwitch);
    }

    public final int getHotSwitch() {
        return parseIntOrZero(hotSwitch);
    }

    public final int getQuizFlag() {
        return parseIntOrZero(quizFlag);
    }

    public final int getPointsRefill() {
        return parseIntOrZero(pointsRefill);
    }
}
