/*
 * Wraps a single receive record, which in turn nests a packet, as a chain of three plain data
 * classes: OpenPacketBean holds a ReceiveRedPackDetailsBean, which holds a RedPackBean. Reading
 * the packet therefore goes through two getters. Either link can be null if it was never set, so
 * callers should check both before going deeper. Every member is a bare getter or setter with no
 * logic, so values read back exactly as stored.
 */
package com.telvoro.sschat.entity.red_packet;

public class OpenPacketBean {

    /**
     * Left null until set. The getter creates no default object.
     */
    private ReceiveRedPackDetailsBean receive_red_pack_details;

    public ReceiveRedPackDetailsBean getReceive_red_pack_details() {
        return receive_red_pack_details;
    }

    public void setReceive_red_pack_details(ReceiveRedPackDetailsBean receive_red_pack_details) {
        this.receive_red_pack_details = receive_red_pack_details;
    }

    public static class ReceiveRedPackDetailsBean{

        /**
         * actual_amount and amount are both kept as text, with no relation enforced between them.
         * Arithmetic on either requires the caller to parse it.
         */
        private String actual_amount;
        private String amount;
        private String create_time;
        private String id;
        /**
         * is_best is an int, not a boolean, so any value may be stored. Code testing it must
         * decide which numbers it treats as set.
         */
        private int is_best;
        private String receive_member_id;
        /**
         * receive_time is an int while create_time and update_time are strings, so the same record
         * carries time in two different forms.
         */
        private int receive_time;
        /**
         * red_pack_id is stored separately from the nested red_pack, and nothing here keeps it
         * equal to red_pack's id.
         */
        private String red_pack_id;
        private String update_time;
        private RedPackBean red_pack;

        public String getActual_amount() {
            return actual_amount;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public int getIs_best() {
            return is_best;
        }

        public String getReceive_member_id() {
            return receive_member_id;
        }

        public int getReceive_time() {
            return receive_time;
        }

        public RedPackBean getRed_pack() {
            return red_pack;
        }

        public String getRed_pack_id() {
            return red_pack_id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setActual_amount(String actual_amount) {
            this.actual_amount = actual_amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_best(int is_best) {
            this.is_best = is_best;
        }

        public void setReceive_member_id(String receive_member_id) {
            this.receive_member_id = receive_member_id;
        }

        public void setReceive_time(int receive_time) {
            this.receive_time = receive_time;
        }

        public void setRed_pack(RedPackBean red_pack) {
            this.red_pack = red_pack;
        }

        public void setRed_pack_id(String red_pack_id) {
            this.red_pack_id = red_pack_id;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        /**
         * This RedPackBean is a separate class from the ones in RedPacketBean and
         * SendRedPacketBean despite the shared name, so imports must pick the right nested type.
         */
        public static class RedPackBean{

            private String amount;
            private String create_time;
            /**
             * currency is a plain int code, with no constants or checks attached in this class.
             */
            private int currency;
            /**
             * expired_time is an int here but a long in the other packet classes. Copying a value
             * across may need a cast, which truncates anything above Integer.MAX_VALUE.
             */
            private int expired_time;
            private String id;
            private String member_id;
            private int num;
            private int receive_num;
            private String title;
            private int type;
            private String update_time;

            public String getAmount() {
                return amount;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getCurrency() {
                return currency;
            }

            public int getExpired_time() {
                return expired_time;
            }

            public String getId() {
                return id;
            }

            public String getMember_id() {
                return member_id;
            }

            public int getNum() {
                return num;
            }

            public int getReceive_num() {
                return receive_num;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setCurrency(int currency) {
                this.currency = currency;
            }

            public void setExpired_time(int expired_time) {
                this.expired_time = expired_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setReceive_num(int receive_num) {
                this.receive_num = receive_num;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }
    }
}
