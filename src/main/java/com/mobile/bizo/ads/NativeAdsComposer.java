package com.mobile.bizo.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the view of a local native ad (an app promotion) for a list cell of the given size: the
 * ad's image, or its icon, above its title and description. A click opens the ad's link.
 */
public class NativeAdsComposer {

	public View composeAd(final Context context, final NativeAdData adData, int widthPx, int heightPx) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setBackgroundColor(Color.rgb(32, 32, 32));
		// Gallery takes only its own params; grids and lists convert any params they are given.
		root.setLayoutParams(new Gallery.LayoutParams(widthPx, heightPx));
		int padding = Math.max(1, heightPx / 30);
		root.setPadding(padding, padding, padding, padding);

		Drawable picture = adData.getImage(context);
		if (picture == null) {
			picture = adData.getIcon(context);
		}
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageDrawable(picture);
		root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3f));

		TextView titleView = new TextView(context);
		titleView.setText(adData.getTitle(context));
		titleView.setTextColor(Color.WHITE);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setGravity(Gravity.CENTER);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		// Text sizes follow the cell height, as the video cells' titles do.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, heightPx * 0.09f);
		root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

		String description = adData.getDescription(context);
		if (description != null) {
			TextView descriptionView = new TextView(context);
			descriptionView.setText(description);
			descriptionView.setTextColor(Color.LTGRAY);
			descriptionView.setGravity(Gravity.CENTER);
			descriptionView.setMaxLines(2);
			descriptionView.setEllipsize(TextUtils.TruncateAt.END);
			descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, heightPx * 0.065f);
			root.addView(descriptionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		}

		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (adData.link == null) {
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adData.link));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No store or browser to open the link
				}
			}
		});
		return root;
	}
}
