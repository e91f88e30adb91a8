/*
 * Click handler for VideoListAdapter whose action code picks one of three editor calls: 0 calls
 * goBack, 1 clicks again the tab that matches the selected tab, and any other code refreshes the
 * examples. Each branch does nothing when the adapter's editor is null.
 */
package unnamed;

import android.view.View;

import com.mobile.bizo.videolibrary.BaseActivity;
import com.mobile.bizo.videolibrary.VideoEditorExamples;

public final class VideoEditorClickListener implements View.OnClickListener {
    public final int action;
    public final VideoListAdapter owner;

    /**
     * The one-argument form always uses action 0, the back action.
     */
    public VideoEditorClickListener(VideoListAdapter videoListAdapter) {
        this.action = 0;
        this.owner = videoListAdapter;
    }

    public VideoEditorClickListener(VideoListAdapter videoListAdapter, VideoHolder videoHolder, int i) {
        this.action = i;
        this.owner = videoListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        VideoListAdapter videoListAdapter = this.owner;
        switch (i) {
            case 0:
                BaseActivity baseActivity = videoListAdapter.editor;
                if (baseActivity != null) {
                    baseActivity.goBack();
                    return;
                }
                return;
            case 1:
                VideoEditorExamples videoEditorExamples = videoListAdapter.editor;
                if (videoEditorExamples != null) {
                    EditorTab editorTab = videoEditorExamples.selectedTab;
                    if (editorTab != null) {
                        // indexOf gives -1 when the selected tab is not in tabs, and the upper
                        // bound guards against a tab layout that holds fewer tabs than the list.
                        int indexOf = videoEditorExamples.tabs.indexOf(editorTab);
                        if (indexOf >= 0 && indexOf < videoEditorExamples.tabLayout.getTabCount()) {
                            // performClick on the tab's view replays a user tap, so the tab
                            // layout's own selection handling runs.
                            videoEditorExamples.tabLayout.getTabAt(indexOf).view.performClick();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                VideoEditorExamples videoEditorExamples2 = videoListAdapter.editor;
                if (videoEditorExamples2 != null) {
                    videoEditorExamples2.refreshExamples();
                    return;
                }
                return;
        }
    }
}
