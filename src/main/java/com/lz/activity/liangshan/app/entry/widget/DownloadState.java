/*
 * The states a download can be in: waiting, downloading, downloaded or failure.
 */
package com.lz.activity.liangshan.app.entry.widget;

enum DownloadState {
	waiting, downloading, downloaded, failure
}
