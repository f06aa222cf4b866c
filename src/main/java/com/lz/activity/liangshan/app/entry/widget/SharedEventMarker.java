/*
 * Empty marker interface; it declares no methods for implementers to supply.
 */
package com.lz.activity.liangshan.app.entry.widget;

public interface SharedEventMarker {
}
