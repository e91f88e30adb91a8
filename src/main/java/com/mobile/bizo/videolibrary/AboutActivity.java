package com.mobile.bizo.videolibrary;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.mobile.bizo.reverse.R;

import unnamed.AboutMenuClickListener;

/**
 * The about screen: the app's name and version, contact by mail, the privacy policy and, when the
 * consent SDK asks for it, the privacy options. The buttons are handled by AboutMenuClickListener
 * (0 mail, 1 privacy policy, 3 privacy options).
 */
public class AboutActivity extends AppCompatActivity {

	protected TextView appNameText;
	protected TextView versionText;
	protected Button contactButton;
	protected Button privacyPolicyButton;
	protected Button privacyOptionsButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		appNameText = (TextView) findViewById(R.id.about_app_name);
		versionText = (TextView) findViewById(R.id.about_version);
		contactButton = (Button) findViewById(R.id.about_contact);
		privacyPolicyButton = (Button) findViewById(R.id.about_privacy_policy);
		privacyOptionsButton = (Button) findViewById(R.id.about_privacy_options);

		appNameText.setText(getApplicationInfo().loadLabel(getPackageManager()));
		versionText.setText(getString(R.string.about_version_format, getVersionName()));

		contactButton.setOnClickListener(new AboutMenuClickListener(this, 0));
		privacyPolicyButton.setOnClickListener(new AboutMenuClickListener(this, 1));
		privacyOptionsButton.setOnClickListener(new AboutMenuClickListener(this, 3));

		refreshViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshViews();
	}

	protected String getVersionName() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			if (info.versionName != null) {
				return info.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// the app's own package is always installed
		}
		return "";
	}

	/**
	 * Shows the privacy options button only while the consent SDK says the user must be able to
	 * change the choices; called again after the privacy options form has been closed.
	 */
	public void refreshViews() {
		if (privacyOptionsButton == null) {
			return;
		}
		ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
		boolean required = consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
		privacyOptionsButton.setVisibility(required ? View.VISIBLE : View.GONE);
	}
}
