/*
 * Plain data holder for a welfare screen: header text, counters and flags kept as ints, a
 * lucky_coupon_num string, an image described by WelfareImageBean, and tasks grouped as a list of
 * lists of TaskBean. It has no logic of its own; each getter returns exactly what its setter
 * stored.
 */
package com.telvoro.sschat.entity.mine;

import java.util.List;

public class NewWelfareBean {

    private String title;
    /**
     * The int fields hd_time, done, packet_done and unlock read 0 when never set, while the string
     * and object fields read null.
     */
    private int hd_time;
    private int done;
    private int packet_done;
    private String msg;
    private String tips;
    private String lucky_coupon_num;
    private WelfareImageBean welfare_image;
    private int unlock;
    /**
     * A nested list: the outer list holds groups and each inner list holds that group's TaskBean
     * entries, so a caller must walk two levels to reach a single task.
     */
    private List<List<TaskBean>> task;

    public int getDone() {
        return done;
    }

    public int getHd_time() {
        return hd_time;
    }

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }

    public String getMsg() {
        return msg;
    }

    public int getPacket_done() {
        return packet_done;
    }

    public List<List<TaskBean>> getTask() {
        return task;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public int getUnlock() {
        return unlock;
    }

    public WelfareImageBean getWelfare_image() {
        return welfare_image;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public void setHd_time(int hd_time) {
        this.hd_time = hd_time;
    }

    public void setLucky_coupon_num(String lucky_coupon_num) {
        this.lucky_coupon_num = lucky_coupon_num;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPacket_done(int packet_done) {
        this.packet_done = packet_done;
    }

    public void setTask(List<List<TaskBean>> task) {
        this.task = task;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnlock(int unlock) {
        this.unlock = unlock;
    }

    public void setWelfare_image(WelfareImageBean welfare_image) {
        this.welfare_image = welfare_image;
    }

    /**
     * One task entry. award is a double and may carry a fraction, while base and status are ints
     * that default to 0.
     */
    public static class TaskBean {

        private double award;
        private String desc;
        private String field;
        private int base;
        private String tips;
        /**
         * Kept as a string, not a number, like the other identifier fields in these beans.
         */
        private String jump_id;
        private int status;

        public double getAward() {
            return award;
        }

        public int getBase() {
            return base;
        }

        public String getDesc() {
            return desc;
        }

        public String getField() {
            return field;
        }

        public String getJump_id() {
            return jump_id;
        }

        public int getStatus() {
            return status;
        }

        public String getTips() {
            return tips;
        }

        public void setAward(double award) {
            this.award = award;
        }

        public void setBase(int base) {
            this.base = base;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setJump_id(String jump_id) {
            this.jump_id = jump_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
    /**
     * Image reference made of a URL and two int dimensions, named with and height, both 0 when
     * unset.
     */
    public static class WelfareImageBean {

        private String url;
        private int with;
        private int height;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWith() {
            return with;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWith(int with) {
            this.with = with;
        }
    }

}
