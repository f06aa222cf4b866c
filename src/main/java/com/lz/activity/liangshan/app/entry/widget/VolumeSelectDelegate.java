/*
 * Empty interface held as a VolumeSelectView delegate; it declares no methods.
 */
package com.lz.activity.liangshan.app.entry.widget;

public interface VolumeSelectDelegate {

}
