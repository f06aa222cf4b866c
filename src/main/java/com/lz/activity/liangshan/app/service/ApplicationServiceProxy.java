/*
 * Client-side Binder proxy that turns each interface call into one blocking transaction on the
 * wrapped IBinder. Every method obtains two pooled Parcels, writes the interface descriptor and
 * then its arguments in a fixed order, and transacts with its own code (codes 1 through 35 each
 * appear once). It then rethrows any exception the remote side reported, reads a single int,
 * String, HashMap or ArrayList result, and recycles both parcels in finally. The binder is the
 * only state, so the methods need no particular call order.
 */
package com.lz.activity.liangshan.app.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ApplicationServiceProxy implements IApplicationService {
   /**
    * Set once by the constructor. Every method sends its transaction through this handle, and
    * asBinder returns it unchanged.
    */
   private IBinder binder;

   ApplicationServiceProxy(IBinder binder) {
      this.binder = binder;
   }

   /**
    * getCount sends the key with code 5 and reads one int back. The steps inside are the pattern
    * that every other method repeats.
    */
   @Override
   public int getCount(String key) throws RemoteException {
      // Both parcels come from the shared pool and must be recycled exactly once. The finally
      // block does that even when transact or readException throws.
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      int result;
      try {
         // The descriptor goes first so the receiver can check that the call targets this
         // interface. The arguments follow in exactly the order the receiver reads them; a swapped
         // order would misread silently.
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         // Flags 0 makes a two-way call: the thread blocks until the remote side has filled reply.
         // A RemoteException here, for example from a dead remote process, jumps straight to
         // finally.
         this.binder.transact(5, data, reply, 0);
         // Must come before reading the result. If the remote method threw, the exception is
         // rethrown here; otherwise the no-exception header is consumed, so the next read lands on
         // the result.
         reply.readException();
         // The value is copied into a local before finally recycles reply, because a recycled
         // parcel must not be read again.
         result = reply.readInt();
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getConfig writes key and then value as strings with code 12, and reads a String back. That
    * String is null if the remote side wrote null.
    */
   @Override
   public String getConfig(String key, String value) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      String result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         data.writeString(value);
         this.binder.transact(12, data, reply, 0);
         reply.readException();
         result = reply.readString();
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getAllEntries sends code 2 with nothing after the descriptor and reads the reply as a
    * HashMap.
    */
   @Override
   public Map getAllEntries() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         this.binder.transact(2, data, reply, 0);
         reply.readException();
         // Passing this class's loader lets readHashMap resolve map values whose classes belong to
         // the application, such as the Parcelable types in this package. A map the remote side
         // wrote as null comes back as null.
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * queryPage uses code 22 and writes key, value, page and pageSize in that order. For example,
    * page 3 with pageSize 20 sends the ints 3 and 20 after the two strings.
    */
   @Override
   public Map queryPage(String key, String value, int page, int pageSize) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         data.writeString(value);
         data.writeInt(page);
         data.writeInt(pageSize);
         this.binder.transact(22, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getEntriesByKeys uses code 27 and sends the keys as one string list. A null list is written
    * as a null marker rather than throwing.
    */
   @Override
   public Map getEntriesByKeys(List keys) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeStringList(keys);
         this.binder.transact(27, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getEntriesByFlag uses code 34. The boolean cannot be written directly here, so it is
    * converted to a number first.
    */
   @Override
   public Map getEntriesByFlag(boolean flag) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         byte flagValue;
         // true becomes writeInt(1) and false becomes writeInt(0). The receiver must read an int
         // and compare it with zero.
         if(flag) {
            flagValue = 1;
         } else {
            flagValue = 0;
         }

         data.writeInt(flagValue);
         this.binder.transact(34, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * Hands back the remote binder so that callers can, for example, register a death recipient or
    * compare two proxies by the object they wrap.
    */
   @Override
   public IBinder asBinder() {
      return this.binder;
   }

   /**
    * listNames sends code 10 with no arguments and reads the reply with readArrayList using this
    * class's loader.
    */
   @Override
   public List listNames() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      ArrayList result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         this.binder.transact(10, data, reply, 0);
         reply.readException();
         result = reply.readArrayList(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getDetail writes one key string with code 6 and reads back a map.
    */
   @Override
   public Map getDetail(String key) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         this.binder.transact(6, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getPairDetail writes key and then value with code 3 and reads back a map.
    */
   @Override
   public Map getPairDetail(String key, String value) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         data.writeString(value);
         this.binder.transact(3, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getDetailsByKeys sends a string list with code 28 and reads back a map.
    */
   @Override
   public Map getDetailsByKeys(List keys) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeStringList(keys);
         this.binder.transact(28, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * listIds sends code 11 with no arguments and reads back an ArrayList.
    */
   @Override
   public List listIds() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      ArrayList result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         this.binder.transact(11, data, reply, 0);
         reply.readException();
         result = reply.readArrayList(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getSummary writes one key with code 18 and reads back a map.
    */
   @Override
   public Map getSummary(String key) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         this.binder.transact(18, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getSummaryPair writes key and then value with code 4. Unlike the other methods, it returns
    * from inside the try block.
    */
   @Override
   public Map getSummaryPair(String key, String value) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         data.writeString(value);
         this.binder.transact(4, data, reply, 0);
         reply.readException();
         HashMap result = reply.readHashMap(this.getClass().getClassLoader());
         // Returning here is fine: finally runs after the map has been read and before control
         // leaves, so recycling the parcels does not touch the returned map.
         return result;
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   /**
    * getSummariesByKeys sends a string list with code 29 and reads back a map.
    */
   @Override
   public Map getSummariesByKeys(List keys) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeStringList(keys);
         this.binder.transact(29, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * listKeys sends code 9 with no arguments and reads back an ArrayList.
    */
   @Override
   public List listKeys() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      ArrayList result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         this.binder.transact(9, data, reply, 0);
         reply.readException();
         result = reply.readArrayList(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getOptions writes one key with code 19 and reads back a map.
    */
   @Override
   public Map getOptions(String key) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         this.binder.transact(19, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getOptionsPair writes key and then value with code 8 and reads back a map.
    */
   @Override
   public Map getOptionsPair(String key, String value) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         data.writeString(value);
         this.binder.transact(8, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getOptionsByKeys sends a string list with code 30 and reads back a map.
    */
   @Override
   public Map getOptionsByKeys(List keys) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeStringList(keys);
         this.binder.transact(30, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getRecord writes one key with code 24 and reads back a map.
    */
   @Override
   public Map getRecord(String key) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         this.binder.transact(24, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getRecordPair writes key and then value with code 14 and reads back a map.
    */
   @Override
   public Map getRecordPair(String key, String value) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         data.writeString(value);
         this.binder.transact(14, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getRecordsByKeys sends a string list with code 31 and reads back a map.
    */
   @Override
   public Map getRecordsByKeys(List keys) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeStringList(keys);
         this.binder.transact(31, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * reset sends code 13 with no arguments and has no result. The reply is still checked, so an
    * exception thrown remotely reaches the caller.
    */
   @Override
   public void reset() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         this.binder.transact(13, data, reply, 0);
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }

   }

   /**
    * getItem writes one key with code 26 and reads back a map.
    */
   @Override
   public Map getItem(String key) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         this.binder.transact(26, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getItemsByKeys sends a string list with code 32 and reads back a map.
    */
   @Override
   public Map getItemsByKeys(List keys) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeStringList(keys);
         this.binder.transact(32, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * hasItem writes key and then value with code 15, and reads an int that it turns into a
    * boolean.
    */
   @Override
   public boolean hasItem(String key, String value) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      boolean result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         data.writeString(value);
         this.binder.transact(15, data, reply, 0);
         reply.readException();
         // Any nonzero int counts as true, so a reply of 1 or of 2 both give true. Only 0 gives
         // false.
         if(reply.readInt() != 0) {
            result = true;
         } else {
            result = false;
         }
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getInfo writes one key with code 35 and reads back a map.
    */
   @Override
   public Map getInfo(String key) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         this.binder.transact(35, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getInfosByKeys sends a string list with code 33 and reads back a map.
    */
   @Override
   public Map getInfosByKeys(List keys) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeStringList(keys);
         this.binder.transact(33, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * setInfo writes key and then value with code 16 and returns nothing. Reading the reply still
    * surfaces any remote exception.
    */
   @Override
   public void setInfo(String key, String value) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         data.writeString(value);
         this.binder.transact(16, data, reply, 0);
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }

   }

   /**
    * getStatus writes one key with code 7 and reads back a map.
    */
   @Override
   public Map getStatus(String key) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         this.binder.transact(7, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * setStatus writes key and then value with code 17 and returns nothing. Like setInfo, it still
    * checks the reply for a remote exception.
    */
   @Override
   public void setStatus(String key, String value) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         data.writeString(value);
         this.binder.transact(17, data, reply, 0);
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }

   }

   /**
    * getValue writes one key with code 1 and reads back a map.
    */
   @Override
   public Map getValue(String key) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         this.binder.transact(1, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * isEnabled writes key and then value with code 20. As in hasItem, any nonzero int in the reply
    * means true.
    */
   @Override
   public boolean isEnabled(String key, String value) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      boolean result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         data.writeString(value);
         this.binder.transact(20, data, reply, 0);
         reply.readException();
         if(reply.readInt() != 0) {
            result = true;
         } else {
            result = false;
         }
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getSetting writes key and then value with code 21 and reads back a map.
    */
   @Override
   public Map getSetting(String key, String value) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         data.writeString(value);
         this.binder.transact(21, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getExtra writes key and then value with code 23 and reads back a map.
    */
   @Override
   public Map getExtra(String key, String value) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         data.writeString(value);
         this.binder.transact(23, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * getBundle writes key and then value with code 25 and reads back a map.
    */
   @Override
   public Map getBundle(String key, String value) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      HashMap result;
      try {
         data.writeInterfaceToken("com.lz.activity.liangshan.app.service.IApplicationService");
         data.writeString(key);
         data.writeString(value);
         this.binder.transact(25, data, reply, 0);
         reply.readException();
         result = reply.readHashMap(this.getClass().getClassLoader());
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }
}
