/*
 * Describes a payment option by key, display name, description and icon resource, and keeps a
 * fixed set of five such options in all. byName maps a requested name to the first entry of all
 * whose key contains it. filter turns a list of requested names into options in the caller's
 * order. Along the way it drops names that match nothing and drops the "weixin" option unless
 * Config.isSupportWx confirms support for the context. all(Context, String[]) is only a second
 * entry point to filter.
 */
package com.elvavik.model;

import android.content.Context;

import com.elvavik.sdk.Config;
import com.elvavik.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

public class PayMethod extends BaseModel {
    public String key, name, desc;
    public int icon_id;

    public PayMethod(String key, String name, String desc, int icon_id) {
        this.key = key;
        this.name = name;
        this.desc = desc;
        this.icon_id = icon_id;
    }

    /**
     * Compares the given name with key by exact equality, unlike byName's substring match, and
     * logs the result.
     */
    public boolean selected(String name) {
        Logger.i("test/test", " selected + " + name + "" + this.key.equals(name));
        return this.key.equals(name);
    }

    public static PayMethod alipay = new PayMethod("alipay", "支付宝", "支付宝官方", R.drawable.mi_icon_alipay);
    public static PayMethod wxpay = new PayMethod("weixin", "微信支付", "微信官方", R.drawable.mi_icon_wxpay);
    public static PayMethod kuaiqian_pay = new PayMethod("kuaiqian_pay", "储蓄卡支付", "手机验证支付,无需输入密码",
            R.drawable.mi_icon_kuaiqian_pay);
    public static PayMethod yeeyk_pay = new PayMethod("yeeyk_pay", "话费充值卡支付", "可到移动、联通、电信营业厅购买",
            R.drawable.mi_icon_yeeyk_pay);
    public static PayMethod kuaiqian_pay_c = new PayMethod("kuaiqian_pay_c", "信用卡支付", "手机验证支付,无需输入密码",
            R.drawable.mi_icon_kuanqian_pay_c);

    /**
     * Returns the first entry of all, in array order, whose key contains name, or null if none
     * does. For example, "kuaiqian_pay" returns kuaiqian_pay, because that entry is checked before
     * kuaiqian_pay_c, and "pay" returns alipay.
     */
    public static PayMethod byName(String name) {
        for (PayMethod o : PayMethod.all) {
            if (o.key.contains(name)) {
                return o;
            }
        }
        return null;
    }

    /**
     * Must stay below the five option fields: static fields initialize in textual order, so moving
     * it above them would fill the array with nulls.
     */
    public static PayMethod[] all = new PayMethod[]{wxpay, alipay, kuaiqian_pay, yeeyk_pay, kuaiqian_pay_c,};

    /**
     * Keeps the order of showPayMehods, so a name listed twice yields its option twice; the weixin
     * option is checked against Config.isSupportWx on every call.
     */
    public static PayMethod[] filter(Context context, String[] showPayMehods) {
        List<PayMethod> resultList = new ArrayList<>();
        PayMethod o = null;
        for (String name : showPayMehods) {
            o = byName(name);
            if (o != null) {
                if (o.key.equals("weixin")) {
                    if (Config.isSupportWx(context)) {
                        resultList.add(o);
                    }
                } else {
                    resultList.add(o);
                }
            }
        }
        PayMethod[] result = new PayMethod[resultList.size()];
        result = resultList.toArray(result);
        return result;
    }

    public static PayMethod[] all(Context context, String[] showPayMehods) {
        return filter(context, showPayMehods);
    }


}
