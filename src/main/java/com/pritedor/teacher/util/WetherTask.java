/*
 * Fetches weather for one city and hands the result to a listener. The city is sent as CITY,
 * wrapped by RSAHandler.handleRSA, and the request runs asynchronously through Retrofit. On
 * success the listener passed to the constructor receives the data from the response body, and
 * failures are dropped without notice.
 */
package com.pritedor.teacher.util;

import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.WetherBean;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.HashMap;

import retrofit2.Response;

public class WetherTask {
    WetherBean wether=null;

    private IWehter iWehter;

    public WetherTask(IWehter mIWehter) {
        this.iWehter = mIWehter;

    }

    public void getWether(String city) {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String,Object> map=new HashMap<>();
        map.put("CITY",city);
        api.cityWeather(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<WetherBean>>() {
            @Override
            public void onSuc(Response<BaseEntity<WetherBean>> response) {
                // A null listener is skipped, but the response body and its data reach getResult
                // without any null check.
                if (iWehter != null)
                    iWehter.getResult(response.body().getData());
            }

            @Override
            public void onFail(String error) {

            }
        });

    }


    public interface IWehter {
        void getResult(WetherBean templist);
    }
}
