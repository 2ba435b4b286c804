/*
 * Lists reward history in a vertical RecyclerView, filled from a JSON response for the user_id
 * stored in Prefs. onCreateView creates the empty rewards list and passes that same list object to
 * RewardsAdapter. loadRewards therefore only appends to it and calls refresh. The load starts only
 * when AppUtils reports a network; without one, a message is shown and the list stays empty.
 */
package com.app.ttcoin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.a.g.a_2;
import c.d.a.g.d.b_2;

import com.app.ttcoin.AppUtils;
import com.app.ttcoin.Prefs;
import com.app.ttcoin.R;
import com.app.ttcoin.adapter.RewardsAdapter;
import com.app.ttcoin.databinding.RewardsBinding;
import com.app.ttcoin.model.RewardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardsFragment extends Fragment {

  RewardsBinding binding;
  Context context;

  List<RewardItem> rewards;
  RewardsAdapter rewardsAdapter;
  RecyclerView.LayoutManager rLayoutManager;

  private void loadRewards() {
    // The progress bar is shown before the call and hidden again in both callbacks.
    binding.progressBar.setVisibility(View.VISIBLE);
    String user_id = Prefs.getString("user_id", context);
    // The chain receives the stored token paired with the name Authorization. Its path is the
    // AppUtils.decode result followed by api/v1/rewards/ and the user id.
    new b_2(context).m("application/json").c("Authorization",
                Prefs.getString("token", context))
            .r(AppUtils.decode("DprmiHt7aFI+2qs37qEAKg3yO5GhY+17") + "api/v1/rewards/" + user_id)
            .h(String.class, new a_2<String>() {
      @Override
      public void d(int status, String body, Map<String, String> headers, boolean replied, long millis, String url) {
        // A body that is not JSON, or that lacks success, or that lacks data when success is 1,
        // throws here and shows the empty view.
        try {
          JSONObject object = new JSONObject(body);
          int success = object.getInt("success");
          if (success == 1) {
            System.out.println("aray" + object);
            JSONArray array = object.getJSONArray("data");
            JSONObject res;
            for (int i = 0; i < array.length(); i++) {
              res = array.getJSONObject(i);
              RewardItem rewardItem = new RewardItem();
              // optString yields an empty string for a missing field, so sparse entries still
              // become rows. For example, a data array of three objects adds three items, each
              // with an empty reference.
              rewardItem.setAmount(res.optString("amount"));
              rewardItem.setRemarks(res.optString("remarks"));
              rewardItem.setDate(res.optString("date"));
              rewardItem.setReference("");
              rewardItem.setType(res.optString("type"));
              rewards.add(rewardItem);
            }
          } else {
            // Any success value other than 1 shows the empty view. A success of 1 with an empty
            // data array leaves the view hidden and the list empty.
            binding.emptyView.setVisibility(View.VISIBLE);
          }
        } catch (JSONException e) {
          e.printStackTrace();
          binding.emptyView.setVisibility(View.VISIBLE);
        }
        binding.progressBar.setVisibility(View.GONE);
        rewardsAdapter.refresh();
      }

      @Override
      public void a(int status, String body, Map<String, String> headers, boolean replied, long millis, String url) {
        // The failure path only swaps the progress bar for the empty view and leaves the list
        // untouched.
        binding.progressBar.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    binding = RewardsBinding.inflate(getLayoutInflater());
    // loadRewards reads context, so it has to run after this assignment.
    context = getActivity();
    rLayoutManager = new LinearLayoutManager(context);
    rewards = new ArrayList<>();
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setLayoutManager(rLayoutManager);
    rewardsAdapter = new RewardsAdapter(context, rewards);

    binding.recyclerView.setAdapter(rewardsAdapter);
    // Without a network, no request is made and the progress bar is never shown.
    if (AppUtils.isNetworkAvailable(context)) {
      loadRewards();
    } else {
      AppUtils.showMessage(getActivity(), getString(R.string.no_internet));
    }
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

}
