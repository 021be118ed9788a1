/*
 * One channel type as a card shows it, also used to carry the values the creation wizard collects
 * for it. It holds the name and description, an int img and an int k_status, plus the string
 * values imgID and rates. Every field has a plain getter and setter with no checks, so any field
 * stays null or 0 until it is set. It implements Serializable, so a whole summary can be put into
 * an Intent or Bundle and passed between screens.
 */
package com.eltevio.dgc.entity.content;

import java.io.Serializable;

/**
 * A channel type as a card shows it, and the values the creation wizard collects for it.
 */
public class ChannelSummary implements Serializable {
    private String name;
    private String desc;
    private int img;
    private int k_status;
    private String imgID;
    private String rates;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getK_status() {
        return k_status;
    }

    public void setK_status(int k_status) {
        this.k_status = k_status;
    }

    public String getImgID() {
        return imgID;
    }

    public void setImgID(String imgID) {
        this.imgID = imgID;
    }

    public String getRates() {
        return rates;
    }

    public void setRates(String rates) {
        this.rates = rates;
    }
}
