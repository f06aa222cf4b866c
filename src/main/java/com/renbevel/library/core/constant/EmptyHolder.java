/*
 * Declares a public class with no fields or methods of its own.
 */
package com.renbevel.library.core.constant;

public class EmptyHolder {
}
