/*
 * Holds the app's settings as static fields that mirror one private SharedPreferences file, so any
 * activity can read them after calling loadData. loadData, like the constructor, also stores the
 * preferences object and an editor in static fields, and other classes write settings back through
 * that editor. Those writes reach the static fields only on the next loadData call. Each read
 * supplies a default, so a missing key yields a defined value instead of failing.
 */
package com.evviria.QiblaDirection;

import android.content.Context;
import android.content.SharedPreferences;

public class evviria {

    public static SharedPreferences qiblaDirection;
    /**
     * Shared by every writer. Each loadData or constructor call replaces it with a fresh editor,
     * so puts on the old editor that were never committed are not carried over.
     */
    public static SharedPreferences.Editor qiblaDirectionEditor;
    static int PRIVATE_MODE = Context.MODE_PRIVATE;

    Context context;
    public static String cityName;
    public static String countryName;
    public static double latitude=0.0d;
	public static double longitude=0.0d;
	public static boolean isGpschange = false;
	public static boolean showLocation;
	public static boolean showWarning;
	public static boolean showAdvetisment;
	public static boolean isLocation;
	public static boolean isWarning;
	public static boolean isAdvertismenet;
	public static boolean isAngle;
	public static boolean ispurchage = false;
	public static boolean isRateUs = false;
	public static int themeCode;
	public static int locationTag;
	public static int warningTag;
	public static int advertismentTag;
	public static int angleTag;
	public static int totalPurchaseCount = 0;
	public static int totalRateCount = 0;
    public static final String PREF_NAME = "settings_pref";

    /**
     * Only opens the preferences and editor; the setting fields stay unset until loadData runs.
     */
    public evviria(Context context) {
        this.context = context;
        qiblaDirection = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        qiblaDirectionEditor = qiblaDirection.edit();
    }

    public static void loadData(Context context) {
        qiblaDirection = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        qiblaDirectionEditor = qiblaDirection.edit();
        // A missing name defaults to a single space, not an empty string.
        cityName = qiblaDirection.getString("cityName", " ");
        countryName = qiblaDirection.getString("countryName", " ");
        // Coordinates are stored as strings and parsed here; a stored string that is not a number
        // makes parseDouble throw NumberFormatException.
        latitude = Double.parseDouble(qiblaDirection.getString("latitude","21.7216385"));
        longitude = Double.parseDouble(qiblaDirection.getString("longitude","71.9579"));
        
        isGpschange = qiblaDirection.getBoolean("isGpschange",false);
        showLocation = qiblaDirection.getBoolean("showLocation",true);
        showWarning = qiblaDirection.getBoolean("showWarning",true);
        showAdvetisment = qiblaDirection.getBoolean("showAdvetisment",true);
        
        isLocation =  qiblaDirection.getBoolean("isLocation",true);
        isWarning = qiblaDirection.getBoolean("isWarning",true);
        isAdvertismenet = qiblaDirection.getBoolean("isAdvertismenet",true);
        isAngle = qiblaDirection.getBoolean("isAngle",true);
        ispurchage =  qiblaDirection.getBoolean("ispurchage", false);
        
        // The key is the lowercase "israteus", not the field name, so writers must use this exact
        // spelling.
        isRateUs = qiblaDirection.getBoolean("israteus", false);
        themeCode =  qiblaDirection.getInt("themeCode", 1);
        // The tags default to 1, which setting treats as the "on" state that pairs with the true
        // defaults of the matching booleans.
        locationTag =  qiblaDirection.getInt("locationTag", 1);
        warningTag =  qiblaDirection.getInt("warningTag", 1);
        advertismentTag =  qiblaDirection.getInt("advertismentTag", 1);
        angleTag =  qiblaDirection.getInt("angleTag", 1);
        totalPurchaseCount =  qiblaDirection.getInt("totalPurchaseCount", 0);
        totalRateCount =  qiblaDirection.getInt("totalRateCount", 0);
    }
    
}
