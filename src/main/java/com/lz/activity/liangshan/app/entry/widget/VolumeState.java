/*
 * Volume row states; VolumeSelectView's getVolumeState returns only unavaliable or unchecked.
 */
package com.lz.activity.liangshan.app.entry.widget;

enum VolumeState {
    unavaliable, unchecked, checked
}
