/*
 * Holds six plain string fields for one record, each read and written unchanged by its getter and
 * setter, with no formatting step.
 */
package com.valrevan.ebao123.std.employment.dto;

import java.io.Serializable;

public class HolderSituationDTO implements Serializable {


    public String getAcc200() {
        return acc200;
    }

    public void setAcc200(String acc200) {
        this.acc200 = acc200;
    }

    /**
     * Declared after its accessors, which has no effect in Java; unlike EduBackDTO's getters,
     * these return the raw field, so the result is null when the setter was never called.
     */
    private String acc200;

    private String aae030;

    private String acc0e1;

    private String acc0e2;

    private String acc0e3;

    private String id;


    public String getAae030() {
        return aae030;
    }

    public void setAae030(String aae030) {
        this.aae030 = aae030;
    }

    public String getAcc0e1() {
        return acc0e1;
    }

    public void setAcc0e1(String acc0e1) {
        this.acc0e1 = acc0e1;
    }

    public String getAcc0e2() {
        return acc0e2;
    }

    public void setAcc0e2(String acc0e2) {
        this.acc0e2 = acc0e2;
    }

    public String getAcc0e3() {
        return acc0e3;
    }

    public void setAcc0e3(String acc0e3) {
        this.acc0e3 = acc0e3;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
