/*
 * Renders each ShopBean as a grid cell and sends a tap to the right screen. The per-row bind looks
 * up the four views of item_shop and passes them to the static bind; the tap goes to the static
 * open. Both statics take everything as arguments, so they need no adapter instance and can be
 * called from elsewhere in the adapter package. Product type "2" opens the top-up order, and every
 * other value, null included, opens the detail screen.
 */
package com.pritedor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.ShopBean;
import com.pritedor.teacher.ui.faxian.PhoneChargeConfirmOrderActivity;
import com.pritedor.teacher.ui.faxian.ShopDetailActivity;
import com.pritedor.teacher.util.GlideUtils;
import com.pritedor.teacher.util.StrUtil;

import java.util.List;

/**
 * The shop's products as cells of a GridView: picture, name, price and the coins it may use. A
 * tap opens the product (ShopDetailActivity), or the top-up order for a phone top-up
 * (PhoneChargeConfirmOrderActivity).
 */
public class ShopAdapter extends ListBaseAdapter<ShopBean> {

    public ShopAdapter(Context context, List<ShopBean> list) {
        super(context, list, R.layout.item_shop);
    }

    @Override
    protected void bind(View convertView, int position) {
        // Final because the click listener below captures it, so each cell opens the product that
        // was at its position when it was bound.
        final ShopBean bean = data.get(position);
        bind(context, bean, (ImageView) convertView.findViewById(R.id.iv_shop_pic), (TextView) convertView.findViewById(R.id.tv_shop_name),
                (TextView) convertView.findViewById(R.id.tv_shop_price), (TextView) convertView.findViewById(R.id.tv_shop_coin));
        // Set on every bind, so a recycled convertView drops the listener of the product it showed
        // before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(context, bean);
            }
        });
    }

    /**
     * Null-tolerant rendering through StrUtil's helpers: name via nullToStr, price via
     * nullToDouble, and coins via nullToInt; for example, a PRODUCT_MAX_INTEGRAL of "30" gives
     * "可用30习惯币".
     */
    static void bind(Context context, ShopBean bean, ImageView pic, TextView name, TextView price, TextView coin) {
        GlideUtils.loadNetImage(context, bean.getPRODUCT_PIC(), R.drawable.img_defalte_images, pic);
        name.setText(StrUtil.nullToStr(bean.getPRODUCT_NAME()));
        // %.2f always shows two decimals, so "12.5" becomes "¥ 12.50"; the decimal mark follows
        // the device's default locale.
        price.setText("¥ " + String.format("%.2f", StrUtil.nullToDouble(bean.getPRODUCT_MONEY())));
        coin.setText("可用" + StrUtil.nullToInt(bean.getPRODUCT_MAX_INTEGRAL()) + "习惯币");
    }

    static void open(Context context, ShopBean bean) {
        // The literal comes first, so a null PRODUCT_TYPE takes the ShopDetailActivity branch
        // without throwing.
        Class<?> screen = "2".equals(bean.getPRODUCT_TYPE()) ? PhoneChargeConfirmOrderActivity.class : ShopDetailActivity.class;
        // Both target screens receive the id under the same extra key, "shpo_productid", spelled
        // as it stands; any rename must match what the receivers read.
        context.startActivity(new Intent(context, screen).putExtra("shpo_productid", bean.getPRODUCT_ID()));
    }
}
