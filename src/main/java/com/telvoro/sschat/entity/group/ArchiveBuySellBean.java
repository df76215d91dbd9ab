/*
 * Records one archive purchase or sale parsed from server data: an order number, amounts, member
 * and seller ids, and the full archive listing nested as an ArchhiveListBean. Only plain accessors
 * move data, and amount and price stay Strings, so any arithmetic on them needs parsing by the
 * caller. Unlike ArchhiveListBean it does not implement Serializable, so Java serialization of it
 * fails even though the nested listing supports it.
 */
package com.telvoro.sschat.entity.group;

public class ArchiveBuySellBean {

    private int id;
    /**
     * An int here, whereas ArchhiveListBean keeps member_id as a String, so comparing the two
     * needs a conversion.
     */
    private int member_id;
    private int archive_id;
    private String order_num;
    /**
     * Kept as text exactly as received; this class applies no rounding or number format.
     */
    private String amount;
    private String price;
    /**
     * Set on its own like archive_id; nothing in this class keeps the two ids consistent.
     */
    private int group_archive_id;
    private int seller_id;
    private String create_time;
    private String update_time;
    /**
     * The nested listing; null when the parsed data held no archive object, so check it before
     * calling its getters.
     */
    private ArchhiveListBean archive;

    public String getAmount() {
        return amount;
    }

    public ArchhiveListBean getArchive() {
        return archive;
    }

    public int getArchive_id() {
        return archive_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getGroup_archive_id() {
        return group_archive_id;
    }

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getPrice() {
        return price;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setArchive(ArchhiveListBean archive) {
        this.archive = archive;
    }

    public void setArchive_id(int archive_id) {
        this.archive_id = archive_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGroup_archive_id(int group_archive_id) {
        this.group_archive_id = group_archive_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

}
