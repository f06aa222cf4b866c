/*
 * Serializable holder for six string fields: title, content, thumbnail, id, name and path. Each
 * stays null until set. title has a setter but no getter, so once set it can be read only from
 * inside the class.
 */
package com.lz.activity.liangshan.core.db.bean;

import java.io.Serializable;

public class AssociateContent implements Serializable {
  private String title;
  private String content;

  private String thumbnail;
  private String id;
  private String name;
  private String path;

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

  public void setId(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}
