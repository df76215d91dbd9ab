/*
 * Holds one entry's id, start point, status, status label and diff_time as mutable fields behind
 * plain accessors, with no validation or link between the fields.
 */
package com.telvoro.sschat.c2c.bean;

/**
 * 秒杀场次
 */
public class SeckillSetBean {
  /**
   * The only numeric field. It reads 0 until set, which is indistinguishable from a stored 0.
   */
  private int diff_time;
  private String s_id;
  private String start_point;
  /**
   * status and status_name are independent Strings, so setting one never updates the other and the
   * caller keeps them in step.
   */
  private String status;
  private String status_name;

  public int getDiff_time() {
    return diff_time;
  }

  public String getS_id() {
    return s_id;
  }

  public String getStart_point() {
    return start_point;
  }

  public String getStatus() {
    return status;
  }

  public String getStatus_name() {
    return status_name;
  }

  public void setDiff_time(int diff_time) {
    this.diff_time = diff_time;
  }

  public void setS_id(String s_id) {
    this.s_id = s_id;
  }

  public void setStart_point(String start_point) {
    this.start_point = start_point;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setStatus_name(String status_name) {
    this.status_name = status_name;
  }
}
