/*
 * Fills in one delivery address in a form whose region is chosen step by step: province, then
 * city, then county, each from a picker over the area tree. The tree is read from the raw city
 * resource into a static field of AddressListAdapter. When an address comes in the intent, its
 * fields and region are matched against that tree. save checks the form and sends either a create
 * or an edit request, closing the screen on success.
 */
package com.pritedor.teacher.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.BaseActivity;
import com.pritedor.teacher.R;
import com.pritedor.teacher.adapter.AddressListAdapter;
import com.pritedor.teacher.bean.AddressInfoBean;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ProviceData;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.picker.City;
import com.pritedor.teacher.picker.County;
import com.pritedor.teacher.picker.OnItemPickListener;
import com.pritedor.teacher.picker.Province;
import com.pritedor.teacher.picker.SinglePicker;
import com.pritedor.teacher.util.StrUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：添加或编辑收货地址 (the "Address" extra is the one to edit): receiver, phone, province,
 * city and county each chosen in a picker, and the street detail; saved with addressCreate or
 * addressEdit.
 */
public class JiangPinAddressActivity extends BaseActivity {

    private EditText etName, etPhone, etDetail;
    private TextView tvProvince, tvCity, tvCounty;
    private AddressInfoBean address;
    /**
     * province, city and county are the current choice. Each is set only while its parent is
     * matched or from its parent's list, and picking a parent clears the levels below it.
     */
    private Province province;
    private City city;
    private County county;

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_jiangpin_address);
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.et_address_name);
        etPhone = findViewById(R.id.et_address_phone);
        etDetail = findViewById(R.id.et_address_detail);
        tvProvince = findViewById(R.id.tv_address_province);
        tvCity = findViewById(R.id.tv_address_city);
        tvCounty = findViewById(R.id.tv_address_county);
        // The JSON is parsed with Gson only while the static field is still null, and the result
        // stays in that field, so later openings skip the parse.
        if (AddressListAdapter.province == null) {
            // try-with-resources closes the reader whether or not parsing succeeds.
            try (InputStreamReader reader = new InputStreamReader(getResources().openRawResource(R.raw.city))) {
                AddressListAdapter.province = new Gson().fromJson(reader, ProviceData.class);
            } catch (IOException ignored) {
            }
        }
        // A null extra means a new address; it picks the title here and the create request in
        // save.
        address = (AddressInfoBean) getIntent().getSerializableExtra("Address");
        setTitle(address == null ? "添加收货地址" : "编辑收货地址");
        if (address != null) {
            etName.setText(address.getUSER_NAME());
            etPhone.setText(address.getUSER_PHONE());
            etDetail.setText(address.getUSER_ADDRESS_DETAIL());
            // Finds the saved region by id, one level inside the next: e.g. PROVINCE_ID "11",
            // CITY_ID "1101" and AREA_ID "110101" select that province, then that city among its
            // cities, then that county among the city's areas. If an id matches nothing at its
            // level, that level and those below stay null and the user has to pick them.
            for (Province p : AddressListAdapter.province.getData()) {
                if (p.getAREA_ID().equals(address.getPROVINCE_ID())) {
                    province = p;
                    for (City c : p.getCities()) {
                        if (c.getAREA_ID().equals(address.getCITY_ID())) {
                            city = c;
                            for (County a : c.getArea()) {
                                if (a.getAREA_ID().equals(address.getAREA_ID())) {
                                    county = a;
                                }
                            }
                        }
                    }
                }
            }
            // Writes the matched names, leaving empty text for any level not found.
            showArea();
        }
        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current province so the picker opens on it; the chosen index is read
                // back against the same list the names were built from.
                pick(AddressListAdapter.province.getData(), province, new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        province = AddressListAdapter.province.getData().get(index);
                        // A new province makes the old city and county invalid, so both are
                        // cleared and must be picked again.
                        city = null;
                        county = null;
                        showArea();
                    }
                });
            }
        });
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (province == null) {
                    showToast("请先选择省份");
                    return;
                }
                pick(province.getCities(), city, new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        city = province.getCities().get(index);
                        county = null;
                        showArea();
                    }
                });
            }
        });
        tvCounty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (city == null) {
                    showToast("请先选择城市");
                    return;
                }
                pick(city.getArea(), county, new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        county = city.getArea().get(index);
                        showArea();
                    }
                });
            }
        });
        findViewById(R.id.tv_address_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** A picker over the names of the areas (Province, City or County), the current one selected. */
    private void pick(List<?> areas, Object current, OnItemPickListener<String> listener) {
        List<String> names = new ArrayList<>();
        for (Object area : areas) {
            // The name list follows the order of areas, so the picker's index maps straight back
            // into areas; anything that is neither a Province nor a City is cast to County.
            names.add(area instanceof Province ? ((Province) area).getAREA_NAME() : area instanceof City ? ((City) area).getAREA_NAME() : ((County) area).getAREA_NAME());
        }
        SinglePicker<String> picker = new SinglePicker<>(this, names);
        picker.setCanLoop(false);
        picker.setWeightEnable(true);
        // indexOf gives -1 when nothing is chosen yet or current is not in the list, and max turns
        // that into 0, so the picker starts on the first entry.
        picker.setSelectedIndex(Math.max(0, areas.indexOf(current)));
        picker.setOnItemPickListener(listener);
        picker.show();
    }

    private void showArea() {
        tvProvince.setText(province == null ? "" : province.getAREA_NAME());
        tvCity.setText(city == null ? "" : city.getAREA_NAME());
        tvCounty.setText(county == null ? "" : county.getAREA_NAME());
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        // Only county is checked for the region: it is never set without city and province set as
        // well, so the ids and names below can be read from all three. The text fields are trimmed
        // first, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || county == null || TextUtils.isEmpty(detail)) {
            showToast("请填写完整的收货信息");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("USER_NAME", name);
        map.put("USER_PHONE", phone);
        map.put("PROVINCE_ID", province.getAREA_ID());
        map.put("CITY_ID", city.getAREA_ID());
        map.put("AREA_ID", county.getAREA_ID());
        map.put("PROVINCE", province.getAREA_NAME());
        map.put("CITY", city.getAREA_NAME());
        map.put("AREA", county.getAREA_NAME());
        map.put("USER_ADDRESS_DETAIL", detail);
        // One callback serves both requests: success toasts and closes the form, while failure
        // only toasts, so the entries remain for another try.
        MyCallback<BaseEntity<Object>> callback = new MyCallback<BaseEntity<Object>>() {
            @Override
            protected void onSuccess(BaseEntity<Object> model) {
                showToast("保存成功");
                finish();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        };
        if (address == null) {
            RetrofitManager.getInstanceApi().addressCreate(RSAHandler.handleRSA(map)).enqueue(callback);
        } else {
            // Only the edit request carries USER_ADDRESS_ID, which tells the server which stored
            // address to change.
            map.put("USER_ADDRESS_ID", StrUtil.nullToStr(address.getUSER_ADDRESS_ID()));
            RetrofitManager.getInstanceApi().addressEdit(RSAHandler.handleRSA(map)).enqueue(callback);
        }
    }

    /**
     * Nothing is fetched here: the form comes from the intent and the raw area resource.
     */
    @Override
    protected void loadData() {
    }
}
