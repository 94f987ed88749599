/*
 * A WeChat prepay order as the pay request delivers it: the fields of the WeChat PayReq.
 */
package com.brarefen.modulepay.entity;

/**
 * Immutable: every field is final and is set only by the constructor, and there are getters but no
 * setters.
 */
public class WxPayPreIDInfo {
    private final String appid;
    private final String partnerid;
    private final String prepayid;
    private final String packagevalue;
    private final String noncestr;
    /**
     * timestamp is the only numeric field; the getters return the strings exactly as they were
     * stored.
     */
    private final long timestamp;
    private final String sign;

    /**
     * The arguments are stored without any checks, so nulls and empty strings are kept. Six of the
     * seven parameters are Strings, so swapping two of them still compiles; callers must keep this
     * order.
     */
    public WxPayPreIDInfo(String appid, String partnerid, String prepayid, String packagevalue, String noncestr, long timestamp, String sign) {
        this.appid = appid;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.packagevalue = packagevalue;
        this.noncestr = noncestr;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
