/*
 * Base class for the app's fragments. Subclasses supply their view through setLayout and initView,
 * and initData runs lazily the first time the fragment resumes with that view. The view is built
 * once and kept in the view field, so later onCreateView calls return the same instance. The class
 * also registers and unregisters absInterface with NettyData under the class's simple name. It
 * provides navigation helpers for BaseActivity subclasses and the same 800 ms double-click guard
 * as BaseActivity.
 */
package com.lorvivik.eddictcontrol.gui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvivik.eddictcontrol.netty.NettyData;
import com.lorvivik.eddictcontrol.synclink.AbsInterface;
import com.lorvivik.eddictcontrol.utils.SongDetail;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    protected abstract void initData();

    protected abstract View setLayout();

    protected abstract void initView(View view);

    public void requestData() {

    }

    public String TAG = getClass().getSimpleName();

    /**
     * Set on resume and cleared when the view is destroyed; together with isDataInitiated it
     * decides when initData runs.
     */
    private boolean isUIVisible = false;//fragment 的view是否显示了
    private boolean isDataInitiated = false;//判断数据初始化

    public View view = null;
    public List<SongDetail> dataArray = new ArrayList<>();

    public void initRequest() {
    }

    public void refreshAdapter() {
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is not cleared in onDestroyView, so setLayout and initView run only for
        // the first creation of this fragment instance.
        if (view == null) {
            view = setLayout();
            initView(view);
        }
        return view;
    }

    public AbsInterface absInterface;

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void viewWillAppear() {

    }

    public int counter;

    @Override
    public void onResume() {
        super.onResume();
        isUIVisible = true;
        lazyLoad();
    }

    /**
     * 保证onViewPage 懒加载
     */
    private void lazyLoad() {
        // Runs initData once per view lifetime; onDestroyView resets both flags, so initData runs
        // again after the view is recreated and resumed.
        if (isUIVisible && !isDataInitiated) {
            isDataInitiated = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isUIVisible = false;
        isDataInitiated = false;
    }

    /**
     * 页面跳转
     *
     * @param context
     * @param clazz
     */
    protected void toClass(Context context, Class<? extends BaseActivity> clazz) {
        toClass(context, clazz, null);
    }

    protected void toClass(Context context, Class<? extends BaseActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    protected void toClass(Context context, Class<? extends BaseActivity> clazz, Bundle bundle, int code) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        // The request goes through the host activity, so the result arrives in that activity's
        // onActivityResult with this code.
        getActivity().startActivityForResult(intent, code);
    }

    public void unReqistAbs() {
        // NettyData registrations are keyed by TAG, so all instances of the same fragment class
        // share one key.
        NettyData.unRegister(TAG);
    }

    public void registAbs() {
        // absInterface must be assigned before this call, because its current value is what gets
        // registered.
        NettyData.register(TAG, absInterface);
    }

    private long lastTime = 0, delayTime = 800;

    /**
     * Same 800 ms guard as in BaseActivity: only a false result moves lastTime forward.
     */
    protected boolean doubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastTime < delayTime) {
            return true;
        }
        lastTime = time;
        return false;
    }
}
