package com.lz.activity.liangshan.core.db.bean;

import java.io.Serializable;

public class AssociateContent implements Serializable {
  private String title;
  private String content;

  private String thumbnail;

  public String getContent() {
    return content;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }
}
