package com.lz.activity.liangshan.core.db.bean;

import java.io.Serializable;

public class Article  implements Serializable {
  private String title;
  private String content;


  public String getContent() {
    return content;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
