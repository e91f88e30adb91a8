package com.mobile.bizo.moreapps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.bizo.common.AppData;
import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.common.Log;
import com.mobile.bizo.reverse.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Lists the other apps named in the "more apps" config that the app's server serves (see
 * AppLibraryApp.getMoreAppsConfigAddresses) and opens the one the user picks: a MARKET app in the
 * store, a WEBPAGE app in the browser. The last downloaded list is shown at once; a new download
 * replaces it when it arrives.
 */
public class MoreAppsActivity extends AppCompatActivity {
	public static final String[] DEFAULT_CONFIG_ADDRESSES = new String[] {"https://" + AppLibraryApp.HOMECLOUD_IP + "/apps/more_apps/more_apps_config.txt"};

	protected static final String PREFERENCES_NAME = "more_apps_preferences";
	protected static final String ICON_KEY = "icon";
	protected static final String ICONS_DIR = "moreApps";

	protected ListView appsList;
	protected TextView emptyText;
	protected ProgressBar progressBar;
	protected MoreAppsAdapter adapter;
	protected ConfigDataManager configManager;

	/**
	 * One app of the config: how its link opens (AppData.Type), the link, its package, the name and
	 * description shown, and the local icon file, if one was downloaded.
	 */
	public static class MoreAppsItem {
		public final AppData.Type type;
		public final String link;
		public final String packageName;
		public final String name;
		public final String description;
		public final String iconPath;

		public MoreAppsItem(AppData.Type type, String link, String packageName, String name, String description, String iconPath) {
			this.type = type;
			this.link = link;
			this.packageName = packageName;
			this.name = name;
			this.description = description;
			this.iconPath = iconPath;
		}

		/**
		 * Builds an item from a config entry ("link", "type", "package", "name", "text" and the
		 * downloaded "icon_filepath"). Without "type" the link decides: market:// is MARKET, http(s)
		 * is WEBPAGE, anything else INVALID. A market link without "package" takes the package from
		 * its "id" parameter. Returns null for an entry without a link.
		 */
		public static MoreAppsItem fromEntry(Map<String, String> entry, String iconPathKey) {
			String link = entry.get("link");
			if (TextUtils.isEmpty(link)) {
				return null;
			}
			AppData.Type type;
			String typeName = entry.get("type");
			if (!TextUtils.isEmpty(typeName)) {
				try {
					type = AppData.Type.valueOf(typeName.trim().toUpperCase(Locale.US));
				} catch (IllegalArgumentException e) {
					type = AppData.Type.INVALID;
				}
			} else {
				type = link.startsWith("market") ? AppData.Type.MARKET : (link.startsWith("http") ? AppData.Type.WEBPAGE : AppData.Type.INVALID);
			}
			String packageName = entry.get("package");
			if (TextUtils.isEmpty(packageName) && link.startsWith("market")) {
				packageName = Uri.parse(link).getQueryParameter("id");
			}
			String name = entry.get("name");
			if (TextUtils.isEmpty(name)) {
				name = packageName != null ? packageName : link;
			}
			return new MoreAppsItem(type, link, packageName, name, entry.get("text"), entry.get(iconPathKey));
		}

		/**
		 * The address opened for the item: the link itself, or the store page of the package when a
		 * MARKET item's link is not a market:// link.
		 */
		public String getOpenAddress() {
			if (type == AppData.Type.MARKET && !link.startsWith("market") && !TextUtils.isEmpty(packageName)) {
				return "market://details?id=" + packageName;
			}
			return link;
		}
	}

	protected static class MoreAppsAdapter extends ArrayAdapter<MoreAppsItem> {
		protected final LayoutInflater inflater;

		public MoreAppsAdapter(Context context) {
			super(context, R.layout.more_apps_item, R.id.more_apps_item_name);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView != null ? convertView : inflater.inflate(R.layout.more_apps_item, parent, false);
			MoreAppsItem item = getItem(position);
			ImageView icon = (ImageView) view.findViewById(R.id.more_apps_item_icon);
			TextView name = (TextView) view.findViewById(R.id.more_apps_item_name);
			TextView description = (TextView) view.findViewById(R.id.more_apps_item_text);

			name.setText(item.name);
			description.setText(item.description);
			description.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);

