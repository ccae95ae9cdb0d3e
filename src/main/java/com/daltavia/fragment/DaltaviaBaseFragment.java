/*
 * Base fragment that fills context and currentMember before any view is built and keeps bus
 * registration bound to the fragment's lifetime. It also supplies empty hooks that subclasses
 * override.
 */
package com.daltavia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.daltavia.model.Conversation;
import com.daltavia.utils.AppBus;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.model.CurrentMember;

/**
 * daltavia 各页面 Fragment 的基类：context 在 onAttach 时设置，onCreate 读取当前用户并注册到
 * AppBus（子类的 @Subscribe 方法因此生效），onDestroy 时注销。
 */
public class DaltaviaBaseFragment extends Fragment implements VoListener {
    protected Context context;
    protected CurrentMember currentMember;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the context stored in onAttach, which runs before onCreate, so currentMember is
        // ready by the time subclasses build their views.
        currentMember = CurrentMember.mine(context);
        AppBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops bus events from reaching a fragment that is being torn
        // down.
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    protected void initView(View view) {
    }

    /**
     * 对对碰提示由 TopFloatView 显示；这里的调用都传 null（没有待提示的会话），不显示任何内容。
     */
    protected void showDuiduibumpHint(Conversation conversation) {
    }

    /**
     * Empty VoListener callback; subclasses that issue Volley requests override it.
     */
    @Override
    public void onRequestFinished(FreshResponse response) {
    }
}
