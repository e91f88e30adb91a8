/*
 * Lists the example videos from the users database in a horizontal Gallery, interleaved with
 * native ads, and shows the selected video's title above it. Tapping a video while online opens it
 * in the YouTube standalone player when some app handles that intent. Otherwise, or when the
 * player returns a non-OK result, it opens the watch URL with any app that can view it.
 * lastVideoId links the tap to that later fallback and survives recreation through the saved
 * instance state. Opening the screen clears the downloaded-dialog flag, and onDestroy recycles
 * loaded thumbnails and destroys the ads.
 */
package com.mobile.bizo.reverse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.mobile.bizo.ads.NativeAdsComposer;
import com.mobile.bizo.ads.NativeAdsManager;
import com.mobile.bizo.ads.NativeExpressAdapter;
import com.mobile.bizo.common.Util;
import com.mobile.bizo.videolibrary.BaseMusicActivity;
import com.mobile.bizo.videolibrary.LibraryPreferences;
import com.mobile.bizo.videolibrary.VideoLibraryApp;
import com.mobile.bizo.widget.TextFitTextView;

import java.util.List;

import unnamed.VideoEntry;

public class ExamplesActivity extends BaseMusicActivity {

  private Gallery gallery;
  private ExamplesActivity.ExampleAdapter adapter;
  private TextFitTextView titleView;
  
	/**
	 * Id last sent to the player; onActivityResult reads it for the fallback, so it is saved in
	 * onSaveInstanceState and restored in onCreate.
	 */
	private String lastVideoId = null;

  /**
   * applyTheme draws the background into this view, so onCreate assigns it before calling
   * super.onCreate.
   */
  private ViewGroup container;

	private LinearLayout emptyView;

  @Override
	protected final void applyTheme() {
    ((VideoLibraryApp) getApplication()).showBackgroundImage(container, R.drawable.examples_background);
  }

  @Override
  public boolean isOnline() {
    // Counts a connecting network as online; with no active network it returns false.
    ConnectivityManager cm =
      (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
      return true;
    }
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.examples_layout);
    this.container = (ViewGroup)findViewById(R.id.container);

    super.onCreate(savedInstanceState);

		if(savedInstanceState != null){
			lastVideoId = savedInstanceState.getString("lastYoutubeVideoId");
		}

	  emptyView = (LinearLayout) findViewById(R.id.empty_view);
	  emptyView.setVisibility(View.GONE);

    titleView = (TextFitTextView)findViewById(R.id.title_text);

    // set grid and preview size
    LinearLayout layout = (LinearLayout) findViewById(R.id.container);
    LinearLayout galleryHolder = (LinearLayout) findViewById(R.id.gallery_holder);
    LinearLayout.LayoutParams holderParams = (LinearLayout.LayoutParams) galleryHolder.getLayoutParams();
    gallery = (Gallery) findViewById(R.id.gallery);
    LinearLayout.LayoutParams galleryParams = (LinearLayout.LayoutParams) gallery.getLayoutParams();

    Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    // Sizes follow the layout weights. A 1000 px high display with holder weight 3 in a weight sum
    // of 5 gives a 600 px preview height, and the gallery width is derived the same way from the
    // display width.
    int previewHeight = Math.round(display.getHeight() * holderParams.weight / layout.getWeightSum());
    int galleryWidth = Math.round(display.getWidth() * galleryParams.weight / galleryHolder.getWeightSum());
    
    // Thumbnails take 53% of the gallery width and 83% of the preview height, so 1000 and 600 give
    // 530 by 498.
    final Point thumbSize = new Point((int)(galleryWidth * 0.53f), (int)(previewHeight * 0.83));

