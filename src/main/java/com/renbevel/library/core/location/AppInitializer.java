/*
 * Gathers device, telephony, package and build details into public static fields, resolves a
 * locality name from the last network location, and records in app preferences that the app is
 * running. loadDeviceInfo must run before any of the static fields are read; until then they hold
 * Java defaults (null or 0). getCurrentLocationInfo passes the last known network fix to
 * resolveLocality, which asks Geocoder for at most one address. configure does not depend on the
 * other methods.
 */
package com.renbevel.library.core.location;

import android.content.Context;
import android.content.pm.PackageInfo;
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

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * All state is static and shared across the process; each loadDeviceInfo call overwrites it, so
 * the last call wins.
 */
public class AppInitializer {

    /**
     * app_preference 中 "应用名 + KEY_SUFFIX" 键：configure 置为 true，CrashHandler 崩溃时置回 false。
     */
    public static final String KEY_SUFFIX = "_running";

    /**
     * Telephony values below are copied from TelephonyManager as returned, so any of them may be
     * null or empty, for example on a device without a SIM.
     */
    public static String deviceId;

    public static String deviceSoftwareVersion;

    public static String line1Number;

    public static String networkCountryIso;

    public static String networkOperator;

    public static String networkOperatorName;

    public static String simCountryIso;

    public static String simOperator;

    public static String simOperatorName;

    public static String simSerialNumber;

    public static String subscriberId;

    /**
     * Only one of the two cell-location fields is assigned per loadDeviceInfo call, chosen by the
     * runtime type of getCellLocation(); the other keeps whatever it held before, and neither
     * changes when the result is null or of another type.
     */
    public static CdmaCellLocation cdmaCellLocation;

    public static GsmCellLocation gsmCellLocation;

    /**
     * versionName of this app's own package; it keeps its previous value when the package lookup
     * fails.
     */
    public static String versionName;

    /**
     * The build fields are copied verbatim from android.os.Build and Build.VERSION and do not
     * depend on the context passed in.
     */
    public static String buildBoard;

    public static String buildBrand;

    public static String buildCpuAbi;

    public static String buildDevice;

    public static String buildDisplay;

    public static String buildFingerprint;

    public static String buildHost;

    public static String buildId;

    public static String buildManufacturer;

    public static String buildModel;

    public static String buildProduct;

    public static String buildTags;

    /**
     * Build.TIME, the build timestamp in milliseconds since the epoch.
     */
    public static long buildTime;

    public static String buildType;

    public static String buildUser;

    public static String buildCodename;

    public static String buildIncremental;

    public static String buildRelease;

    /**
     * String form of the SDK level; buildSdkInt holds the same level as an int for numeric
     * comparisons.
     */
    public static String buildSdk;

    public static int buildSdkInt;

    /**
     * Returns the locality of the last known network-provider fix, the fixed fallback text from
     * resolveLocality when no fix is cached, or null when geocoding finds nothing or any
     * exception, such as a SecurityException without location permission, is thrown.
     */
    public static String getCurrentLocationInfo(Context context) {

        String location = null;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);

            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // Only the cached last fix is read and no update is requested, so a device that has
            // never had a network fix yields null here.
            Location locationReault = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            location = resolveLocality(locationReault, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }


    /**
     * Three outcomes: a null location gives a fixed fallback string; a lookup that throws
     * IOException or finds no address gives null; otherwise the first address's locality, which
     * can itself be null.
     */
    private static String resolveLocality(Location location, Context context) {
        List<Address> addList = null;
        String addressLocality = null;
        if (location != null) {
            Geocoder ge = new Geocoder(context, Locale.getDefault());
            try {
                // Coordinates are truncated to six decimals: latitude 31.23456789 becomes (int)
                // 31234567.89 = 31234567, then 31.234567; negative values truncate toward zero.
                addList = ge.getFromLocation((int) (location.getLatitude() * 1E6) / 1E6, (int) (location.getLongitude() * 1E6) / 1E6, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Logger.info("os addList: " + addList);
            if (addList != null && addList.size() > 0) {
                addressLocality = addList.get(0).getLocality();
            }
            Logger.info("os \u60a8\u5f53\u524d\u7684\u4f4d\u7f6e\u662f: " + addressLocality);
        } else {
            // Fixed fallback text returned instead of null when there is no location at all.
            addressLocality = "\u65e0\u6cd5\u83b7\u53d6\u5730\u7406\u4fe1\u606f";
        }
        return addressLocality;
    }

    /**
     * Reads TelephonyManager first, then package info, then Build; the telephony calls are not
     * wrapped, so an exception there (for example a SecurityException without phone-state
     * permission) propagates before versionName and the build fields are assigned.
     */
    public static void loadDeviceInfo(Context context) {
        TelephonyManager telephonyManager=(TelephonyManager)(context.getSystemService(Context.TELEPHONY_SERVICE));
        deviceId = telephonyManager.getDeviceId();
        deviceSoftwareVersion = telephonyManager.getDeviceSoftwareVersion();
        line1Number = telephonyManager.getLine1Number();
        networkCountryIso = telephonyManager.getNetworkCountryIso();
        networkOperator = telephonyManager.getNetworkOperator();
        networkOperatorName = telephonyManager.getNetworkOperatorName();
        simCountryIso = telephonyManager.getSimCountryIso();
        simOperator = telephonyManager.getSimOperator();
        simOperatorName = telephonyManager.getSimOperatorName();
        simSerialNumber = telephonyManager.getSimSerialNumber();
        subscriberId = telephonyManager.getSubscriberId();
        CellLocation cellLocation = telephonyManager.getCellLocation();
        if (cellLocation instanceof CdmaCellLocation) {
            cdmaCellLocation = (CdmaCellLocation) cellLocation;
        } else if (cellLocation instanceof GsmCellLocation) {
            gsmCellLocation = (GsmCellLocation) cellLocation;
        }
        try {
            PackageManager pm = context.getPackageManager();

            // Flags 0 requests only the basic PackageInfo, which already carries versionName.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        buildCodename = Build.VERSION.CODENAME;
        buildIncremental = Build.VERSION.INCREMENTAL;
        buildRelease = Build.VERSION.RELEASE;
        buildSdk = Build.VERSION.SDK;
        buildSdkInt = Build.VERSION.SDK_INT;

        buildBoard = Build.BOARD;
        buildBrand = Build.BRAND;
        buildCpuAbi = Build.CPU_ABI;
        buildDevice = Build.DEVICE;
        buildDisplay = Build.DISPLAY;
        buildFingerprint = Build.FINGERPRINT;
        buildHost = Build.HOST;
        buildId = Build.ID;
        buildManufacturer = Build.MANUFACTURER;
        buildModel = Build.MODEL;
        buildProduct = Build.PRODUCT;
        buildTags = Build.TAGS;
        buildTime = Build.TIME;
        buildType = Build.TYPE;
        buildUser = Build.USER;

    }

    /**
     * 记录应用已完成初始化并在运行：app_preference 中 "应用名 + KEY_SUFFIX" 置为 true。
     * CrashHandler 在崩溃时把它置回 false。
     */
    public static void configure(Context context) {
        // With an app name of X the key is X_running; the name is read from resources on each
        // call, so changing that string moves the flag to a new key.
        String key = context.getResources().getString(com.renbevel.library.StringIds.app_name) + KEY_SUFFIX;
        PreferenceUtils.putBoolean2("app_preference", context, key, true);
    }
}
