/*
 * Server side of the ApplicationService binder. The constructor registers this object under the
 * interface descriptor, so a local queryLocalInterface lookup for that descriptor returns it
 * directly, and asBinder returns the object itself. onTransact decodes each numbered call into the
 * matching abstract method, which a subclass supplies. Every numbered case checks the interface
 * token first, reads arguments in parameter order, writes the no-exception marker and then any
 * result, and returns true. Codes the switch does not know go to Binder's default handling. The
 * numbers are fixed by this switch, not by method order in the interface, so a client must send
 * exactly these codes.
 */
package com.renbevel.library.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public abstract class ApplicationServiceStub extends Binder implements ApplicationService {

	public ApplicationServiceStub() {
		this.attachInterface(this, "com.renbevel.library.service.ApplicationService");
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		// Answers the descriptor query with the same string used by attachInterface and
		// enforceInterface; the three must stay identical.
		case INTERFACE_TRANSACTION:
			reply.writeString("com.renbevel.library.service.ApplicationService");
			return true;
		case 1: {
			// enforceInterface throws SecurityException when the caller's token is not this
			// descriptor, so a mismatched client never reaches the method.
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			Map _result = this.getPackageInfo(data.readString());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 2: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			Map _result = this.getUpdateDetail(data.readString());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 3: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			// Java evaluates arguments left to right, so the first string read is packageId and
			// the second is version; a client writing "pkg" then "1.0" calls
			// getPackageInfoByVersion("pkg", "1.0").
			Map _result = this.getPackageInfoByVersion(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 4: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			Map _result = this.getUpdateDetailByVersion(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 5: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			int _result = this.getVersionCode(data.readString());
			reply.writeNoException();
			// The version code goes back as a plain int rather than a map.
			reply.writeInt(_result);
			return true;
		}
		case 6: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			Map _result = this.getMessages(data.readString());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 7: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			Map _result = this.getDownloadInfo(data.readString());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 8: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			List _result = this.listPackages();
			reply.writeNoException();
			// Package and update lists are written with writeList, unlike the map results of the
			// other codes.
			reply.writeList(_result);
			return true;
		}
		case 9: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			List _result = this.listUpdates();
			reply.writeNoException();
			reply.writeList(_result);
			return true;
		}
		case 10: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			Map _result = this.getFeedbackInfo(data.readString());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 11: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			Map _result = this.getStatusInfo(data.readString());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 12: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			// Reads modelCode first and settingCode second, matching the parameter order of
			// getSettingValue.
			Map _result = this.getSettingValue(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 13: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			Map _result = this.getSyncInfo(data.readString());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 14: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			// The id list is read as a string array list, so the client must write it with
			// writeStringList or the same layout.
			Map _result = this.getPackagesInfo(data.createStringArrayList());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 15: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			// The boolean travels as an int: 0 means false, and any other value, such as 1, means
			// true and asks for a reload.
			Map _result = this.getUpdateInfo(0 != data.readInt());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 16: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			Map _result = this.getAdInfo(data.readString());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 17: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			Map _result = this.getUpdatesDetail(data.createStringArrayList());
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 18: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			Map _result = this.getAllSettings();
			reply.writeNoException();
			reply.writeMap(_result);
			return true;
		}
		case 19: {
			data.enforceInterface("com.renbevel.library.service.ApplicationService");
			// refreshData returns nothing, so the reply holds only the no-exception marker.
			this.refreshData();
			reply.writeNoException();
			return true;
		}
			
		}
		// Unknown codes, including system codes other than the descriptor query, get Binder's
		// default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
