// Part of the backend stand-in (see BackendServer): the cash red-packet campaign. The operator's packets (tests add
// them: a total in yuan shared among a number of members, opening at a time) are listed, each with its state
// (0 before it opens, 1 open, 2 all taken); a member grabs one share of an open packet once, a random part of what
// is left (the last share takes the rest), which goes into the member's balance (the change the index shows) and
// its wallet log, and is listed among its changes; grabbing again lists who got how much. The subsidy
// ranking orders members by what packets gave them. Every member counts as a newcomer (is_couple).
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;

public class CashPacketModule implements BackendServer.Module {
    static class Packet {
        String id, title;
        long start;
        int number;
        double total, left;
        final List<Map<String, Object>> receivers = new ArrayList<>();
        final Map<String, Double> got = new LinkedHashMap<>();

        int status(long now) {
            return now < start ? 0 : got.size() >= number ? 2 : 1;
        }
    }

    final List<Packet> packets = new ArrayList<>();
    /** uid -> the member's changes from packets, newest first */
    final Map<String, List<Map<String, Object>>> changes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    Store st;

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Tests only: a packet of the operator's, opening in the given seconds (0: open now). */
    String add(String title, double total, int number, long opensIn) {
        Packet p = new Packet();
        p.id = st.id();
        p.title = title;
        p.total = p.left = total;
        p.number = number;
        p.start = now() + opensIn;
        packets.add(0, p);
        return p.id;
    }

    Packet packet(Req r) {
        String id = r.need("id", "红包不存在");
        for (Packet p : packets) if (p.id.equals(id)) return p;
        throw new ApiError(1, "红包不存在");
    }

    /** The subsidy ranking: members by what they got from packets, most first. */
    List<Object> ranking() {
        Map<String, Double> totals = new LinkedHashMap<>();
        for (Packet p : packets) for (Map.Entry<String, Double> e : p.got.entrySet()) totals.merge(e.getKey(), e.getValue(), Double::sum);
        List<Object> out = new ArrayList<>();
        totals.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).forEach(e -> {
            Member m = st.get(e.getKey());
            out.add(map("avatar", m.avatar(), "nickname", m.nickname(), "money", String.format("%.2f", e.getValue())));
        });
        return out;
    }

    Map<String, Object> receiveDetail(Packet p, Member m, Req r) {
        Double mine = p.got.get(m.uid);
        return map("id", p.id, "title", p.title, "number", String.valueOf(p.number), "receive_number", String.valueOf(p.got.size()),
                "receive_status", mine == null ? 0 : 1, "receive_price", mine == null ? "" : String.format("%.2f", mine),
                "receive_list", BackendServer.page(p.receivers, r).get("list"));
    }

    @Override
    public void install(BackendServer s) {
        st = s.store;
        List<Object> none = new ArrayList<>();

        s.any("cashpacket/v1/cash_packet_index", r -> {
            Member m = r.member();
            Map<String, Object> out = map("money", m.money(), "ranking_title", "", "server_time", now(),
                    "ranking_list", ranking(), "message_list", none, "lucky_group_list", none);
            for (Packet p : packets)
                if (p.status(now()) != 2) out.put("nearby_packet", map("id", p.id, "start_time", p.start, "status", p.status(now())));
            return out;
        });
        s.any("cashpacket/v1/cash_packet_lists", r -> {
            r.member();
            List<Object> out = new ArrayList<>();
            for (Packet p : packets) out.add(map("id", p.id, "title", p.title, "start_time", p.start, "status", p.status(now())));
            return out;
        });
        s.any("cashpacket/v1/cash_packet_details", r -> {
            Member m = r.member();
            Packet p = packet(r);
            Double mine = p.got.get(m.uid);
            return map("id", p.id, "status", p.status(now()), "start_time", p.start, "server_time", now(),
                    "receive_status", mine == null ? 0 : 1, "receive_price", mine == null ? "" : String.format("%.2f", mine), "is_couple", 1);
        });
        // grabs a share of an open packet not yet grabbed by this member; answers the packet's receivers
        s.any("cashpacket/v1/cash_packet_receive", r -> {
            Member m = r.member();
            Packet p = packet(r);
            if (!p.got.containsKey(m.uid) && p.status(now()) == 1 && r.integer("page", 1) == 1 && r.str("limit", "").isEmpty()) {
                int sharesLeft = p.number - p.got.size();
                double share = sharesLeft == 1 ? p.left
                        : Math.max(0.01, Math.floor(random.nextDouble() * (p.left / sharesLeft * 2 - 0.01) * 100) / 100);
                share = Math.round(Math.min(share, p.left - 0.01 * (sharesLeft - 1)) * 100) / 100.0;
                p.left -= share;
                p.got.put(m.uid, share);
                p.receivers.add(map("avatar", m.avatar(), "nickname", m.nickname(), "price", String.format("%.2f", share),
                        "receive_time", now()));
                PayModule.log(m, "现金红包", share);
                changes.computeIfAbsent(m.uid, k -> new ArrayList<>()).add(0, map("title", "领取" + p.title, "type", 0,
                        "change_price", String.format("%.2f", share), "create_time", SquareModule.time()));
            }
            return receiveDetail(p, m, r);
        });
        s.any("cashpacket/v1/ranking_list", r -> map("ranking_list", BackendServer.page(ranking(), r).get("list")));
        s.any("cashpacket/v1/wallet_list", r -> {
            Member m = r.member();
            return map("info", map("money", m.money()), "wallet_list",
                    BackendServer.page(changes.getOrDefault(m.uid, new ArrayList<>()), r).get("list"));
        });
        s.any("cashpacket/v1/cash_packet_couple", r -> map("status", 0));
        s.any("cashpacket/v1/cash_packet_couple_receive", r -> {
            throw new ApiError(1, "红包不存在");
        });
    }
}
