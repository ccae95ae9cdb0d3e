// Stand-in for the app's backend (see BackendServer): the routes of wallet, withdrawals, bills, products and invite codes (rows I, J).
// Money is kept in fen (Mem.money is what can be withdrawn), roses in Mem.roses. A withdrawal needs a
// passed real-name certification (no reviewer here: it passes when sent), at least 50 yuan and no
// more than the money held; it stays "processing". Orders stay unpaid: no payment service tells
// this server of a payment. Rewards (red bags, the share reward) are claimed once per category;
// an invite code is filled in once, never one's own.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Mem;
import backend.BackendServer.Part;
import backend.BackendServer.Raw;
import backend.BackendServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.list;
import static backend.BackendServer.map;

/**
 * Keeps each member's wallet in memory, in a Wallet that w makes on first use and holds in a
 * static map keyed by the member. income raises Mem.money and adds a newest-first record. A
 * withdrawal takes its amount off Mem.money at once and is stored as a processing record that bill
 * sums. claim credits each reward category once per member. Orders made by pay live only in the
 * static orders map, which payDetail returns only to the member who made them. Lists are served in
 * pages of 20.
 */
public class WalletRoutes {
    static final int PAGE = 20, MIN_CASH = 5000, TAX_PERCENT = 7, INVITE_FEN = 50, INVITE_ROSES = 5;
    static final Map<String, Integer> REWARDS = new HashMap<>(); // category -> fen
    static final Object[][] PRODUCTS = { // id, sku_type, name, unit, sku_count, price
            {"vip1", 0, "1个月会员", "个月", 1, "30.00"}, {"vip3", 0, "3个月会员", "个月", 3, "68.00"},
            {"vip12", 0, "12个月会员", "个月", 12, "100.00"}, {"msg30", 1, "30条消息", "条", 30, "10.00"},
            {"msg100", 1, "100条消息", "条", 100, "30.00"}, {"rose60", 3, "60支玫瑰", "支", 60, "6.00"},
            {"rose300", 3, "300支玫瑰", "支", 300, "30.00"}, {"rose1000", 3, "1000支玫瑰", "支", 1000, "98.00"}};

    static {
        REWARDS.put("login", 50);
        REWARDS.put("share", 50);
    }

    static class Wallet {
        final List<Map<String, Object>> incomes = new ArrayList<>(), invited = new ArrayList<>(); // newest first
        final List<Map<String, Object>> cash = new ArrayList<>();
        final Set<String> taken = new HashSet<>();
        Map<String, Object> cert;
        Mem inviter;
    }

    static final Map<Mem, Wallet> wallets = new HashMap<>();
    static final Map<String, Map<String, Object>> orders = new HashMap<>();

    static void install(BackendServer s) {
        // I: wallet, incomes, withdrawals, real-name certification, rewards, products and pays
        s.route("GET", "v2/wallets.json", true, r -> bill(r.me));
        s.route("GET", "v2/incomes.json", true, r -> page(w(r.me).incomes, r.i("page")));
        s.route("GET", "v2/cash_requests.json", true, r -> page(w(r.me).cash, r.i("page")));
        s.route("GET", "v2/cash_requests/preview.json", true, r -> preview(r.me, r.i("amount")));
        s.route("POST", "v2/cash_requests.json", true, WalletRoutes::cashRequest);
        s.route("POST", "v2/cash_requests/real_name_certifications.json", true, r -> certify(s, r));
        s.route("GET", "v1/configurations/wallet_agreement.json", false, r -> java.util.Arrays.asList(
                "1. 提现金额以分计，单笔不低于50元。", "2. 提现将代扣" + TAX_PERCENT + "%个人所得税。",
                "3. 提现前须完成支付宝实名认证，到账以支付宝为准。"));
        s.route("GET", "v2/rewards/taken.json", true, r -> map("taken", w(r.me).taken.contains(r.p("category"))));
        s.route("POST", "v2/rewards.json", true, WalletRoutes::reward);
        s.route("GET", "v2/live_durations.json", true, r -> list()); // no live time is recorded here
        s.route("GET", "v2/live_durations/instructions.json", true, r -> java.util.Arrays.asList(
                map("desc", "每天白天时段和晚上时段各直播满1小时，可获得时段奖励。"),
                map("desc", "奖励在次日发放到钱包，可申请提现。")));
        s.route("GET", "v1/products", true, WalletRoutes::products);
        // also the web pages' pay (DetailWebViewActivity: v1//pays/..., which its HTTP client sends as v1/pays/...):
        // no session there, the member is the one member_id names
        s.route("POST", "v1/pays/{method}", false, r -> {
            r.me = s.mem(r.p("member_id"));
            return pay(r);
        });
        s.route("GET", "v1/pays/detail", true, WalletRoutes::payDetail);

        // J: invite codes and sharing
        s.route("GET", "v2/invite_codes/instruction.json", true, r -> map("invite_code", code(r.me), "rules", new String[]{
                "1. 好友注册后在「输入邀请码」中填写你的邀请码。", "2. 每位好友只能填写一次邀请码，不能填写自己的。",
                "3. 女士填写可领取0.5元红包，男士可领取" + INVITE_ROSES + "支玫瑰。"}));
        s.route("GET", "v2/invite_codes/share_preview.json", true, r -> map("html",
                "<html><body><h2>" + r.me.nickname + "邀请你加入</h2><p>邀请码：" + code(r.me) + "</p></body></html>"));
        s.route("POST", "v2/invite_codes/shared.json", true, r -> {
            claim(r.me, "share", "分享奖励");
            return null;
        });
        s.route("POST", "v2/invite_codes/fill_in.json", true, r -> fillIn(s, r));
        s.route("GET", "v2/invite_codes/invited.json", true, r -> page(w(r.me).invited, r.i("page")));
    }

