/*
 * Declares the app's preferences as static TypeSafePrefObj constants, each stored under a key
 * equal to its field name. get returns the stored value, or the constructor's default while the
 * key is absent: an empty string, false, 0, or null for the JSON-stored objects. The download flag
 * is private and reached only through the three static methods at the end. TypeSafePrefObj.init
 * must have run before any of these is read or written, since every access goes through its shared
 * SharedPreferences.
 */
package com.ixmenex.common.utils.preference;

import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.model.CustomerDepart;

/**
 * The app's preferences, each under its own name as key.
 */
public class DefPref {
	public static final TypeSafePrefObj.StringValue LAST_LOGIN_ID = new TypeSafePrefObj.StringValue("LAST_LOGIN_ID", "");
	public static final TypeSafePrefObj.StringValue LAST_LOGIN_PS = new TypeSafePrefObj.StringValue("LAST_LOGIN_PS", "");
	public static final TypeSafePrefObj.BoolValue CHECK_SAVE_ID = new TypeSafePrefObj.BoolValue("CHECK_SAVE_ID", false);
	public static final TypeSafePrefObj.BoolValue CHECK_AUTO_LOGIN = new TypeSafePrefObj.BoolValue("CHECK_AUTO_LOGIN", false);
	/**
	 * An ObjectValue has a null default, so get returns null until a CustomerDepart has been set.
	 */
	public static final TypeSafePrefObj.ObjectValue<CustomerDepart> LAST_LOGIN_CUSTOMER_DEPART = new TypeSafePrefObj.ObjectValue<>("LAST_LOGIN_CUSTOMER_DEPART", CustomerDepart.class);
	/** The scanner last connected, as its code and display name. */
	public static final TypeSafePrefObj.ObjectValue<CDS> LAST_CONNECTED_SCANNER = new TypeSafePrefObj.ObjectValue<>("LAST_CONNECTED_SCANNER", CDS.class);

	// Reader connection statistics, sent with the reader status report.
	public static final TypeSafePrefObj.StringValue START_READER_CONNECTION_TIME = new TypeSafePrefObj.StringValue("START_READER_CONNECTION_TIME", "");
	public static final TypeSafePrefObj.StringValue END_READER_CONNECTION_TIME = new TypeSafePrefObj.StringValue("END_READER_CONNECTION_TIME", "");
	/**
	 * Starts at 0 while no value is stored.
	 */
	public static final TypeSafePrefObj.IntValue TRY_CONNECTION_TIMES = new TypeSafePrefObj.IntValue("TRY_CONNECTION_TIMES", 0);
	public static final TypeSafePrefObj.IntValue FAIL_CONNECTION_TIMES = new TypeSafePrefObj.IntValue("FAIL_CONNECTION_TIMES", 0);
	public static final TypeSafePrefObj.IntValue DISCONNECT_TIMES = new TypeSafePrefObj.IntValue("DISCONNECT_TIMES", 0);

	/** Set when the master and info data were downloaded completely. */
	private static final TypeSafePrefObj.BoolValue DOWNLOADED = new TypeSafePrefObj.BoolValue("DOWNLOADED", false);

	public static void setDownload() {
		// Stored as a real boolean, because write picks putBoolean for a Boolean value.
		DOWNLOADED.set(true);
	}

	public static void removeDownload() {
		// Deletes the key rather than storing false, so exist() turns false and get falls back to
		// the default false.
		DOWNLOADED.remove();
	}

	public static boolean isDownload() {
		// False both before the first setDownload and after removeDownload.
		return DOWNLOADED.get();
	}
}
