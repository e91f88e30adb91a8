package com.mobile.bizo.videolibrary;

import android.os.Bundle;

/**
 * Base of the example and users' video screens. Once created, the screen applies its theme
 * (applyTheme); it offers the premium purchase that unlocks every video.
 */
public abstract class BaseMusicActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTheme();
	}

	/**
	 * Sets the screen's background. Subclasses set their content view before calling super.onCreate,
	 * so their views exist by then. Nothing by default.
	 */
	protected void applyTheme() {
	}

	/**
	 * Called when the video thumbnails may have changed; screens showing thumbnails redraw them.
	 * Nothing by default.
	 *
	 * @param force Redraw even the thumbnails that seem up to date.
	 */
	protected void refreshThumbs(boolean force) {
	}

	/**
	 * The product that unlocks every video: the app's main (full version) product.
	 */
	public String getPremiumItemId() {
		return ((VideoLibraryApp) getApplication()).getMainProductId();
	}

	/**
	 * Starts the purchase of a one-time product.
	 */
	public void purchaseItem(String itemId) {
		purchase(itemId, false, null);
	}
}
