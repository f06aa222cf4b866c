/*
 * Declares one method that maps an integer index to another.
 */
package com.renbevel.library.core.view.viewpagerindicator;

public interface IndexMapper {
  
  public int map(int index);
  
}
