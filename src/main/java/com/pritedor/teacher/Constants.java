/*
 * Holds the app ids that HabitApplication registers with WeChat and QQ, a mutable isRSA flag, and
 * a helper that turns province, city and county ids into a display address by walking nested
 * picker data.
 */
package com.pritedor.teacher;

import com.pritedor.teacher.bean.AddressInfoBean;
import com.pritedor.teacher.bean.ProviceData;
import com.pritedor.teacher.picker.City;
import com.pritedor.teacher.picker.County;
import com.pritedor.teacher.picker.Province;

import java.util.List;

public class Constants {
    /**
     * 微信 app id
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * QQ
     */
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";



    /**
     * 公钥是否加密
     */
    public static boolean isRSA = true;


    /**
     * 通过id获取地址
     *
     * @param addrInfoBean
     * @param data
     * @return
     */
    public static String getString(AddressInfoBean addrInfoBean, ProviceData data) {
        // Starts empty, so no matching province gives "". The names are joined with no separator:
        // province A plus city B with no county match gives "AB".
        String addr = "";

        List<Province> provinceList = data.getData();
        for (Province province : provinceList) {
            // equals is called on the data's id, so a null AREA_ID in the province data throws,
            // while a null id in the bean just fails to match.
            if (province.getAREA_ID().equals(addrInfoBean.getPROVINCE_ID())) {
                addr = addr + (province.getAREA_NAME());
                // 循环城市
                List<City> cityList = province.getCities();
                for (City city : cityList) {
                    if (city.getAREA_ID().equals(addrInfoBean.getCITY_ID())) {
                        addr = addr + (city.getAREA_NAME());
                        List<County> areaList = city.getArea();
                        for (County county : areaList) {
                            if (county.getAREA_ID().equals(addrInfoBean.getAREA_ID())) {
                                addr = addr + (county.getAREA_NAME());
                                // Each level stops at its first match, so duplicate ids in the
                                // data never add a name twice.
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
        return addr;
    }



}
