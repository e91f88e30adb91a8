package unnamed;

import com.mobile.bizo.videolibrary.VideoEditorMoments;

public final class MomentUris {
    public final String videoUri;
    public final String imageUri;

    public MomentUris(VideoEditorMoments videoEditorMoments, String s) {
        String videoName = FileNameFormatter.join(s, ".mp4");
        String momentIdIndex = FileNameFormatter.join(s, ".jpg");
        StringBuilder builder = new StringBuilder("content://");
        String prefix = FileNameFormatter.appendAndBuild(videoEditorMoments.getApplicationInfo().packageName, ".MomentMedia/", builder);
        this.videoUri = prefix.concat(videoName);
        this.imageUri = prefix.concat(momentIdIndex);
    }
}
