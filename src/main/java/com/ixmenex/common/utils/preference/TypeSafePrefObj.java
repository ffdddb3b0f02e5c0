package com.ixmenex.common.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * A preference bound to one key of the app's default SharedPreferences, read and written as T.
 * AbstApp calls init before anything reads a value.
 */
public abstract class TypeSafePrefObj<T> {
	private static SharedPreferences sPrefs;

	public static void init(Context context) {
		sPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	protected final String key;
	protected final T defaultValue;

	protected TypeSafePrefObj(String key, T defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}

	/**
	 * Integers, booleans and strings are stored as themselves.
	 */
	@SuppressWarnings("unchecked")
	protected T read(SharedPreferences prefs) {
		return (T) prefs.getAll().get(key);
	}

	protected void write(SharedPreferences.Editor editor, T value) {
		if (value instanceof Integer) editor.putInt(key, (Integer) value);
		else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
		else editor.putString(key, value.toString());
	}

	/**
	 * The stored value, or the default when none is stored.
	 */
	public T get() {
		return exist() ? read(sPrefs) : defaultValue;
	}

	public void set(T value) {
		SharedPreferences.Editor editor = sPrefs.edit();
		if (value == null) editor.remove(key); else write(editor, value);
		editor.apply();
	}

	public boolean exist() {
		return sPrefs.contains(key);
	}

	public void remove() {
		sPrefs.edit().remove(key).apply();
	}

	public static class IntValue extends TypeSafePrefObj<Integer> {
		public IntValue(String key, int defaultValue) {
			super(key, defaultValue);
		}
	}

	public static class BoolValue extends TypeSafePrefObj<Boolean> {
		public BoolValue(String key, Boolean defaultValue) {
			super(key, defaultValue);
		}
	}

	public static class StringValue extends TypeSafePrefObj<String> {
		public StringValue(String key, String defaultValue) {
			super(key, defaultValue);
		}
	}

	/**
	 * An object stored as its JSON.
	 */
	public static class ObjectValue<T> extends TypeSafePrefObj<T> {
		private static final Gson GSON = new Gson();
		private final Class<T> type;

		public ObjectValue(String key, Class<T> type) {
			super(key, null);
			this.type = type;
		}

		@Override
		protected T read(SharedPreferences prefs) {
			return GSON.fromJson(prefs.getString(key, null), type);
		}

		@Override
		protected void write(SharedPreferences.Editor editor, T value) {
			editor.putString(key, GSON.toJson(value));
		}
	}
}