			Bitmap bitmap = null;
			if (item.iconPath != null && new File(item.iconPath).exists()) {
				try {
					bitmap = BitmapFactory.decodeFile(item.iconPath);
				} catch (OutOfMemoryError e) {
					Log.e("MoreAppsActivity", "Icon too large: " + item.iconPath);
				}
			}
			if (bitmap != null) {
				icon.setImageBitmap(bitmap);
			} else {
				icon.setImageResource(R.drawable.screens_app_icon);
			}
			return view;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_apps);

		appsList = (ListView) findViewById(R.id.more_apps_list);
		emptyText = (TextView) findViewById(R.id.more_apps_empty);
		progressBar = (ProgressBar) findViewById(R.id.more_apps_progress);

		adapter = new MoreAppsAdapter(this);
		appsList.setAdapter(adapter);
		appsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openApp(adapter.getItem(position));
			}
		});

		configManager = createConfigManager();
		downloadApps();
		showApps(configManager.fromSharedPreferences());
	}

	protected String[] getConfigAddresses() {
		if (getApplication() instanceof AppLibraryApp) {
			return ((AppLibraryApp) getApplication()).getMoreAppsConfigAddresses();
		}
		return DEFAULT_CONFIG_ADDRESSES;
	}

	/**
	 * The config's entries are kept in PREFERENCES_NAME and their icons in filesDir/moreApps; an
	 * entry whose icon cannot be downloaded is kept and shown with the default icon.
	 */
	protected ConfigDataManager createConfigManager() {
		ConfigDataManager manager = new ConfigDataManager(getApplicationContext(), getConfigAddresses(), PREFERENCES_NAME);
		manager.getAdditionalDownloadConfigurations().add(new ConfigDataManager.AdditionalDataDownloadConfiguration(ICON_KEY, new File(getFilesDir(), ICONS_DIR), true) {

			@Override
			public boolean onDownloadingError(Map<String, String> appConfigEntry) {
				return true;
			}
		});
		return manager;
	}

	protected String getIconPathKey() {
		return configManager.getAdditionalDownloadConfigurations().get(0).getDownloadFilePersistanceLabel();
	}

	protected void downloadApps() {
		progressBar.setVisibility(View.VISIBLE);
		configManager.downloadConfigurationAsync(new ConfigDataManager.ConfigDataListener() {

			@Override
			public List<Map<String, String>> onConfigEntriesObtained(ConfigDataManager dataManager, List<Map<String, String>> entries) {
				return entries;
			}

			@Override
			public void onConfigEntriesPersisted(ConfigDataManager dataManager, final List<Map<String, String>> entries) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isFinishing() || isDestroyed()) {
							return;
						}
						progressBar.setVisibility(View.GONE);
						showApps(entries);
					}
				});
			}

			@Override
			public void onConfigDownloadingFailed(ConfigDataManager dataManager) {
				// Called on the download thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isFinishing() || isDestroyed()) {
							return;
						}
						progressBar.setVisibility(View.GONE);
						if (adapter.isEmpty()) {
							emptyText.setText(R.string.more_apps_download_error);
							emptyText.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		});
	}

	/**
	 * Shows the apps of the entries, leaving out this app and the ones whose link cannot be
	 * opened (INVALID).
	 */
	protected void showApps(List<Map<String, String>> entries) {
		List<MoreAppsItem> items = new ArrayList<MoreAppsItem>();
		String iconPathKey = getIconPathKey();
		for (Map<String, String> entry : entries) {
			MoreAppsItem item = MoreAppsItem.fromEntry(entry, iconPathKey);
			if (item == null || item.type == AppData.Type.INVALID || getPackageName().equals(item.packageName)) {
				continue;
			}
			items.add(item);
		}
		adapter.setNotifyOnChange(false);
		adapter.clear();
		adapter.addAll(items);
		adapter.notifyDataSetChanged();

		if (items.isEmpty()) {
			emptyText.setText(configManager.isDownloadInProgress() ? R.string.more_apps_loading : R.string.more_apps_empty);
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens a MARKET item in the store and a WEBPAGE item in the browser.
	 */
	public void openApp(MoreAppsItem item) {
		if (item == null || item.type == AppData.Type.INVALID) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getOpenAddress()));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, item.type == AppData.Type.MARKET ? R.string.more_apps_no_store : R.string.more_apps_no_browser, Toast.LENGTH_SHORT).show();
		}
	}
}