    // setting behavior when selecting a video from the gallery
		final ExamplesActivity activity = this; 
    this.gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
      	// Only positions that map to a VideoEntry react; a null result ignores the tap.
      	VideoEntry exampleVideo = (VideoEntry) adapter.getUserItemFromAdapterItem(parent.getItemAtPosition(position));
      	if (exampleVideo != null) {
      		if(!isOnline()) {
      			Toast.makeText(getApplicationContext(), R.string.player_no_internet, Toast.LENGTH_SHORT).show();
      			return;
      		}
      		// opening video in YouTube player
      		boolean showYoutubeError = true;
					String DEVELOPER_KEY = ReverseApp.getYoutubeDeveloperKey();
      		lastVideoId = exampleVideo.getYoutubeId();
					// Starts at 0 ms, autoplays and is not in lightbox mode. The result returns to
					// onActivityResult under the same request code that method checks.
					Intent intentYoutube = YouTubeStandalonePlayer.createVideoIntent(activity, DEVELOPER_KEY, lastVideoId, 0, true, false);
					if(canResolveIntent(intentYoutube)) {
						startActivityForResult(intentYoutube, 0x1075);
						showYoutubeError = false;
					}
					
      		// no player available, opening video in another app
      		if(showYoutubeError) {
	      		openYoutubeVideo(exampleVideo.getYoutubeId());
      		}
      	}
      }
    });

    this.gallery.setOnItemSelectedListener(new ItemSelectedListener(this));
    // Spacing is a tenth of the gallery width, 100 px for a 1000 px gallery.
    this.gallery.setSpacing(galleryWidth / 10);

    // The first ad sits at position 0 when the preference asks for an ad at the start, otherwise
    // at 3.
    int firstAdPosition = LibraryPreferences.isAdAtStart(this) ? 0 : 3;
    List<VideoEntry> allExamples = ((ReverseApp) getApplication()).getUsersDatabase().getVideos(false, false);

    // Converts the thumbnail pixel size to dp so that ads take the same size as the video
    // thumbnails.
    AdSize adSize = new AdSize((int)Util.dpFromPx(getApplicationContext(), thumbSize.x), (int)Util.dpFromPx(getApplicationContext(), thumbSize.y));
    NativeExpressAdapter.NativeAdsConfig nativeAdsConfig = new NativeExpressAdapter.NativeAdsConfig(1, 4, firstAdPosition, adSize, ((ReverseApp) getApplication()).getNativeAdUnitId());
    this.adapter = new ExamplesActivity.ExampleAdapter(this, thumbSize.x, thumbSize.y, allExamples,
      		nativeAdsConfig, ((VideoLibraryApp) getApplication()).getNativeAdsManager(), new NativeAdsComposer());
    gallery.setAdapter(this.adapter);
    
    // Clears the flag that ExampleVideosContentDataListener sets, so the downloaded dialog is not
    // requested again until the next data update.
    ExampleVideosContentHelper.setShowDownloadedDialog(this, false);

  }
  
  @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      
      //Opening video in another app if the player did not succeed:
      if(requestCode == 0x1075 && resultCode != Activity.RESULT_OK) {
      	openYoutubeVideo(lastVideoId);
      }
  }
  
  /**
   * Opens the watch page through any activity that handles ACTION_VIEW for it; a null id or no
   * matching activity shows a toast instead.
   */
  private void openYoutubeVideo(String videoId) {
  	boolean openingSucceed = false;

		if(videoId != null) {
			String videoUrl = "http://www.youtube.com/watch?v=" + videoId;
			Uri videoUri = Uri.parse(videoUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
			
			if(canResolveIntent(intent)) {
				startActivity(intent);
				openingSucceed = true;
			}
		}
			
		if(!openingSucceed) {
			Toast.makeText(ExamplesActivity.this, R.string.youtube_no_apps_available, Toast.LENGTH_LONG).show();
		}
  }
  
  /**
   * True only when the package manager lists at least one activity for the intent; a null intent
   * gives false.
   */
  private boolean canResolveIntent(Intent intent) {
	  	if(intent == null) {
	  		return false;
	  	}
	  	
	  	List<ResolveInfo> infoList = getPackageManager().queryIntentActivities(intent, 0);
	  	
	  	return infoList != null && !infoList.isEmpty();
  }

  /**
   * Updates the title and animates the selected thumbnail; the animation is loaded once in the
   * constructor and reused.
   */
  final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private ExamplesActivity outerActivity = ExamplesActivity.this;
    
    public ItemSelectedListener(Context context) {
    	super();
    	animation = AnimationUtils.loadAnimation(context, R.anim.grid_in);
    }

    private Animation animation = null;
    /**
     * The child last animated, cleared before the next selection so only one thumbnail animates at
     * a time.
     */
    private View currentView = null;

    /** change text based on selection of grid */
    @Override
    @SuppressLint("NewApi")
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	String title = "";

    	// get selected item
    	VideoEntry exampleVideo = (VideoEntry) outerActivity.adapter.getUserItemFromAdapterItem(parent.getItemAtPosition(position));
    	if (exampleVideo != null) {
    		title = exampleVideo.getTitle();
    	}

      //Make sure title will be always in correct size (in case when fit text takes all possible size)
			outerActivity.titleView.setMaxSize(50);
			outerActivity.titleView.setText(title);

        // Animation calls are wrapped so a failure is only logged and selection keeps working.
        try {
          if(currentView != null)
            currentView.clearAnimation();
        } catch(Exception e) {
          Log.e("test", "clearAnimation exception: ", e);
        }
        // For a video, the item's first child is animated; for any other position, currentView is
        // reset to null.
        if (exampleVideo != null) {
          try {
            currentView = ((ViewGroup)view).getChildAt(0);
            currentView.startAnimation(animation);
          } catch(Exception e) {
            Log.e("test", "startAnimation exception: ", e);
          }
          return;
        }
        currentView = null;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

  }

  public final class ExampleAdapter extends NativeExpressAdapter {

    private final int layoutId = R.layout.examples_item;

  	/** The inflater used to construct/inflate from resources */
    private LayoutInflater inflater;
  	/**
  	 * Placeholder sizes, overwritten by the constructor.
  	 */
  	private int thumbWidth = 200;
  	private int thumbHeight = 300;

    final class ViewHolder {

      final ViewGroup container;
      final ImageView image;

      public ViewHolder(ViewGroup container, ImageView image) {
        this.container = container;
        this.image = image;
      }
    }

    public ExampleAdapter(Context context, int thumbWidth, int thumbHeight, List<VideoEntry> items
    		, NativeAdsConfig nativeAdsConfig, NativeAdsManager nativeAdsManager, NativeAdsComposer nativeAdsComposer) {
    	super(context, items, nativeAdsConfig, nativeAdsManager, nativeAdsComposer);

      inflater = LayoutInflater.from(context);

      this.thumbWidth = thumbWidth;
    	this.thumbHeight = thumbHeight;
    }
    
	/**
	 * Decodes twice, opening the thumbnail stream each time: first only the bounds, then the
	 * bitmap with a power-of-two sample size. On failure it shows a placeholder image and returns
	 * false.
	 */
	private boolean loadThumbnail(VideoEntry entry, ImageView view) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(entry.getThumbnailStream(), null, opts);
			
			// Sample size is 2 to the power ceil(log2(sqrt(source area / target area))), at least
			// 1. A 1280 by 720 image for a 530 by 498 thumbnail gives a ratio of 3.49, square root
			// 1.87, log2 0.90, ceiling 1, so a size of 2.
			int scaleSize = (int) Math.max(1, Math.pow(2, Math.ceil(Math.log(Math.sqrt(1.0f * (opts.outWidth * opts.outHeight) / (thumbWidth * thumbHeight))) / Math.log(2))));
			
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = scaleSize;
			Bitmap b = BitmapFactory.decodeStream(entry.getThumbnailStream(), null, opts);
			view.setImageBitmap(b);
			return true;
		} catch (Exception e) {
			Log.e("ExamplesActivity", "Failed to create bitmap: ", e);
			view.setImageResource(R.drawable.select_example_video_not_found_thumbnail);
		}
		return false;
	}

    
    /**
     * Builds a new item view on every call.
     */
    @Override
    public View getNonAdItemView(Object itemObject, int position, View convertView, ViewGroup parent) {
    	VideoEntry ev = (VideoEntry)itemObject;
    	
      Log.i("test", "examples getView position=" + position);

      ViewHolder holder;

      //Inflating item view:
      {
    	    ViewGroup itemView = (ViewGroup)inflater.inflate(layoutId, null);
    	    holder = new ViewHolder(itemView,
    	            (ImageView) itemView.findViewById(R.id.grid_item)
    	    );
      }

      //Loading thumbnail image:
      loadThumbnail(ev, holder.image);

      //Resizing holder:
      Gallery.LayoutParams galleryItemParams = new Gallery.LayoutParams(thumbWidth, thumbHeight);
      holder.container.setLayoutParams(galleryItemParams);

      // centering of photo into parent width/height
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (0.75f * thumbWidth), (int) (0.75f * thumbHeight));
      holder.image.setLayoutParams(lp);

      return holder.container;
    }

  }

	/**
	 * Bitmaps are recycled while the gallery still holds its children, before the adapter is
	 * detached, and ads are destroyed before the base class finishes.
	 */
	@Override
	protected void onDestroy() {
		if (gallery != null) {
			clearImageViews(gallery);
			gallery.setAdapter(null);
			gallery = null;
		}

		// Clean up native ads objects
		if(adapter != null) {
			adapter.destroyAds();
		}

		super.onDestroy();
	}

	/**
	 * Walks the view tree depth-first. Only ExamplesImageView leaves have their bitmap recycled
	 * and their drawable cleared; other views are left untouched.
	 */
	private void clearImageViews(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup grp = (ViewGroup)view;
			for (int i=0; i<grp.getChildCount(); ++i) {
				View child = grp.getChildAt(i);
				clearImageViews(child);
			}
		}
		else if (view instanceof ExamplesImageView) {
			Drawable d = ((ExamplesImageView)view).getDrawable();
			if (d instanceof BitmapDrawable) {
				Bitmap bmp = ((BitmapDrawable)d).getBitmap();
				if (bmp != null) {
					bmp.recycle();
				} 
			}
			((ExamplesImageView)view).setImageDrawable(null);
		}
	}

  @Override
  protected void onResume() {
	super.onResume();
  }

  @Override
  protected void onPause() {
	super.onPause();
  }

  @Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		if(outState != null){		
			outState.putString("lastYoutubeVideoId", lastVideoId);
		}
	}
}
