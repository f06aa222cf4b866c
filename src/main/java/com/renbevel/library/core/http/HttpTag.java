/*
 * Empty interface: it declares no methods, so implementors need no code.
 */
package com.renbevel.library.core.http;

public interface HttpTag {
}
