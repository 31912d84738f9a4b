/*
 * Holds ten string fields for one record and returns each one through FormatUtils.formatString,
 * while the setters store the raw argument. Because only the getters format, a value read back can
 * differ from the value set. A mapper that reads through getters sees the formatted text, whereas
 * default Java serialization, which writes the fields, carries the raw text.
 */
package com.valrevan.ebao123.std.employment.dto;

import cn.leos.data.format.FormatUtils;

import java.io.Serializable;

public class EduBackDTO implements Serializable {
    /**
     * aac037 and aac037_n, like acc01g and acc01g_n, are separate fields set independently;
     * nothing keeps a pair consistent.
     */
    private String aac037;
    private String aac037_n;
    private String aac045;
    private String aae030;
    private String aae031;
    private String acc01g;
    private String acc01g_n;
    private String cc0f1;
    private String acc200;
    private String id;


    /**
     * Formats on every call rather than once at set time, so each read runs formatString again on
     * the stored value.
     */
    public String getAac037() {
        return FormatUtils.formatString(aac037);
    }

    public void setAac037(String aac037) {
        this.aac037 = aac037;
    }

    public String getAac037_n() {
        return FormatUtils.formatString(aac037_n);
    }

    public void setAac037_n(String aac037_n) {
        this.aac037_n = aac037_n;
    }

    public String getAac045() {
        return FormatUtils.formatString(aac045);
    }

    public void setAac045(String aac045) {
        this.aac045 = aac045;
    }

    public String getAae030() {
        return FormatUtils.formatString(aae030);
    }

    public void setAae030(String aae030) {
        this.aae030 = aae030;
    }

    public String getAae031() {
        return FormatUtils.formatString(aae031);
    }

    public void setAae031(String aae031) {
        this.aae031 = aae031;
    }

    public String getAcc01g() {
        return FormatUtils.formatString(acc01g);
    }

    public void setAcc01g(String acc01g) {
        this.acc01g = acc01g;
    }

    public String getAcc01g_n() {
        return FormatUtils.formatString(acc01g_n);
    }

    public void setAcc01g_n(String acc01g_n) {
        this.acc01g_n = acc01g_n;
    }

    public String getCc0f1() {
        return FormatUtils.formatString(cc0f1);
    }

    public void setCc0f1(String cc0f1) {
        this.cc0f1 = cc0f1;
    }

    public String getAcc200() {
        return FormatUtils.formatString(acc200);
    }

    public void setAcc200(String acc200) {
        this.acc200 = acc200;
    }

    public String getId() {
        return FormatUtils.formatString(id);
    }

    public void setId(String id) {
        this.id = id;
    }
}
