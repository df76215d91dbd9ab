package com.telvoro.sschat.entity.circle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A row of a member's own moments: the head (type 0, the member's info) or one day (type 1, a
 * DynamicBean). isFirstPosition and isLastPosition mark the first and last day of a year.
 */
public class MyDynamicBean implements MultiItemEntity {
    public int itemType;
    public Object data;
    public boolean isFirstPosition;
    public boolean isLastPosition;

    public MyDynamicBean(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /** The moments of one day. */
    public static class DynamicBean {
        private String year;
        private String month;
        private String day;
        private String location;
        private List<CircleListBean.ListBean> dynamicListOfDay;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public List<CircleListBean.ListBean> getDynamicListOfDay() {
            return dynamicListOfDay;
        }

        public void setDynamicListOfDay(List<CircleListBean.ListBean> dynamicListOfDay) {
            this.dynamicListOfDay = dynamicListOfDay;
        }

    }
}
