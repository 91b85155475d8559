package com.alvoria.emoji.android.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.alvoria.emoji.android.network.NetworkChecker;
import com.alvoria.emoji.android.parser.ExpressionLoader;

/**
 * Base for the app's fragments. networkChecker and imageParser are created only in d(...), so
 * subclasses must not use them before calling super.d(...).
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
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		networkChecker = new NetworkChecker(q());
		imageParser = new ExpressionLoader(q());
	}

}
