/*
 * Binds a list of AppItem to item_row rows. Each row loads its icon with Glide from the images
 * folder under the server base address, shows the app's name, and renders its description as HTML.
 * The list is kept as passed in, not copied.
 */
package com.app.ttcoin.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ttcoin.AppUtils;
import com.app.ttcoin.R;
import com.app.ttcoin.model.AppItem;
import com.bumptech.glide.Glide;

import java.util.List;

/** One row per offered app: its icon from the server's images, its name and description. */
public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final List<AppItem> apps;
  private final Context context;

  public AppsAdapter(List<AppItem> apps, Context context) {
    this.apps = apps;
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // ViewHolder is abstract, hence the empty anonymous subclass. Views are looked up again on
    // every bind rather than cached here.
    return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false)) {};
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    AppItem app = apps.get(position);
    ImageView icon = holder.itemView.findViewById(R.id.icon);
    // Set on every bind, because the same item_row layout also serves adapters that never touch
    // the icon.
    icon.setVisibility(View.VISIBLE);
    // The URL is the base address, then images/, then the item's image name; for icon.png that is
    // the base followed by images/icon.png. The placeholder shows until the load finishes.
    Glide.with(context)
        .load(AppUtils.decode("DprmiHt7aFI+2qs37qEAKg3yO5GhY+17") + "images/" + app.getImage())
        .placeholder(R.drawable.placdeholder)
        .into(icon);
    ((TextView) holder.itemView.findViewById(R.id.title)).setText(app.getName());
    ((TextView) holder.itemView.findViewById(R.id.detail)).setText(Html.fromHtml(app.getDescription()));
  }

  @Override
  public int getItemCount() {
    return apps.size();
  }
}
