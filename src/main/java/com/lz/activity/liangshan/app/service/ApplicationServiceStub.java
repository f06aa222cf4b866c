/*
 * Server-side Binder dispatcher for IApplicationService. A concrete subclass supplies the methods,
 * and the constructor registers it under the descriptor so that same-process lookups find it.
 * onTransact turns each incoming transaction code into a call to one of those methods. asInterface
 * is the client entry point: it returns the local object when queryLocalInterface finds one under
 * the descriptor, and otherwise wraps the binder in ApplicationServiceProxy. Each handled call
 * checks the interface token, reads arguments in a fixed order, invokes the method, then writes a
 * no-exception header followed by any result.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public abstract class ApplicationServiceStub extends Binder implements IApplicationService {
	/**
	 * Interface token shared by attachInterface, queryLocalInterface, enforceInterface and the
	 * interface-transaction reply. Clients must write this exact string first, or enforceInterface
	 * rejects the call.
	 */
	private static final String DESCRIPTOR = "com.lz.activity.liangshan.app.service.IApplicationService";

	public ApplicationServiceStub() {
		// Registering this object lets queryLocalInterface on this binder return it, which is how
		// asInterface skips the proxy inside the same process.
		attachInterface(this, DESCRIPTOR);
	}

	public static IApplicationService asInterface(IBinder obj) {
		// A null binder yields null rather than a proxy, so callers must check the result.
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		// The instanceof check stops a local interface registered under the same descriptor but
		// not implementing this type; such a binder falls through to a proxy.
		if ((iin != null) && ((iin instanceof IApplicationService))) {
			return (IApplicationService) iin;
		}
		// Remote binders, and local ones without a matching interface, are reached through the
		// proxy.
		return new ApplicationServiceProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes do not follow the interface's declaration order (code 1 is getValue, code 35 is
		// getInfo), so client and server must share this exact table.
		switch (code) {
		// interface transaction: report the descriptor
		case 1598968902:
			reply.writeString(DESCRIPTOR);
			return true;

		case 1:
			// enforceInterface consumes the token the client wrote first and throws
			// SecurityException on a mismatch. It must run before any argument is read, or the
			// reads would start at the token.
			data.enforceInterface(DESCRIPTOR);

			Map _result0 = getValue(data.readString());
			// The no-exception header goes before the result so the client can check for an
			// exception before reading the map.
			reply.writeNoException();
			reply.writeMap(_result0);
			return true;

		case 2:
			data.enforceInterface(DESCRIPTOR);

			Map _result1 = getAllEntries();
			reply.writeNoException();
			reply.writeMap(_result1);
			return true;

		case 3:
			data.enforceInterface(DESCRIPTOR);

			// Java evaluates arguments left to right, so the first readString is tableName and the
			// second columnName, matching the order the client wrote them.
			Map _result2 = getPairDetail(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeMap(_result2);
			return true;

		case 4:
			data.enforceInterface(DESCRIPTOR);

			Map _result3 = getSummaryPair(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeMap(_result3);
			return true;

		case 5:
			data.enforceInterface(DESCRIPTOR);

			int _result4 = getCount(data.readString());
			reply.writeNoException();
			reply.writeInt(_result4);
			return true;

		case 6:
			data.enforceInterface(DESCRIPTOR);

			Map _result5 = getDetail(data.readString());
			reply.writeNoException();
			reply.writeMap(_result5);
			return true;

		case 7:
			data.enforceInterface(DESCRIPTOR);

			Map _result6 = getStatus(data.readString());
			reply.writeNoException();
			reply.writeMap(_result6);
			return true;

		case 8:
			data.enforceInterface(DESCRIPTOR);

			Map _result7 = getOptionsPair(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeMap(_result7);
			return true;

		case 9:
			data.enforceInterface(DESCRIPTOR);

			List _result8 = listKeys();
			reply.writeNoException();
			reply.writeList(_result8);
			return true;

		case 10:
			data.enforceInterface(DESCRIPTOR);

			List _result9 = listNames();
			reply.writeNoException();
			reply.writeList(_result9);
			return true;

		case 11:
			data.enforceInterface(DESCRIPTOR);

			List _result10 = listIds();
			reply.writeNoException();
			reply.writeList(_result10);
			return true;

		case 12:
			data.enforceInterface(DESCRIPTOR);

			String _result11 = getConfig(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeString(_result11);
			return true;

		case 13:
			data.enforceInterface(DESCRIPTOR);

			// Void calls write only the no-exception header; the reply carries no value.
			reset();
			reply.writeNoException();
			return true;

		case 14:
			data.enforceInterface(DESCRIPTOR);

			Map _result12 = getRecordPair(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeMap(_result12);
			return true;

		case 15:
			data.enforceInterface(DESCRIPTOR);

			// Booleans travel as ints: true is written as 1, false as 0.
			boolean _result13 = hasItem(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeInt(_result13 ? 1 : 0);
			return true;

		case 16:
			data.enforceInterface(DESCRIPTOR);

			setInfo(data.readString(), data.readString());
			reply.writeNoException();
			return true;

		case 17:
			data.enforceInterface(DESCRIPTOR);

			setStatus(data.readString(), data.readString());
			reply.writeNoException();
			return true;

		case 18:
			data.enforceInterface(DESCRIPTOR);

			Map _result14 = getSummary(data.readString());
			reply.writeNoException();
			reply.writeMap(_result14);
			return true;

		case 19:
			data.enforceInterface(DESCRIPTOR);

			Map _result15 = getOptions(data.readString());
			reply.writeNoException();
			reply.writeMap(_result15);
			return true;

		case 20:
			data.enforceInterface(DESCRIPTOR);

			boolean _result16 = isEnabled(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeInt(_result16 ? 1 : 0);
			return true;

		case 21:
			data.enforceInterface(DESCRIPTOR);

			Map _result17 = getSetting(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeMap(_result17);
			return true;

		case 22:
			data.enforceInterface(DESCRIPTOR);

			// Reads two strings then two ints in parameter order: tableName, sql, pageSize,
			// maxPages.
			Map _result18 = queryPage(data.readString(), data.readString(), data.readInt(), data.readInt());
			reply.writeNoException();
			reply.writeMap(_result18);
			return true;

		case 23:
			data.enforceInterface(DESCRIPTOR);

			Map _result19 = getExtra(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeMap(_result19);
			return true;

		case 24:
			data.enforceInterface(DESCRIPTOR);

			Map _result20 = getRecord(data.readString());
			reply.writeNoException();
			reply.writeMap(_result20);
			return true;

		case 25:
			data.enforceInterface(DESCRIPTOR);

			Map _result21 = getBundle(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeMap(_result21);
			return true;

		case 26:
			data.enforceInterface(DESCRIPTOR);

			Map _result22 = getItem(data.readString());
			reply.writeNoException();
			reply.writeMap(_result22);
			return true;

		case 27:
			data.enforceInterface(DESCRIPTOR);

			// The key list arrives as a newly created ArrayList of strings, whatever List type the
			// interface declares.
			Map _result23 = getEntriesByKeys(data.createStringArrayList());
			reply.writeNoException();
			reply.writeMap(_result23);
			return true;

		case 28:
			data.enforceInterface(DESCRIPTOR);

			Map _result24 = getDetailsByKeys(data.createStringArrayList());
			reply.writeNoException();
			reply.writeMap(_result24);
			return true;

		case 29:
			data.enforceInterface(DESCRIPTOR);

			Map _result25 = getSummariesByKeys(data.createStringArrayList());
			reply.writeNoException();
			reply.writeMap(_result25);
			return true;

		case 30:
			data.enforceInterface(DESCRIPTOR);

			Map _result26 = getOptionsByKeys(data.createStringArrayList());
			reply.writeNoException();
			reply.writeMap(_result26);
			return true;

		case 31:
			data.enforceInterface(DESCRIPTOR);

			Map _result27 = getRecordsByKeys(data.createStringArrayList());
			reply.writeNoException();
			reply.writeMap(_result27);
			return true;

		case 32:
			data.enforceInterface(DESCRIPTOR);

			Map _result28 = getItemsByKeys(data.createStringArrayList());
			reply.writeNoException();
			reply.writeMap(_result28);
			return true;

		case 33:
			data.enforceInterface(DESCRIPTOR);

			Map _result29 = getInfosByKeys(data.createStringArrayList());
			reply.writeNoException();
			reply.writeMap(_result29);
			return true;

		case 34:
			data.enforceInterface(DESCRIPTOR);

			// Any nonzero int decodes as true, so a client sending 1 or 2 both pass true.
			Map _result30 = getEntriesByFlag(data.readInt() != 0);
			reply.writeNoException();
			reply.writeMap(_result30);
			return true;

		case 35:
			data.enforceInterface(DESCRIPTOR);

			Map _result31 = getInfo(data.readString());
			reply.writeNoException();
			reply.writeMap(_result31);
			return true;
		}

		// Codes not handled above fall back to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
