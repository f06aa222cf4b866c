package com.renbevel.library.core.bean;

import java.io.Serializable;

/**
 * Serializable name and value pair that declares setters but no getters.
 */
public class NameValuePair implements Serializable
{
	private String name;
	private String value;
	
  /**
   * @param name the name to set
   */
  public void setName(String name)
  {
    this.name = name;
  }
  /**
   * @param value the value to set
   */
  public void setValue(String value)
  {
    this.value = value;
  }
	
}
