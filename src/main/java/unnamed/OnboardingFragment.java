package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.bizo.reverse.R;

import java.util.ArrayList;

/**
 * The first-launch onboarding, full screen over an activity: a pager of video pages (the first
 * one a four-cell video selector, see OnboardingAdapter), a skip button and a next button. The
 * videos are the app's raw resources "onboarding_cell1..4" (selector cells) and
 * "onboarding_page1..4" (the page shown for the chosen cell); a missing one is 0 and plays nothing.
 */
public class OnboardingFragment extends DialogFragment {

    /** Raw video of the page that follows the selector, per selector cell. */
    public static final int[] pageVideos = new int[4];
    /** Raw video played in each selector cell. */
    public static final int[] cellVideos = new int[4];

    /** Who is told when the onboarding is closed; delegate is the activity that showed it. */
    public static final class CloseListener {
        public final Object delegate;

        public CloseListener(Object delegate) {
            this.delegate = delegate;
        }
    }

    public CloseListener closeListener;
    public OnboardingAdapter adapter;
    public RecyclerView pager;
    public TextView nextButton;

    /** Looks the onboarding videos up among the app's raw resources. */
    public static void loadVideos(Context context) {
        for (int i = 0; i < 4; i++) {
            cellVideos[i] = rawId(context, "onboarding_cell" + (i + 1));
            pageVideos[i] = rawId(context, "onboarding_page" + (i + 1));
        }
    }

    private static int rawId(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setCancelable(false);
        loadVideos(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        pager = new RecyclerView(context);
        pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        ArrayList<OnboardingItem> items = new ArrayList<OnboardingItem>();
        items.add(new OnboardingItem(0, 0, R.string.onboarding_title_choose, 0));
        items.add(new OnboardingItem(pageVideos[0], 0, R.string.onboarding_title_reverse, R.string.onboarding_subtitle_reverse));
        items.add(new OnboardingItem(cellVideos[1], 0, R.string.onboarding_title_share, R.string.onboarding_subtitle_share));
        adapter = new OnboardingAdapter(context, items);
        adapter.host = this;
        pager.setAdapter(adapter);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        adapter.selectPage(recyclerView, position);
                    }
                }
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView skip = new TextView(context);
        skip.setText(R.string.onboarding_skip);
        skip.setTextColor(Color.WHITE);
        skip.setPadding(32, 32, 32, 32);
        skip.setOnClickListener(new ClickDispatcher(this, 6));
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        nextButton = new TextView(context);
        nextButton.setText(R.string.onboarding_next);
        nextButton.setTextColor(Color.WHITE);
        nextButton.setPadding(48, 32, 48, 32);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextPage();
            }
        });
        root.addView(nextButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.selectPage(pager, 0);
                }
            }
        });
    }

    /** Moves to the next page, or closes the onboarding after the last one. */
    public void showNextPage() {
        int next = adapter.getCurrentPosition() + 1;
        if (next < adapter.getItemCount()) {
            pager.smoothScrollToPosition(next);
            adapter.selectPage(pager, next);
        } else {
            close();
        }
    }

    /** The page shown changed: the last page's button finishes the onboarding. */
    public void onPageChanged() {
        if (nextButton != null && adapter != null) {
            boolean last = adapter.getCurrentPosition() >= adapter.getItemCount() - 1;
            nextButton.setText(last ? R.string.onboarding_done : R.string.onboarding_next);
        }
    }

    /** Closes the onboarding as finished (not skipped) and tells the activity that showed it. */
    public void close() {
        CloseListener listener = closeListener;
        closeListener = null;
        dismissAllowingStateLoss();
        if (listener != null && listener.delegate instanceof com.mobile.bizo.common.AppLibraryActivity) {
            com.mobile.bizo.common.AppLibraryActivity activity = (com.mobile.bizo.common.AppLibraryActivity) listener.delegate;
            activity.onOnboardingClosed(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.setPaused(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.setPaused(false);
        }
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            adapter.destroy();
        }
        super.onDestroyView();
    }
}
