package com.mobile.bizo.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * A preferences file of one package. The app's own package is read and written; another
 * package's file is reached through that package's context and only read. Any failure (the
 * package is not installed, its file cannot be opened) is thrown as a RuntimeException, which
 * callers catch.
 */
public class PackagePreferences {
	protected final Context context;
	protected final String packageName;
	protected final String name;

	public PackagePreferences(Context context, String packageName, String name) {
		this.context = context;
		this.packageName = packageName;
		this.name = name;
	}

	protected boolean isOwnPackage() {
		return context.getPackageName().equals(packageName);
	}

	protected SharedPreferences getPreferences() {
		if (isOwnPackage()) {
			return context.getSharedPreferences(name, Context.MODE_PRIVATE);
		}
		try {
			Context packageContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
			return packageContext.getSharedPreferences(name, Context.MODE_PRIVATE);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Package " + packageName + " is not installed", e);
		} catch (SecurityException e) {
			throw new IllegalStateException("Preferences of " + packageName + " cannot be read", e);
		}
	}

	protected SharedPreferences.Editor edit() {
		if (!isOwnPackage()) {
			throw new IllegalStateException("Preferences of another package (" + packageName + ") are read-only");
		}
		return getPreferences().edit();
	}

	public void putBoolean(String key, boolean value) {
		edit().putBoolean(key, value).apply();
	}

	public void putLong(String key, long value) {
		edit().putLong(key, value).apply();
	}

	public void putString(String key, String value) {
		edit().putString(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return getPreferences().getBoolean(key, defaultValue);
	}

	public long getLong(String key, long defaultValue) {
		return getPreferences().getLong(key, defaultValue);
	}

	public String getString(String key, String defaultValue) {
		return getPreferences().getString(key, defaultValue);
	}
}
