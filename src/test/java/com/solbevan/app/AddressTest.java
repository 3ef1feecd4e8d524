/*
 * Robolectric tests that reach the order screen with one item in the cart and then manage delivery
 * addresses through AppDriver and ShopSteps. They check each address row as its texts joined by
 * "|", along with the toasts and the current activity.
 */
package com.solbevan.app;

import static com.solbevan.app.ShopSteps.add;
import static com.solbevan.app.ShopSteps.row;
import static com.solbevan.app.ShopSteps.text;
import static com.solbevan.app.ShopSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbevan.app.ui.activity.OrderInfoActivity;
import com.solbevan.app.ui.activity.UpdateUserAddressActivity;
import com.solbevan.app.ui.activity.UserAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Delivery addresses, reached from the order screen: the list, adding (the point picked on the
 * map), editing, deleting, the required fields, and addresses out of the shop's range.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /** Add, edit and delete; an address out of range is marked and cannot be picked, nor stand as the default. */
    @Test
    public void addEditDeleteAndOutOfRange() throws Exception {
        AppDriver app = toOrderScreen("13900000641");
        ShopSteps.addFirstAddress(app, "张三", "13900000641");
        // The first address at once shows as the order's recipient.
        assertEquals("收货人：张三", label(app, "tv_userName"));

        app.tap("tv_address");
        assertTrue(app.current() instanceof UserAddressActivity);
        app.tap("新增");
        app.type("et_username", "李四");
        app.type("et_userphone", "13900000642");
        app.type("et_door_number", "8号楼1单元");
        app.tap("tv_open_map");
        // The place picked here is outside the shop's delivery range, as the 不在配送范围 mark in its
        // row below shows.
        ShopSteps.pickOnMap(app, "望京", "望京SOHO");
        app.tap("保存");
        app.sync(1000);
        // A row reads receiver, phone, place, door number, then the edit and delete buttons. An
        // out-of-range row has its mark inserted after the phone.
        assertEquals("张三|13900000641|东方广场|3号楼501|编辑|删除|", text(row(app, "recy_address", "张三")));
        assertEquals("李四|13900000642|不在配送范围|望京SOHO|8号楼1单元|编辑|删除|", text(row(app, "recy_address", "李四")));
        app.tap("李四");
        // Tapping an out-of-range row only shows a toast and leaves the list open instead of
        // returning the address to the order.
        assertEquals("该地址不在配送范围内", toast());
        assertTrue(app.current() instanceof UserAddressActivity);

        row(app, "recy_address", "张三").findViewById(R.id.tv_edit).performClick();
        app.sync(500);
        assertTrue(app.current() instanceof UpdateUserAddressActivity);
        // The edit screen opens with the saved place already filled in.
        assertEquals("东方广场", label(app, "tv_open_map"));
        // Only the door number changes, from 3号楼501 to 3号楼502, and the place is kept.
        app.type("et_door_number", "3号楼502");
        app.tap("保存");
        app.sync(1000);
        assertEquals("张三|13900000641|东方广场|3号楼502|编辑|删除|", text(row(app, "recy_address", "张三")));

        row(app, "recy_address", "张三").findViewById(R.id.tv_del).performClick();
        assertEquals("删除成功", toast(app, "删除成功"));
        app.sync(1000);
        assertFalse(app.texts().contains("张三"));
        app.back();
        assertTrue(app.current() instanceof OrderInfoActivity);
        // With its only address deleted, the order screen falls back to the prompt to pick one.
        assertTrue(app.texts().contains("+ 请选择收货地址"));
    }

    /** The form's fields are checked in order, one message at a time, before anything is sent. */
    @Test
    public void requiredFieldsAreCheckedInOrder() throws Exception {
        AppDriver app = toOrderScreen("13900000643");
        app.tap("+ 请选择收货地址");
        app.tap("添加收货地址，永久便携购物");
        app.tap("保存");
        assertEquals("请输入姓名", toast());
        app.type("et_username", "王五");
        app.tap("保存");
        assertEquals("请输入手机号码", toast());
        // A seven-digit number passes the empty check but fails the format check, which gives a
        // different message.
        app.type("et_userphone", "1390000");
        app.tap("保存");
        assertEquals("手机号码格式不正确", toast());
        app.type("et_userphone", "13900000643");
        app.tap("保存");
        assertEquals("请选择\"小区/大厦/学校\"", toast());
        app.tap("tv_open_map");
        // A picked place passes the fourth check, leaving the door number as the last missing
        // field.
        ShopSteps.pickOnMap(app, null, "东方广场");
        app.tap("保存");
        assertEquals("请输入\"楼号-门牌号\"", toast());
        assertTrue(app.current() instanceof UpdateUserAddressActivity);
    }

    /** Logged in, one item in the cart, on the order screen. */
    private static AppDriver toOrderScreen(String mobile) throws Exception {
        AppDriver app = ShopSteps.start();
        app.tap("rb_mart");
        app.sync(1000);
        add(app, "天然矿泉水 550ml");
        app.tap("购物车");
        // The first 去结算 comes before logging in; after app.login, a second tap reaches the order
        // screen.
        app.tap("去结算");
        app.login(mobile);
        app.tap("去结算");
        app.sync(500);
        return app;
    }

    private static String label(AppDriver app, String id) throws Exception {
        return ((android.widget.TextView) app.find(id)).getText().toString();
    }
}
