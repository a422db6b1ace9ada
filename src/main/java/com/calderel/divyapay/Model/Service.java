package com.calderel.divyapay.Model;

/**
 * One home menu entry: its image resource and its name.
 */
public class Service {

    private int image;
    private String list;

    public Service(int image, String list) {
        this.image = image;
        this.list = list;
    }

    public int getImage() {
        return image;
    }

    public String getList() {
        return list;
    }
}
