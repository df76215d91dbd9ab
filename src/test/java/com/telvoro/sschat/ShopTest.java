package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.start.Start;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The C2C shop; the subsidy mall; rebate goods. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShopTest {

    /** A member on the discover tab, scrolled to one of its entries. */
    private static Start onDiscover(String phone, String entry) {
        return Members.onMain(phone).run(Arrays.asList("wait 1000", "click tab_discover", "wait 1000", "scroll " + entry, "wait 300"));
    }

    /** The n-th (from 0) view on the top screen with this id name. */
    private static View nth(Start start, String id, int n) {
        int[] left = {n};
        return find(start.top().getWindow().getDecorView(), start.app.getResources().getIdentifier(id, "id", start.app.getPackageName()), left);
    }

    private static View find(View view, int id, int[] left) {
        if (view.getId() == id && view.isShown() && left[0]-- == 0) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, left);
                if (found != null) return found;
            }
        return null;
    }

    /** Whether a text view on screen holds the text (as part of a longer one). */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void goodsAndStoresAreFoundListedInTheZonesSortedAndOpened() {
        String phone = Members.newPhone();
        Start start = onDiscover(phone, "补贴商城");
        String tag = phone.substring(7);
        start.backend.addGoods("优选小店" + tag, "音箱" + tag, 99, "数码" + tag, false);
        start.backend.addGoods("优选小店" + tag, "耳机" + tag, 59, "数码" + tag, false);
        start.backend.addGoods("极速小店" + tag, "充电宝" + tag, 39, "数码" + tag, true);
        start.run(Arrays.asList("click 补贴商城", "wait 1000", "click serchLl", "wait 500", "type input 音箱" + tag, "click search", "wait 1000"));
        assertNotNull(start.find("音箱" + tag));
        // a new search from the results screen
        start.run(Arrays.asList("type input 耳机" + tag, "wait 1000", "click search", "wait 1000"));
        assertNotNull(start.find("耳机" + tag));
        start.run(Arrays.asList("click 找店铺", "wait 1000"));
        assertNotNull(start.find("优选小店" + tag));
        start.run(Arrays.asList("back", "wait 500"));
        // the mall's first banner leads to the speed zone, its second to the superior zone
        start.run(Arrays.asList("click imageView", "wait 1000"));
        // a speed-zone row's name starts with the zone's mark
        assertTrue(shows(start.top().getWindow().getDecorView(), "充电宝" + tag));
        start.run(Arrays.asList("back", "wait 500"));
        nth(start, "imageView", 1).performClick();
        start.run(Arrays.asList("wait 1000"));
        assertTrue(shows(start.top().getWindow().getDecorView(), "音箱" + tag));
        start.run(Arrays.asList("click 数码" + tag, "wait 1000", "click sort", "wait 300",
                "click 按价格高到低排序", "wait 1000"));
        assertEquals("音箱" + tag, ((TextView) nth(start, "short_goods_name", 0)).getText().toString());
        start.run(Arrays.asList("click 耳机" + tag, "wait 1000"));
        assertTrue(start.top() instanceof ShoppingActivity);
    }

    @Test
    public void rebateGoodsAreListedSearchedSharedAndTheirOrdersShown() {
        String phone = Members.newPhone();
        Start start = onDiscover(phone, "省钱购物");
        String tag = phone.substring(7);
        start.backend.addRebateGoods(2, "淘宝好物" + tag, 100, 10);
        start.backend.addRebateGoods(1, "京东好物" + tag, 50, 0);
        start.run(Arrays.asList("click 省钱购物", "wait 1000"));
        assertTrue(shows(start.top().getWindow().getDecorView(), "淘宝好物" + tag));
        // a JD goods is shared from the JD list
        start.run(Arrays.asList("click 京东", "wait 1000", "click 分享赚¥5", "wait 1000"));
        assertEquals("邀请码：" + phone, ((TextView) start.find("invitationCode")).getText().toString());
        // a Taobao goods found by a search opens its page; sharing asks for the Taobao authorisation, which is refused
        start.run(Arrays.asList("back", "wait 500", "click search", "wait 1000", "type input 淘宝好物" + tag, "click search",
                "wait 1000"));
        start.do_("click " + start.app.getResources().getResourceEntryName(R.id.table));
        start.run(Arrays.asList("wait 1000", "click tab_share", "wait 500", "click 去授权", "wait 500"));
        assertEquals("淘宝授权服务暂不可用", ShadowToast.getTextOfLatestToast());
        // a price filter that leaves it out
        start.run(Arrays.asList("back", "wait 300", "click views", "wait 300", "type minPrice 1", "type maxPrice 50", "click 确定", "wait 1000"));
        assertNotNull(start.find("暂无数据"));
        // my rebate orders and their settlement
        start.run(Arrays.asList("back", "wait 500", "click mycard", "wait 1000"));
        assertEquals("0.00", ((TextView) start.find("income")).getText().toString());
        start.run(Arrays.asList("click 结算记录", "wait 1000"));
        assertTrue(start.top() instanceof com.telvoro.sschat.c2c.cps.TbkSettleAccountsActivity);
    }

    @Test
    public void c2cStoresAndOrdersOpenTheShopsPagesWhoseLinksShareAGoodsAndLeaveTheBondUnpaid() {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone).run(Arrays.asList("wait 1000", "click tab_discover", "wait 1000"));
        String tag = phone.substring(7);
        start.backend.addGoods("茶铺" + tag, "绿茶" + tag, 88, "茶" + tag, false);
        // the nearby stores list the store with its first goods, which opens the shop's goods page
        start.run(Arrays.asList("click 商城", "wait 1000", "scroll 绿茶" + tag, "click 绿茶" + tag, "wait 500"));
        assertTrue(start.top() instanceof ShoppingActivity);
        // the page's share link: the app fetches the goods' share and hands it to the share sheet
        start.run(Arrays.asList("click 分享", "wait 1000"));
        Intent shared = start.left.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("绿茶" + tag + "\n茶铺" + tag + " ¥88"));
        // my orders' shopping orders open the shop's member page; its bond is paid by Alipay, which stays unpaid
        start.run(Arrays.asList("click 返回", "wait 500", "back", "wait 500", "click tab_mine", "wait 1000", "click skill_ll", "wait 500",
                "click 购物订单", "wait 500", "click 缴纳保证金", "wait 1000"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(start.top() instanceof ShoppingActivity);
    }
}
