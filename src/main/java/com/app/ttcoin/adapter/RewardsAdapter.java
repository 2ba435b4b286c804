/*
 * Binds a list of RewardItem to item_row rows, one per entry, with the remarks as title and the
 * amount and date as detail. The list is held as passed in, so callers change it in place and then
 * call refresh.
 */
package com.app.ttcoin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ttcoin.R;
import com.app.ttcoin.model.RewardItem;

import java.util.List;

/** One row per reward: its remarks, amount and date. */
public class RewardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final Context context;
  private final List<RewardItem> rewards;

  public RewardsAdapter(Context context, List<RewardItem> rewards) {
    this.context = context;
    this.rewards = rewards;
  }

  /**
   * Rebinds every row after the shared list was edited. It is the adapter's only hook for changes.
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
    RewardItem reward = rewards.get(position);
    ((TextView) holder.itemView.findViewById(R.id.title)).setText(reward.getRemarks());
    ((TextView) holder.itemView.findViewById(R.id.detail))
        .setText(reward.getAmount() + " points, " + reward.getDate());
  }

  @Override
  public int getItemCount() {
    return rewards.size();
  }
}
