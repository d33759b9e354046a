/*
 * Holds a longitude and latitude, fixed at construction, for a store lookup by position.
 */
package com.eltavex.haoxiangjia.model.cart;

/**
 * 按经纬度查询店铺
 */

public class StorePositionInfo {

    private double longitude;
    private double latitude;

    /**
     * Longitude comes first, then latitude.
     */
    public StorePositionInfo(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
