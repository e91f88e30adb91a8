/*
 * Deferred setup for the onboarding list. It attaches the page adapter, restores scroll state from
 * a saved Bundle, attaches an androidx h instance, and wires a CircleIndicator2 to the list. It
 * reads recyclerView, pageAdapter and the indicator view from the held OnboardingScreen. The
 * LinearLayoutManager passed in must be the one that list uses, or the restore has no visible
 * effect.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.bizo.reverse.R;

import me.relex.circleindicator.CircleIndicator2;

public final class OnboardingRecyclerSetup implements Runnable {
	public final OnboardingScreen onboarding;
	public final Bundle savedState;
	public final LinearLayoutManager linearLayoutManager;

	public OnboardingRecyclerSetup(OnboardingScreen onboarding, Bundle bundle, final LinearLayoutManager linearLayoutManager) {
		this.onboarding = onboarding;
		this.savedState = bundle;
		this.linearLayoutManager = linearLayoutManager;
	}

	@Override // java.lang.Runnable
	public final void run() {
		Parcelable parcelable;
		OnboardingScreen onboarding = this.onboarding;
		onboarding.recyclerView.setAdapter(onboarding.pageAdapter);
		Bundle bundle = this.savedState;
		// With no bundle, or with a bundle that lacks the key (getInt then returns 0), the
		// position stays 0 and the list starts at the first item.
		int savedPosition = 0;
		if (bundle != null) {
			parcelable = bundle.getParcelable("recyclerLayoutSave");
			savedPosition = bundle.getInt("recyclerPositionSave");
		} else {
			parcelable = null;
		}
		LinearLayoutManager linearLayoutManager = this.linearLayoutManager;
		// A saved layout state takes priority; the plain position is used only when that
		// parcelable is missing.
		if (parcelable != null) {
			linearLayoutManager.onRestoreInstanceState(parcelable);
		} else {
			linearLayoutManager.scrollToPosition(savedPosition);
		}
		androidx.recyclerview.widget.h snapHelper = new androidx.recyclerview.widget.h();
		snapHelper.attachToRecyclerView(onboarding.recyclerView);
		// The same h instance goes both to the listener and to the indicator below, so both work
		// from one attached object.
		SnapPageChangeListener pageChangeListener = new SnapPageChangeListener(snapHelper, new RefreshCallback(this, 28));
		onboarding.recyclerView.addOnScrollListener(pageChangeListener);
		CircleIndicator2 circleIndicator2 = (CircleIndicator2) onboarding.findViewById(R.id.onboarding_indicator);
		RecyclerView recyclerView = onboarding.recyclerView;
		circleIndicator2.l = recyclerView;
		circleIndicator2.m = snapHelper;
		circleIndicator2.k = -1;
		RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
		// With no adapter the count is 0. The position stays -1 when the list has no layout
		// manager or when findSnapView returns null.
		int itemCount = adapter == null ? 0 : adapter.getItemCount();
		RecyclerView.LayoutManager layoutManager = circleIndicator2.l.getLayoutManager();
		int position = -1;
		if (layoutManager != null) {
			View viewFindSnapView = circleIndicator2.m.findSnapView(layoutManager);
			if (viewFindSnapView != null) {
				position = layoutManager.getPosition(viewFindSnapView);
			}
		}
		circleIndicator2.a(itemCount, position);
		IndicatorScrollListener scrollListener = circleIndicator2.n;
		// Removing before adding keeps n registered only once if this setup runs again, because
		// RecyclerView would otherwise hold duplicate listeners.
		recyclerView.removeOnScrollListener(scrollListener);
		recyclerView.addOnScrollListener(scrollListener);
	}
}
