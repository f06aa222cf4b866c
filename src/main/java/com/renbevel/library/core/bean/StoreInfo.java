package com.renbevel.library.core.bean;

import java.io.Serializable;

/**
 * Serializable store record in which every field, lat and lng included, is a String, and only
 * setters are declared.
 */
public class StoreInfo implements Serializable
{
	private String name;
	private String address;
	private String phone;
	private String hours;
	private String lat;
	private String lng;
	/**
	 * Hot region (热区) of a plate: region id, position and size on the page, and its path.
	 */
	private String regionId;
	private String left;
	private String top;
	private String width;
	private String height;
	private String path;
  /**
   * @param name the name to set
   */
  public void setName(String name)
  {
    this.name = name;
  }
  /**
   * @param address the address to set
   */
  public void setAddress(String address)
  {
    this.address = address;
  }
  /**
   * @param phone the phone to set
   */
  public void setPhone(String phone)
  {
    this.phone = phone;
  }
  /**
   * @param hours the hours to set
   */
  public void setHours(String hours)
  {
    this.hours = hours;
  }
  /**
   * @param lat the lat to set
   */
  public void setLat(String lat)
  {
    this.lat = lat;
  }
  /**
   * @param lng the lng to set
   */
  public void setLng(String lng)
  {
    this.lng = lng;
  }
  public String getRegionId()
  {
    return regionId;
  }
  public void setRegionId(String regionId)
  {
    this.regionId = regionId;
  }
  public String getLeft()
  {
    return left;
  }
  public void setLeft(String left)
  {
    this.left = left;
  }
  public String getTop()
  {
    return top;
  }
  public void setTop(String top)
  {
    this.top = top;
  }
  public String getWidth()
  {
    return width;
  }
  public void setWidth(String width)
  {
    this.width = width;
  }
  public String getHeight()
  {
    return height;
  }
  public void setHeight(String height)
  {
    this.height = height;
  }
  public String getPath()
  {
    return path;
  }
  public void setPath(String path)
  {
    this.path = path;
  }
}