    static Wallet w(Mem m) {
        return wallets.computeIfAbsent(m, k -> new Wallet());
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> all, int page) {
        int from = Math.max(page - 1, 0) * PAGE;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    static String iso(long at) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date(at));
    }

    /** Credits money to a member and records the income (other routes may call it too). */
    static void income(Mem m, int fen, String desc) {
        m.money += fen;
        w(m).incomes.add(0, map("money", fen, "desc", desc, "created_at", iso(System.currentTimeMillis())));
    }

    static Object bill(Mem m) {
        int today = 0, processing = 0, tax = 0;
        String day = iso(System.currentTimeMillis()).substring(0, 10);
        for (Map<String, Object> i : w(m).incomes) {
            if (((String) i.get("created_at")).startsWith(day)) today += (Integer) i.get("money");
        }
        for (Map<String, Object> c : w(m).cash) {
            if ("processing".equals(c.get("status"))) processing += (Integer) c.get("amount");
            if (!"faild".equals(c.get("status"))) tax += (Integer) c.get("tax");
        }
        return map("avaliable", m.money, "today_incomes", today, "processing_money", processing, "income_tax_deposits", tax);
    }

    static Map<String, Object> preview(Mem m, int amount) {
        int tax = amount * TAX_PERCENT / 100;
        return map("amount", amount, "management_fee", 0, "tax", tax, "amount_arrival", amount - tax,
                "real_name_certification", w(m).cert);
    }

    static Object cashRequest(Req r) {
        int amount = r.i("amount");
        Wallet w = w(r.me);
        if (w.cert == null || !"avaliable".equals(w.cert.get("status"))) {
            throw new ApiError(400, 42200, "请先完成支付宝实名认证");
        } else if (amount < MIN_CASH) {
            throw new ApiError(400, 42200, "单笔低于50元不能提现");
        } else if (amount > r.me.money) {
            throw new ApiError(400, 42200, "可提现金额不足");
        }
        r.me.money -= amount;
        Map<String, Object> c = preview(r.me, amount);
        c.remove("real_name_certification");
        c.put("status", "processing");
        c.put("status_desc", "审核中");
        c.put("created_at", iso(System.currentTimeMillis()));
        w.cash.add(0, c);
        return map("result", "success", "msg", "提现申请已提交");
    }

    static Object certify(BackendServer s, Req r) {
        Wallet w = w(r.me);
        Part photo = r.parts.get("alipay_photo");
        if (w.cert != null && !"refused".equals(w.cert.get("status"))) {
            throw new ApiError(400, 42200, "实名信息已提交");
        }
        for (String k : new String[]{"alipay_login", "real_name", "id_card_no"}) {
            if (r.p(k) == null || r.p(k).trim().isEmpty()) throw new ApiError(400, 42200, "请完整填写支付宝和身份证信息");
        }
        if (photo == null || photo.data.length == 0) {
            throw new ApiError(400, 42200, "请上传身份证照片");
        }
        String name = "f" + s.nextFile++;
        s.files.put(name, new Raw(photo.type != null ? photo.type : "application/octet-stream", photo.data));
        w.cert = map("alipay_login", r.p("alipay_login"), "real_name", r.p("real_name"), "id_card_no", r.p("id_card_no"),
                "auth_photo_url", s.url() + "files/" + name, "status", "avaliable");
        return w.cert;
    }

    /** A reward of a category, credited once; the answer says whether it had been taken before. */
    static Object reward(Req r) {
        String category = r.p("category");
        if (!REWARDS.containsKey(category)) {
            throw new ApiError(400, 42200, "没有该奖励");
        }
        boolean taken = !claim(r.me, category, "红包奖励");
        return map("price", REWARDS.get(category) / 100f, "taken", taken, "desc", "红包奖励", "created_at", iso(System.currentTimeMillis()));
    }

    static boolean claim(Mem m, String category, String desc) {
        if (!w(m).taken.add(category)) return false;
        income(m, REWARDS.get(category), desc);
        return true;
    }

    static Object products(Req r) {
        List<Object> out = list();
        for (Object[] p : PRODUCTS) {
            if (p[1].equals(r.i("sku_type"))) out.add(product(p));
        }
        return map("products", out, "pay_methods", new String[]{"weixin", "alipay"});
    }

    static Map<String, Object> product(Object[] p) {
        return map("id", p[0], "sku_type", p[1], "name", p[2], "unit", p[3], "sku_count", p[4], "price", p[5], "desc", "");
    }

    static Object pay(Req r) {
        Object[] product = null;
        for (Object[] p : PRODUCTS) {
            if (p[0].equals(r.p("product_id"))) product = p;
        }
        String method = r.arg(0), no = "T" + System.nanoTime();
        if (product == null || !method.equals("alipay") && !method.equals("alipay_app") && !method.equals("weixin")) {
            throw new ApiError(400, 42200, "商品或支付方式无效");
        }
        orders.put(no, map("member", r.me, "out_trade_no", no, "product", product(product), "status", "unpaid", "status_desc", "未支付"));
        String time = "" + System.currentTimeMillis() / 1000;
        return method.startsWith("alipay")
                ? map("out_trade_no", no, "alipay_app", map("sign_str", "out_trade_no=" + no + "&total_fee=" + product[5]))
                : map("out_trade_no", no, "fake_wechat_pay", map("appid", "wx", "partnerid", "p", "prepayid", no,
                "package", "Sign=WXPay", "noncestr", no, "timestamp", time, "sign", "s"), // as ProductRosesActivity reads it
                "weixin", map("appid", "wx", "partnerid", "p", "prepay_id", no, // as the web pages read it
                "package", "Sign=WXPay", "noncestr", no, "timestamp", time, "sign", "s"));
    }

    static Object payDetail(Req r) {
        Map<String, Object> o = orders.get(r.p("out_trade_no"));
        if (o == null || o.get("member") != r.me) {
            throw new ApiError(404, 40400, "订单不存在");
        }
        Map<String, Object> d = new HashMap<>(o);
        d.remove("member");
        return d;
    }

    /** An invite code from the member's number: lower case, as the app sends codes. */
    static String code(Mem m) {
        return Integer.toString(m.uid + 100000, 36);
    }

    static Object fillIn(BackendServer s, Req r) {
        Mem owner = null;
        for (Mem m : s.byId.values()) {
            if (code(m).equals(r.p("invite_code"))) owner = m;
        }
        Wallet w = w(r.me);
        if (owner == null) {
            throw new ApiError(400, 42200, "邀请码不存在");
        } else if (owner == r.me) {
            throw new ApiError(400, 42200, "不能填写自己的邀请码");
        } else if (w.inviter != null) {
            throw new ApiError(400, 42200, "您已经填写过邀请码");
        }
        w.inviter = owner;
        r.me.invited = true;
        if (r.me.sex == 1) {
            income(r.me, INVITE_FEN, "填写邀请码红包");
        } else {
            r.me.roses += INVITE_ROSES;
        }
        w(owner).invited.add(0, map("id", "" + r.me.uid, "desc", r.me.nickname + "填写了你的邀请码", "created_at",
                iso(System.currentTimeMillis()), "rewarded", false, "inviter", s.card(owner), "member", s.card(r.me)));
        return null;
    }

    // ---- for tests

    /** Sets the money a member can withdraw, in fen. */
    public static void money(BackendServer s, String phone, int fen) {
        synchronized (s) {
            s.byPhone.get(phone).money = fen;
        }
    }

    public static String inviteCode(BackendServer s, String phone) {
        return code(s.byPhone.get(phone));
    }
}
