/*
 * Holds a location lookup reply and derives a centre point from its bounding rectangle.
 */
package com.daltavia.model;

public class LocationResult extends BaseModel {
    int status;
    String info;
    String adcode;
    String rectangle;

    public String province;
    public String city;

    /**
     * Only status 1 counts as success.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    /**
     * Splits rectangle at ";" into two comma-separated points and averages their first values.
     * Example: "116.0,39.0;117.0,40.0" gives 116.5. A null rectangle or one with a single point
     * throws.
     */
    public double lng() {
        String[] west_south_wave = rectangle.split(";");//西南角点坐标
        String west = west_south_wave[0].split(",")[0];
        String south = west_south_wave[1].split(",")[0];
        return (Double.parseDouble(west) + Double.parseDouble(south)) / 2;
    }

    /**
     * Uses the same split but averages the second values, so the example above gives 39.5.
     */
    public double lat() {

        String[] west_south_wave = rectangle.split(";");//西南角点坐标

        String west = west_south_wave[0].split(",")[1];
        String south = west_south_wave[1].split(",")[1];
        return (Double.parseDouble(west) + Double.parseDouble(south)) / 2;
    }
}
