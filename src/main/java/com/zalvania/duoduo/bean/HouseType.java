/*
 * Serializable room type record tied to a houseId; price, area and room counts are strings,
 * houseType a nullable Integer.
 */
package com.zalvania.duoduo.bean;

import java.io.Serializable;

public class HouseType implements Serializable {
    public String typeId;
    public Integer houseType;
    public String roomPrice;
    public String roomArea;
    public String numOfRooms;
    public String numOfHalls;
    public String numOfToilets;
    public String houseDesc;
    public String houseId;
}
