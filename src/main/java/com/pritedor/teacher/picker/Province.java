package com.pritedor.teacher.picker;

import java.util.List;

/**
 * A province of the area data (bean.ProviceData), with its cities.
 */
public class Province {

    private String AREA_ID;
    private String AREA_NAME;
    private List<City> cities;

    public String getAREA_ID() {
        return AREA_ID;
    }

    public String getAREA_NAME() {
        return AREA_NAME;
    }

    public List<City> getCities() {
        return cities;
    }
}
