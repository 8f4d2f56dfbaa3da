/*
 * Follows the path a user takes to the address list, from 管理 through the shop, a product and the
 * order's address line. There it adds an address with the area pickers, makes it the default,
 * edits it and deletes the seeded one. After each change it checks both the list's rows and the
 * store's "addresses" records for user 2. The list activity is kept as a controller so `backTo`
 * can run the pause and resume it goes through when the add or edit screen on top of it closes.
 * `row` idles the looper before searching, so each `waitUntil` poll sees the latest layout.
 */
package com.pritedor.teacher.ui;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.click;
import static com.pritedor.teacher.AppDriver.next;
import static com.pritedor.teacher.AppDriver.type;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.ManagerFragment;
import com.pritedor.teacher.picker.PickerColumn;
import com.pritedor.teacher.stubserver.Store;
import com.pritedor.teacher.ui.faxian.OrderSubmitActivity;
import com.pritedor.teacher.ui.faxian.ShopActivity;
import com.pritedor.teacher.ui.faxian.ShopDetailActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    @Test
    public void addAnAddressWithThePickersMakeItTheDefaultEditItAndDeleteTheOldOne() {
        // 管理 -> 习惯商城 -> a product -> 立即购买 -> the address line of the order
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        manager(main).findViewById(R.id.tv_manager_shop).performClick();
        ShopActivity shop = next(ShopActivity.class);
        RecyclerView grid = shop.findViewById(R.id.recyclerView);
        // The third laid-out child must be a product row, which shows as having `tv_shop_name`,
        // before it is tapped.
        waitUntil("the products", () -> grid.getChildCount() > 2 && grid.getChildAt(2).findViewById(R.id.tv_shop_name) != null);
        grid.getChildAt(2).performClick();
        ShopDetailActivity detail = next(ShopDetailActivity.class);
        click(detail, R.id.ordersubmit);
        OrderSubmitActivity submit = next(OrderSubmitActivity.class);
        click(submit, R.id.addressline);
        // kept as a controller: the list is paused under the screens it opens and resumed after them
        ActivityController<AddressListActivity> screen = Robolectric.buildActivity(AddressListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        AddressListActivity addresses = screen.get();
        RecyclerView list = addresses.findViewById(R.id.xrv_addressList);
        // The seeded address shows province, city, district and detail joined with no separators.
        waitUntil("the seeded address", () -> row(list, "北京市北京市海淀区学院路1号阳光实验小学") != null);

        click(addresses, R.id.tv_right);
        JiangPinAddressActivity add = next(JiangPinAddressActivity.class);
        type(add, R.id.et_address_name, "王老师");
        type(add, R.id.et_address_phone, "13900000000");
        type(add, R.id.et_address_detail, "科技园1号");
        // Picker indices 3, 1 and 2 select 广东省, 深圳市 and 南山区, as the next assertion checks. They
        // are stored as AREA_ID 440305.
        pick(add, R.id.tv_address_province, 3);
        pick(add, R.id.tv_address_city, 1);
        pick(add, R.id.tv_address_county, 2);
        assertEquals("广东省深圳市南山区", text(add, R.id.tv_address_province) + text(add, R.id.tv_address_city) + text(add, R.id.tv_address_county));
        click(add, R.id.tv_address_save);
        // The screen finishes only once the save has been answered, so the store can be read right
        // after.
        waitUntil("the address saved", add::isFinishing);
        // The new address is the second of user 2's records, after the seeded one, and it is not
        // the default.
        JsonObject added = mine().get(1);
        assertEquals("440305", Store.str(added, "AREA_ID"));
        assertEquals("0", Store.str(added, "IS_DEFAULT"));

        // back on the list, it shows the new address
        backTo(screen);
        String address = "广东省深圳市南山区科技园1号";
        waitUntil("the new address", () -> row(list, address) != null);
        // `row` is called again after the wait because the list may rebind its rows.
        row(list, address).findViewById(R.id.tv_address_default).performClick();
        // the list reloads 300 ms after the reply
        waitUntil("the new default", () -> later() && row(list, address) != null
                && "默认地址".equals(text(row(list, address), R.id.tv_address_default)));
        // Only one of the user's addresses is the default: the new one is 1 and the seeded one is
        // 0.
        assertEquals("1", Store.str(mine().get(1), "IS_DEFAULT"));
        assertEquals("0", Store.str(mine().get(0), "IS_DEFAULT"));

        row(list, address).findViewById(R.id.tv_address_edit).performClick();
        JiangPinAddressActivity edit = next(JiangPinAddressActivity.class);
        // The edit screen opens filled in from the address, including its district.
        assertEquals("南山区", text(edit, R.id.tv_address_county));
        type(edit, R.id.et_address_detail, "科技园2号");
        click(edit, R.id.tv_address_save);
        waitUntil("the address changed", edit::isFinishing);
        assertEquals("科技园2号", Store.str(mine().get(1), "USER_ADDRESS_DETAIL"));
        backTo(screen);
        waitUntil("the changed address", () -> row(list, "广东省深圳市南山区科技园2号") != null);

        // Deleting the seeded address leaves the edited one as the user's only record.
        row(list, "北京市北京市海淀区学院路1号阳光实验小学").findViewById(R.id.tv_address_delete).performClick();
        waitUntil("the old address gone", () -> row(list, "北京市北京市海淀区学院路1号阳光实验小学") == null
                && row(list, "广东省深圳市南山区科技园2号") != null);
        assertEquals(1, mine().size());
    }

    /** Taps the area line and picks the item at index in its picker. */
    private static void pick(JiangPinAddressActivity activity, int id, int index) {
        // Only the first child of `picker_columns` is set. After submitting, idling lets the
        // chosen value reach the area line.
        click(activity, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((PickerColumn) ((ViewGroup) dialog.findViewById(R.id.picker_columns)).getChildAt(0)).setSelectedIndex(index);
        dialog.findViewById(R.id.picker_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list shown again when the screen over it has closed. */
    private static void backTo(ActivityController<AddressListActivity> screen) {
        // Pausing and then resuming runs the lifecycle the list goes through when a screen over it
        // closes.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets 100 ms of the app's clock pass. */
    private static boolean later() {
        // Returns true so it can lead an && chain in a `waitUntil` condition. Each poll then moves
        // the clock 100 ms, so the 300 ms reload is reached after about three polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /**
     * The user's address records in store order, so index 0 is the seeded address and index 1 is
     * the added one.
     */
    private static List<JsonObject> mine() {
        return AppDriver.server().store().where("addresses", "USER_ID", "2");
    }

    /** The row showing that address, or null. */
    private static View row(RecyclerView list, String address) {
        // Idling first lets pending binds and layout finish before the children are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView line = list.getChildAt(i).findViewById(R.id.tv_address_detail);
            if (line != null && address.equals(line.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View manager(MainActivity main) {
        return AppDriver.page(main, "管理", ManagerFragment.class);
    }

    /**
     * Reads text from a view found in the activity's whole window.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
