// Stand-in for the shrunk androidx Fragment that the screens were written against: the same
// members under the names they call, built on the framework's android.app.Fragment.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {
    /** The activity that hosts this fragment, or null before it is attached. */
    public Activity i() { return getActivity(); }

    public Context q() { return getContext(); }

    public FragmentManager y() { return new FragmentManager(getFragmentManager()); }

    public LayoutInflater A() { return getLayoutInflater(); }

    public void G1(Intent intent) { startActivity(intent); }

    public String R(int resId) { return getString(resId); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return s0(inflater, container, savedInstanceState);
    }

    public View s0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() { E0(); }

    public void E0() { super.onPause(); }

    @Override
    public void onResume() { J0(); }

    public void J0() { super.onResume(); }

    @Override
    public void onDestroy() { t0(); }

    public void t0() { super.onDestroy(); }

    @Override
    public void onDestroyView() { w0(); }

    public void w0() { super.onDestroyView(); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { j0(requestCode, resultCode, data); }

    public void j0(int requestCode, int resultCode, Intent data) { super.onActivityResult(requestCode, resultCode, data); }
}
