/*
 * Binds one column per video category, each column being a vertical RecyclerView with its own
 * VideoListAdapter, snap helper and scroll listener. All per-column objects live in maps keyed by
 * the column's adapter position, which must be created before the first bind. onBindViewHolder
 * fills these maps and registers the inner adapter as an observer of the activity lifecycle.
 * releaseColumn, run on recycle, removes the entries again after saving the column's scroll state
 * into savedStates; a later bind of the same position restores that state, and getCurrentItemIndex
 * reads the live adapter or the saved state.
 */
package unnamed;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.videolibrary.VideoEditorExamples;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class VideoColumnAdapter extends RecyclerView.Adapter implements SnapPositionListener, CategoryColumnSource {
   public VideoEditorExamples activity;
   public List<VideoCategory> categories;
   public VideoCategory favoritesCategory;
   public VideoPlayerHolder imageLoader;
   public HashMap<Integer, VideoListAdapter> adapters;
   public HashMap<Integer, VideoColumnHolder> columnHolders;
   public Map<Integer, ColumnState> savedStates;
   public HashMap<Integer, androidx.recyclerview.widget.w> snapHelpers;
   public HashMap<Integer, SnapScrollListener> scrollListeners;
   public int initialPosition;
   public boolean scrollDisabled;

   /**
    * State is saved only while an inner adapter is attached, so releasing an already released
    * holder keeps the first saved state instead of overwriting it.
    */
   public void releaseColumn(VideoColumnHolder holder, int position) {
      RecyclerView list = holder.videoList;
      if (list.getAdapter() != null) {
         Map<Integer, ColumnState> states = this.savedStates;
         Integer key = position;
         VideoListAdapter adapter = (VideoListAdapter)list.getAdapter();
         RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
         Parcelable layoutState = null;
         if (layoutManager != null) {
            // The layout manager's own saved state is preferred on restore; the adapter position
            // is kept as the fallback.
            layoutState = list.getLayoutManager().onSaveInstanceState();
         }

         int currentPosition = adapter.position;
         ColumnState state = new ColumnState();
         state.layoutState = layoutState;
         state.position = currentPosition;
         states.put(key, state);
      }

      list.setAdapter(null);
      list.setLayoutManager(null);
      androidx.recyclerview.widget.w snapHelper = this.snapHelpers.remove(position);
      if (snapHelper != null) {
         snapHelper.attachToRecyclerView(null);
      }

      SnapScrollListener scrollListener = this.scrollListeners.remove(position);
      if (scrollListener != null) {
         list.removeOnScrollListener(scrollListener);
      }

      VideoListAdapter columnAdapter = this.adapters.remove(position);
      if (columnAdapter != null) {
         // Iterates over a snapshot of the holder values, so changes to the holders map during
         // recycling do not affect the loop.
         Iterator iterator = (new ArrayList(columnAdapter.holders.values())).iterator();

         while(iterator.hasNext()) {
            columnAdapter.recycleHolder((VideoItemHolder)iterator.next());
         }

         // Clearing the activity and player references and removing the lifecycle observer stops
         // the released adapter from receiving later lifecycle events.
         columnAdapter.editor = null;
         columnAdapter.playerHolder = null;
         this.activity.getLifecycle().removeObserver(columnAdapter);
      }

      this.columnHolders.remove(position);
   }

   /**
    * The category's list index is used as the map key, matching the position used when binding.
    * Returns -1 for a category not in the list; otherwise the live adapter's position, else the
    * saved position, else 0.
    */
   public int getCurrentItemIndex(VideoCategory category) {
      int index = this.categories.indexOf(category);
      int current;
      if (index < 0) {
         current = -1;
      } else {
         VideoListAdapter adapter = this.adapters.get(index);
         if (adapter != null) {
            current = adapter.position;
         } else {
            ColumnState state = this.savedStates.get(index);
            current = 0;
            if (state != null) {
               current = state.position;
            }
         }
      }

      int size = category.videos.size();
      // Reduces the position modulo the video count, for example 7 in a category of 5 videos gives
      // 2; -1 stays -1, and an empty category skips the reduction to avoid division by zero.
      if (current >= 0 && size != 0) {
         current %= size;
      }

      return current;
   }

   @Override
   public int getItemCount() {
      return this.categories.size();
   }

   @Override
   public int getItemViewType(int position) {
      return 0;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      VideoCategory category = this.categories.get(position);
      VideoColumnHolder holder = (VideoColumnHolder)viewHolder;
      VideoEditorExamples editor = this.activity;
      VideoPlayerHolder playerHolder = this.imageLoader;
      VideoListAdapter adapter = new VideoListAdapter();
      adapter.position = -1;
      adapter.editor = editor;
      adapter.category = category;
      adapter.playerHolder = playerHolder;
      adapter.holders = new HashMap<>();
      RecyclerView list = holder.videoList;
      TextView emptyView = holder.emptyView;
      list.setItemViewCacheSize(2);
      list.setAdapter(adapter);
      this.adapters.put(position, adapter);
      this.columnHolders.put(position, holder);
      LinearLayoutManager layoutManager = new LinearLayoutManager(list.getContext(), LinearLayoutManager.VERTICAL, false);
      // Restores the saved scroll: the layout manager state if one was captured, otherwise a plain
      // scroll to the saved item position.
      ColumnState state = this.savedStates.get(position);
      if (state != null) {
        Parcelable layoutState = state.layoutState;
        if (layoutState != null) {
           layoutManager.onRestoreInstanceState(layoutState);
        } else {
           layoutManager.scrollToPosition(state.position);
        }
      }

      list.setLayoutManager(layoutManager);
      androidx.recyclerview.widget.h snapHelper = new androidx.recyclerview.widget.h();
      snapHelper.attachToRecyclerView(list);
      // Snap helper and scroll listener are kept per position so releaseColumn can detach them;
      // ColumnSnapCallback gets this adapter, the inner adapter and the holder.
      this.snapHelpers.put(position, snapHelper);
      ColumnSnapCallback snapCallback = new ColumnSnapCallback(this, adapter, holder);
      SnapScrollListener scrollListener = new SnapScrollListener(snapHelper, snapCallback);
      this.scrollListeners.put(position, scrollListener);
      list.addOnScrollListener(scrollListener);
      // Only the column at initialPosition is made user-visible on bind, and it is paused exactly
      // when scrolling is not disabled.
      if (this.initialPosition == position) {
         adapter.setUserVisible(true, false);
         adapter.setPaused(!this.scrollDisabled);
      }

      // The empty-state text is made visible for the favorites column whether or not it holds
      // videos; every other column hides it.
      if (category == this.favoritesCategory) {
         emptyView.setText(R.string.main3_category_favs_empty);
         emptyView.setVisibility(View.VISIBLE);
      } else {
         emptyView.setVisibility(View.GONE);
      }

      this.activity.getLifecycle().addObserver(adapter);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new VideoColumnHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main3_videos_column, parent, false));
   }

   @Override
   public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      // Adapter and category are found by layout position, so the holder must still have a valid
      // one; the selected item's placeholder view is shown again when the column leaves the
      // window.
      VideoListAdapter adapter = this.adapters.get(holder.getLayoutPosition());
      if (adapter != null) {
         VideoItemHolder itemHolder = (VideoItemHolder)adapter.holders.get(adapter.position);
         if (itemHolder != null) {
            itemHolder.placeholderView.setVisibility(View.VISIBLE);
         }
      }

      if (this.categories.get(holder.getLayoutPosition()) == this.favoritesCategory) {
         this.activity.onFavoritesColumnDetached();
      }

      super.onViewDetachedFromWindow(holder);
   }

   @Override
   public void onViewRecycled(RecyclerView.ViewHolder holder) {
      // Recycling releases the column at its layout position, saving its state for the next bind.
      int position = holder.getLayoutPosition();
      this.releaseColumn((VideoColumnHolder)holder, position);
   }
}
