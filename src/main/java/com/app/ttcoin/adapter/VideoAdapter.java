/*
 * Binds a list of VideoItem to item_row rows, showing each title and its points. The list is held
 * as passed in, so callers fill it in place and then call refresh.
 */
package com.app.ttcoin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ttcoin.R;
import com.app.ttcoin.model.VideoItem;

import java.util.List;

/** One row per video: its title and the points it gives. */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final Context context;
  private final List<VideoItem> videos;

  public VideoAdapter(Context context, List<VideoItem> videos) {
    this.context = context;
    this.videos = videos;
  }

  /**
   * Rebinds all rows; the caller uses it after editing the shared list.
   */
  public void refresh() {
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false)) {};
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    VideoItem video = videos.get(position);
    ((TextView) holder.itemView.findViewById(R.id.title)).setText(video.getTitle());
    ((TextView) holder.itemView.findViewById(R.id.detail)).setText(video.getPoint() + " points");
  }

  @Override
  public int getItemCount() {
    return videos.size();
  }
}
