/*
 * Stand-in for com.allure.lbanners.LBaseAdapter (the LMBanners library), which no package registry
 * serves. Written for the app's LMBanners.setAdapter calls.
 */
package com.allure.lbanners;

import android.content.Context;
import android.view.View;

/**
 * Makes the page view for one banner item.
 */
public interface LBaseAdapter<T> {
    View getView(LMBanners lBanners, Context context, int position, T data);
}
