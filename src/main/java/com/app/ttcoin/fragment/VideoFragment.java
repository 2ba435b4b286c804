/*
 * Shows a single-column list of videos, loaded as JSON for the stored user_id, together with a
 * banner, and sends the back key to the dashboard. loadVideos runs from onAttach, from
 * onCreateView when a network is available, and on every onResume. Each successful response clears
 * the shared videos list before refilling it, so repeated loads replace rows instead of
 * duplicating them. onCreateView creates the list and gives that same list to VideoAdapter, so the
 * callback changes it in place and then calls refresh.
 */
package com.app.ttcoin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import c.d.a.g.a_2;
import c.d.a.g.d.b_2;

import com.app.ttcoin.AppUtils;
import com.app.ttcoin.Prefs;
import com.app.ttcoin.R;
import com.app.ttcoin.adapter.VideoAdapter;
import com.app.ttcoin.config.AdConfig;
import com.app.ttcoin.databinding.VideoBinding;
import com.app.ttcoin.model.VideoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends Fragment {


  VideoBinding binding;
  List<VideoItem> videos;
  VideoAdapter videosAdapter;
  private void loadVideos() {
    // The chain receives the stored token paired with Authorization, and a path of the
    // AppUtils.decode result plus api/v1/video/ and user_id. The progress bar is only hidden in
    // the callbacks, never shown here.
    new b_2(getActivity()).m("application/json").c("Authorization",
                    Prefs.getString("token", getActivity()))
                    .r(AppUtils.decode("DprmiHt7aFI+2qs37qEAKg3yO5GhY+17") + "api/v1/video/"+Prefs.getString("user_id", getActivity()))
                    .h(String.class, new a_2<String>() {
      @Override
      public void d(int status, String body, Map<String, String> headers, boolean replied, long millis, String url) {
        try {
          JSONObject object = new JSONObject(body);
          int success = object.getInt("success");
          if (success == 1) {
            // Clearing and hiding the empty view before parsing means a new successful load
            // removes stale rows and any empty view left from an earlier failure.
            videos.clear();
            binding.emptyView.setVisibility(View.GONE);
            JSONArray array = object.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
              // The inner try skips only the bad entry, because getString throws when a field is
              // missing. With three objects where the second lacks timer, two videos are added.
              try {
                JSONObject res = array.getJSONObject(i);

                VideoItem videoModel = new VideoItem();
                videoModel.setId(res.getString("id"));
                videoModel.setTitle(res.getString("title"));
                videoModel.setVideoId(res.getString("video_id"));
                videoModel.setPoint(res.getString("point"));
                videoModel.setTimer(res.getString("timer"));
                videos.add(videoModel);


              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          } else {
            binding.emptyView.setVisibility(View.VISIBLE);

          }
        } catch (JSONException e) {
          e.printStackTrace();
          binding.emptyView.setVisibility(View.VISIBLE);
        }
        binding.progressBar.setVisibility(View.GONE);

        videosAdapter.refresh();
      }

      @Override
      public void a(int status, String body, Map<String, String> headers, boolean replied, long millis, String url) {
        // The failure path leaves the list as it was and shows the empty view over it.
        binding.progressBar.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);

      }
    });

  }

  // Back key returns to the dashboard
  private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
    // Only the back key's ACTION_DOWN replaces this fragment with the dashboard and returns true.
    // Every other event returns false.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      DashboardFragment dashboard = new DashboardFragment();
      getParentFragmentManager().beginTransaction().replace(R.id.container, dashboard).commit();
      return true;
    }
    return false;
  }
  /**
   * Shows at most one banner, taking the first enabled network in the order AdMob, Facebook,
   * StartApp.
   */
  private void loadBannerAd(){
    if(AdConfig.adMobBannerEnabled){
      AppUtils.showAdMobBanner(getActivity(), binding.bannerContainer);

    }else if(AdConfig.fbBannerEnabled){

      AppUtils.showFbBanner(getActivity(), binding.bannerContainer);
    }else if(AdConfig.startAppBannerEnabled){
      AppUtils.showStartAppBanner(getActivity(), binding.bannerContainer);

    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each return to this fragment fetches the list again, and the clear on success keeps it from
    // growing.
    loadVideos();
  }

  @Override
  public void onAttach(Context context) {
    // Attaching also starts a load, which happens ahead of onCreateView.
    loadVideos();
    super.onAttach(context);
  }


  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState
  ) {
    binding = VideoBinding.inflate(getLayoutInflater());
    loadBannerAd();
    videos = new ArrayList<>();
    // A GridLayoutManager with span count 1 lays the items out in a single column.
    binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));
    videosAdapter = new VideoAdapter(getActivity(), videos);
    binding.recyclerView.setAdapter(videosAdapter);
    binding.getRoot().setFocusableInTouchMode(true);
    binding.getRoot().requestFocus();
    binding.getRoot().setOnKeyListener((v, keyCode, event) -> handleBackKey(v, keyCode, event));
    // The first visible load is started here only when a network is reported. Otherwise a
    // no-internet message is shown.
    if(AppUtils.isNetworkAvailable(getActivity())) {
      loadVideos();
    } else {
      AppUtils.showMessage(getActivity(), getString(R.string.no_internet));
    }

    return binding.getRoot();
  }

}
