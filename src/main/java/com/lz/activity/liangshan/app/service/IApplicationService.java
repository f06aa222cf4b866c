/*
 * Contract for the cross-process application service; ApplicationServiceStub decodes binder
 * transactions into calls on these methods on the server side. Every method declares
 * RemoteException because callers may reach it through a proxy in another process. Maps and lists
 * are raw types that the stub writes with Parcel's generic writeMap and writeList, so their
 * contents must be values a Parcel can hold.
 */
package com.lz.activity.liangshan.app.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface IApplicationService extends IInterface {
	int getCount(String tableName) throws RemoteException;

	Map getValue(String tableName) throws RemoteException;

	Map getAllEntries() throws RemoteException;

	Map getEntriesByFlag(boolean flag) throws RemoteException;

	/**
	 * The stub reads this list with createStringArrayList, so only string elements survive the
	 * trip; the same holds for every List keys parameter.
	 */
	Map getEntriesByKeys(List keys) throws RemoteException;

	Map getDetail(String tableName) throws RemoteException;

	Map getDetailsByKeys(List keys) throws RemoteException;

	Map getPairDetail(String tableName, String columnName) throws RemoteException;

	Map getSummary(String tableName) throws RemoteException;

	Map getSummariesByKeys(List keys) throws RemoteException;

	Map getSummaryPair(String tableName, String columnName) throws RemoteException;

	Map getOptions(String tableName) throws RemoteException;

	Map getOptionsByKeys(List keys) throws RemoteException;

	Map getOptionsPair(String tableName, String columnName) throws RemoteException;

	/**
	 * The boolean result crosses the binder as an int, 1 or 0.
	 */
	boolean isEnabled(String tableName, String flag) throws RemoteException;

	Map getItem(String tableName) throws RemoteException;

	Map getItemsByKeys(List keys) throws RemoteException;

	boolean hasItem(String tableName, String flag) throws RemoteException;

	Map getSetting(String tableName, String columnName) throws RemoteException;

	String getConfig(String tableName, String paramName) throws RemoteException;

	Map getStatus(String tableName) throws RemoteException;

	void setStatus(String tableName, String statusKey) throws RemoteException;

	Map getInfo(String tableName) throws RemoteException;

	Map getInfosByKeys(List keys) throws RemoteException;

	void setInfo(String tableName, String infoKey) throws RemoteException;

	Map getExtra(String tableName, String line) throws RemoteException;

	Map getBundle(String tableName, String defaultValue) throws RemoteException;

	Map getRecord(String tableName) throws RemoteException;

	Map getRecordPair(String tableName, String columnName) throws RemoteException;

	Map getRecordsByKeys(List keys) throws RemoteException;

	List listKeys() throws RemoteException;

	List listNames() throws RemoteException;

	List listIds() throws RemoteException;

	/**
	 * The stub reads these four parameters in declaration order, so reordering them here needs the
	 * same change in the stub's code 22 branch.
	 */
	Map queryPage(String tableName, String sql, int pageSize, int maxPages) throws RemoteException;

	void reset() throws RemoteException;
}
