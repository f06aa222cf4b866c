/*
 * Gathers device, telephony, app-version and Build values into public static fields, and resolves
 * a city name from the last network location. loadDeviceInfo must run once with a Context before
 * the fields hold anything; until then they are null or zero. getCityName works on its own: it
 * reads the last known network location and hands it to locationToCity, which reverse-geocodes it.
 */
package com.lz.activity.liangshan.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {
    public static String deviceId; // 设备ID
    public static String line1Number;
    public static String versionName; // 应用版本名
    public static String softwareVersion;
    public static String networkCountryIso; // 国家代码
    public static String networkOperator; // 网络供应商ID
    public static String networkOperatorName; // 网络供应商名称
    public static String simCountryIso;
    public static String simOperator; // SIM卡供应商ID
    public static String simOperatorName; // 运营商名称，比如联通，移动
    public static String simSerialNumber;
    public static String subscriberId;
    /**
     * At most one of cdmaLocation and gsmLocation is assigned per call, depending on the runtime
     * type of the cell location.
     */
    public static CdmaCellLocation cdmaLocation; // CDMA基站信息，当前网络类型为CDMA才会存在
    public static GsmCellLocation gsmLocation; // GSM基站信息，当前网络类型为GSM才会存在
    // 下面的是 Build 信息
    public static String board;
    public static String brand;
    public static String cpuAbi;
    public static String device;
    public static String display;
    public static String fingerprint;
    public static String host;
    public static String buildId;
    public static String manufacturer;
    public static String model;
    public static String product;
    public static String tags;
    public static long buildTime;
    public static String buildType;
    public static String buildUser;
    public static String codename;
    public static String incremental;
    public static String release;
    public static String sdk;
    public static int sdkInt;

    /**
     * Reverse-geocodes location through Geocoder, asking for at most one Address, and returns that
     * address's locality. Returns null when the lookup throws IOException, finds no address, or
     * the address has no locality. Returns the fixed fallback text when location is null.
     */
    private static String locationToCity(Location location, Context context) {
        String addList = null;

        if (location != null) {
            Geocoder gc = new Geocoder(context, Locale.getDefault());
            List<Address> addresses;

            try {
                // Coordinates are cut to six decimals by scaling, casting to int and dividing
                // back. For example, 27.8945678 becomes 27894567.8, then 27894567, then 27.894567.
                // The cast truncates toward zero, also for negative values.
                addresses = gc.getFromLocation(
                        (int) (location.getLatitude() * 1E6) / 1E6,
                        (int) (location.getLongitude() * 1E6) / 1E6, 1);
            } catch (IOException e) {
                e.printStackTrace();
                addresses = null;
            }
            Log.e("os", "addList: " + addresses);
            if (addresses != null && addresses.size() > 0) {
                addList = addresses.get(0).getLocality();
            }
            Log.e("os", "您当前的位置是: " + addList);
        } else {
            addList = "无法获取地理信息";
        }

        return addList;
    }

    /**
     * Fills the static fields from TelephonyManager, PackageManager and Build. Each
     * permission-sensitive group of reads sits in its own try. A SecurityException skips only the
     * rest of that group, and the fields it would have set keep their previous values.
     */
    public static void loadDeviceInfo(Context context) {
        // 创建电话管理者
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // If getDeviceId throws, softwareVersion and line1Number are not read in this call either.
        try {
        deviceId = manager.getDeviceId();

        softwareVersion = manager.getDeviceSoftwareVersion();
        line1Number = manager.getLine1Number();
        } catch (SecurityException e) { // API 29+ 不再允许普通应用读取设备标识
            e.printStackTrace();
        }

        // These operator and country reads sit outside any try, so they run whatever happened in
        // the group above.
        networkCountryIso = manager.getNetworkCountryIso();
        networkOperator = manager.getNetworkOperator();
        networkOperatorName = manager.getNetworkOperatorName();
        simCountryIso = manager.getSimCountryIso();
        simOperator = manager.getSimOperator();
        simOperatorName = manager.getSimOperatorName();
        try {
        simSerialNumber = manager.getSimSerialNumber();
        subscriberId = manager.getSubscriberId();
        } catch (SecurityException e) { // API 29+ 不再允许普通应用读取设备标识
            e.printStackTrace();
        }

        try {
        // A null cell location matches neither instanceof test, so neither field is assigned.
        CellLocation location = manager.getCellLocation();
        if (location instanceof CdmaCellLocation) {
            cdmaLocation = (CdmaCellLocation) location;
        } else if (location instanceof GsmCellLocation) {
            gsmLocation = (GsmCellLocation) location;
        }
        } catch (SecurityException e) { // 没有定位权限时读取基站信息会抛出
            e.printStackTrace();
        }

        // 应用版本名
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Build
        codename = Build.VERSION.CODENAME;
        incremental = Build.VERSION.INCREMENTAL;
        release = Build.VERSION.RELEASE;
        // SDK is the string form of the API level, and sdkInt below holds the same level as an
        // int.
        sdk = Build.VERSION.SDK;
        sdkInt = Build.VERSION.SDK_INT;
        board = Build.BOARD;
        brand = Build.BRAND;
        cpuAbi = Build.CPU_ABI;
        device = Build.DEVICE;
        display = Build.DISPLAY;
        fingerprint = Build.FINGERPRINT;
        host = Build.HOST;
        buildId = Build.ID;
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        product = Build.PRODUCT;
        tags = Build.TAGS;
        buildTime = Build.TIME;
        buildType = Build.TYPE;
        buildUser = Build.USER;
    }


    /**
     * Returns the city for the last known NETWORK_PROVIDER location. If there is no such location,
     * it returns locationToCity's fallback text. If any call throws, for example
     * getLastKnownLocation without location permission, it returns null.
     */
    public static String getCityName(Context context) {
        String city = null;
        try {
            LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);//高精度
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW); ////低功耗

            city = locationToCity(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER), context);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }


}
