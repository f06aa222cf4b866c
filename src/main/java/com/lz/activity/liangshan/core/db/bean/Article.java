/*
 * Serializable holder for an article's title, content and serial number, three strings that stay
 * null until their setters are called.
 */
package com.lz.activity.liangshan.core.db.bean;

import java.io.Serializable;

public class Article  implements Serializable {
  private String title;
  private String content;
  private String serialNo;


  public String getContent() {
    return content;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getTitle() {
    return title;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  public String getSerialNo() {
    return serialNo;
  }
}
