// Part of the backend stand-in (see BackendServer): wallet and payments. Balance and its log, recharge, the
// pay-channel switch, order status (app/pay/order), payout accounts and withdrawals (of the balance and of other
// earnings, member/v1/withdraw/promotion); a bank card is bound only to a real-name verified member (else 554). A payment or purchase
// never completes here: a balance payment is refused as unpaid, a WeChat/Alipay payment gets an order payload
// that the pay SDK stand-in leaves unpaid. Only BackendServer.markPaid (tests) pays an order.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class PayModule implements BackendServer.Module {
    static final String[] BANKS = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行", "中国邮政储蓄银行"};
    final Map<String, List<Map<String, Object>>> banks = new LinkedHashMap<>();
    final List<Map<String, Object>> withdrawals = new ArrayList<>();

    /** Records a balance change in the member's wallet log (type 0 in, 1 out; the time as the wallet shows it). */
    static void log(Member m, String title, double amount) {
        m.money += amount;
        m.moneyLog.add(0, map("dateline", SquareModule.time(), "title", title,
                "type", amount >= 0 ? "0" : "1", "price", String.format("%.2f", Math.abs(amount))));
    }

    /**
     * Starts paying for something: an order that onPaid completes when (and only when) it is marked paid.
     * Balance ("money") payments answer unpaid at once; other channels get an order payload (a string).
     */
    static Object pay(Req r, Member m, double amount, String title, Runnable onPaid) {
        if (amount <= 0) throw new ApiError(1, "金额不正确");
        String channel = r.str("payment", r.str("pay_type", r.str("type", "money")));
        Store.Order o = r.server.store.order(m, amount, title, channel, onPaid);
        if (channel.equals("money") || channel.equals("balance"))
            throw new ApiError(1, "支付未完成（订单 " + o.id + "）");
        return r.server.gson.toJson(map("out_trade_no", o.id, "order_sn", o.id, "payment", channel,
                "total_amount", String.format("%.2f", amount), "subject", title));
    }

    /** The balance a withdrawal of this source takes from: the wallet (0 and 8) or an earnings balance. */
    static String sourceKey(int source) {
        return source == 1 ? "spread_income" : source == 3 ? "game_income" : "source_" + source;
    }

    /** A withdrawal request: checked, taken from its source at once, and left for review (status 0). */
    Object withdraw(Store st, Req r, int source) {
        Member m = r.member();
        m.checkPayPassword(r.str("paypwd", r.str("pay_password", "")));
        double price = r.num("price", 0);
        if (price < 1) throw new ApiError(1, "提现金额不能少于1元");
        String type = r.need("type", "请选择提现方式");
        String account = r.str(type, r.str("bank_id", ""));
        if (account.isEmpty()) throw new ApiError(1, "请选择提现账户");
        if (source == 0 || source == 8) {
            if (m.money + 1e-9 < price) throw new ApiError(1, "余额不足");
            log(m, "提现", -price);
        } else {
            if (m.point(sourceKey(source)) + 1e-9 < price) throw new ApiError(1, "可提现金额不足");
            m.point(sourceKey(source), -price, "提现");
        }
        withdrawals.add(0, map("id", st.id(), "uid", m.uid, "type", type, "account", account, "status", "0", "source", source,
                "dateline", Store.now(), "price", String.format("%.2f", price), "reason", ""));
        st.notify(m, "提现申请", "你的提现申请（" + String.format("%.2f", price) + "元）已提交，正在审核");
        return map();
    }

    @Override
    public void install(BackendServer s) {
        Store st = s.store;

        s.on("GET", "pay/v1/any_chat/pay_switch", r -> map("wechat", "1", "alipay", "1", "purse", "1", "agent", "0",
                "bank", "1", "content", ""));

        // the channel switches, and the tips the screen shows: purse for the wallet, agent or content otherwise
        s.on("GET", "member/v1/withdraw/cash_tip", r -> map("wechat", "0", "alipay", "1", "bank", "1", "agent", "",
                "purse", "提现申请提交后将在1-3个工作日内审核到账", "content", "提现申请提交后将在1-3个工作日内审核到账"));

        s.any("member/v1/agent/recharge", r -> {
            Member m = r.member();
            double price = r.num("price", 0);
            return pay(r, m, price, "余额充值", () -> log(m, "余额充值", price));
        });

        s.any("app/pay/order", r -> {
            r.member();
            Store.Order o = st.orders.get(r.need("out_trade_no", "缺少订单号"));
            if (o == null) throw new ApiError(1, "订单不存在");
            return map("status", o.paid ? "1" : "0", "msg", o.paid ? "支付成功" : "订单未支付", "out_trade_no", o.id);
        });

        s.on("GET", "member/v1/member_money/getwallet", r -> {
            Member m = r.member();
            Map<String, Object> w = new LinkedHashMap<>(BackendServer.page(m.moneyLog, r));
            double frozen = 0;
            for (Map<String, Object> x : withdrawals)
                if (x.get("uid").equals(m.uid) && "0".equals(x.get("status"))) frozen += Double.parseDouble((String) x.get("price"));
            w.put("money", m.money());
            w.put("frozen", String.format("%.2f", frozen));
            w.put("server_price", "0");
            w.put("bank", banks.getOrDefault(m.uid, new ArrayList<>()));
            w.put("recharge", List.of("10", "50", "100", "200", "500"));
            return w;
        });

        // the banks a payout card can be of (BankListBean: id, name)
        s.on("GET", "member/v1/withdraw/bank_list", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < BANKS.length; i++) out.add(map("id", i + 1, "name", BANKS[i]));
            return out;
        });
        s.on("GET", "member/v1/member_bank/list", r -> banks.getOrDefault(r.member().uid, new ArrayList<>()));

        // a card is bound only to a real-name verified member (554: the app sends the member to certification)
        s.any("member/v1/withdraw/bind_bank", r -> {
            Member m = r.member();
            if (!FriendModule.verified(m)) throw new ApiError(554, "绑定银行卡需要先完成实人认证");
            String number = r.need("number", "请输入银行卡号");
            if (!number.matches("\\d{12,19}")) throw new ApiError(1, "银行卡号不正确");
            List<Map<String, Object>> list = banks.computeIfAbsent(m.uid, k -> new ArrayList<>());
            Map<String, Object> b = null;
            for (Map<String, Object> x : list) if (x.get("id").equals(r.str("id"))) b = x;
            if (b == null) list.add(b = map("id", st.id(), "member_id", m.uid));
            b.put("name", r.need("name", "请输入持卡人姓名"));
            b.put("card", r.str("card", ""));
            b.put("number", number);
            b.put("bank_id", r.str("bank_id", ""));
            b.put("address", r.str("address", ""));
            return b;
        });

        s.any("member/v1/withdraw/balance", r -> withdraw(st, r, 0));
        // withdrawing earnings of another source: 1 spread income, 3 game earnings, 8 the cash-packet change (the balance)
        s.any("member/v1/withdraw/promotion", r -> withdraw(st, r, r.integer("source", 0)));

        s.on("GET", "member/v1/withdraw/list", r -> {
            Member m = r.member();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : withdrawals) if (x.get("uid").equals(m.uid)) out.add(x);
            int page = Math.max(1, r.integer("page", 1)), size = r.integer("count", 10);
            int from = Math.min(out.size(), (page - 1) * size);
            return out.subList(from, Math.min(out.size(), from + size));
        });
    }
}
