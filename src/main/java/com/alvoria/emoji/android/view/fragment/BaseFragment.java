package com.alvoria.emoji.android.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.alvoria.emoji.android.network.NetworkChecker;
import com.alvoria.emoji.android.loader.ExpressionLoader;

/**
 * Base for the app's fragments. networkChecker and imageParser are created only in onActivityCreated(...), so
 * subclasses must not use them before calling super.onActivityCreated(...).
 */
public abstract class BaseFragment extends Fragment{

	/** 进度条*/
	protected ProgressBar progressBar;
	
	/** 网络判断器*/
	protected NetworkChecker networkChecker;
	
	/** 表情加载器*/
	protected ExpressionLoader imageParser;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return null;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		networkChecker = new NetworkChecker(getActivity());
		imageParser = new ExpressionLoader(getActivity());
	}

}
