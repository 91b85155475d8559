/*
 * Screen for the user's saved images: a horizontal row of files with a "latest" entry at position
 * 0, and a three-column grid of the selected file's images. The shared state (selected file name
 * and id, current image list, adapters, DAOs, paging fields) lives in package-private fields.
 * FileSelectListener and the add, rename and delete dialog listeners read and rewrite those
 * fields. loadData() in onActivityCreated(...) creates the DAOs and adapters, so no listener may
 * act before it has run.
 */
package com.alvoria.emoji.android.view.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.FileModel;
import com.alvoria.emoji.android.bean.ImageModel;
import com.alvoria.emoji.android.db.FileDao;
import com.alvoria.emoji.android.db.ImageDao;
import com.alvoria.emoji.android.util.DialogUtil;
import com.alvoria.emoji.android.util.ToastUtil;
import com.alvoria.emoji.android.view.adapter.FileListAdapter;
import com.alvoria.emoji.android.view.adapter.ImageGridAdapter;
import com.alvoria.emoji.android.widget.PaddingItemDecoration;
import com.alvoria.emoji.android.widget.RightOffsetItemDecoration;
import com.alvoria.emoji.android.widget.WrapContentLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的表情Fragment
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

	/** 重命名、删除表情文件、添加表情文件功能*/
	LinearLayout menuView;
	/**
	 * FileSelectListener shows or hides these per file; they stay hidden for the "latest" entry
	 * and for one fixed file name.
	 */
	TextView renameButton;
	TextView deleteButton;
	private TextView addButton;
	
	/** 最新或者自定义表情*/
	ImageGridAdapter imageAdapter;
	RecyclerView imageRecycler;
	/**
	 * The same list object goes to imageAdapter and, on a tap, to ImageDetailActivity. The
	 * listeners replace it when the selection changes.
	 */
	List<ImageModel> currentImages;
	
	/** 表情文件列表*/
	RecyclerView favRecycler;
	/**
	 * Its selectedPosition marks the highlighted row. Each listener that rebuilds the rows passes
	 * a fresh list with the id -1 "latest" entry first.
	 */
	FileListAdapter fileAdapter;
	
	Animation slideInAnim;
	Animation slideOutAnim;
	
	/** 当前文件表情页码*/
	int pageNumber = 1;
	/** 下页是否有数据*/
	boolean hasMore = false;
	
	/** 当前表情文件id/名称*/
	int currentFileId;
	/**
	 * Rename and delete act on the file with this name, so it must match the row last selected.
	 */
	String currentFileName;

	/** 收藏表情图片dao*/
	ImageDao favoriteImageDao;
	/** 收藏文件dao*/
	FileDao fileDao;
	
	/** 上下滑动监听器*/
	RecyclerView.OnScrollListener scrollListener = new ListScrollListener(this);

	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mine, null);
		initViews();		
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindListeners();
		loadData();
	}
	
	private void initViews(){
		this.menuView = (LinearLayout) rootView.findViewById(R.id.view_menu);
		
		this.renameButton = (TextView) rootView.findViewById(R.id.btn_fav_rename);
		this.deleteButton = (TextView) rootView.findViewById(R.id.btn_fav_delete);
		this.addButton = (TextView) rootView.findViewById(R.id.btn_fav_add);
		
		this.imageRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		
		this.favRecycler = (RecyclerView) rootView.findViewById(R.id.fav_grid);
		
		// The files run in one horizontal row.
		WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		
		favRecycler.addItemDecoration(new RightOffsetItemDecoration(10));
		favRecycler.setLayoutManager(layoutManager);
		
		imageRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		imageRecycler.addItemDecoration(new PaddingItemDecoration(10));
		
		slideInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in);
		slideOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out);
	}
	
	private void bindListeners(){
		imageRecycler.addOnScrollListener(scrollListener);
		
		renameButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}
	
	private void loadData(){
		// The menu starts hidden because the "latest" entry is selected first and has no menu.
		menuView.setVisibility(View.GONE);
		
		favoriteImageDao = new ImageDao(getActivity());
		fileDao = new FileDao(getActivity());
		// getFiles() must return a list that accepts add(0, ...), since the "latest" entry with id
		// -1 is put in front of the stored files.
		List<FileModel> dataList = fileDao.getFiles();
		
		FileModel data = new FileModel();
		data.setFileID(-1);
		data.setFileName(getResources().getString(R.string.latest));
		
		dataList.add(0, data);
		
		fileAdapter = new FileListAdapter(getActivity(), dataList);
		
		favRecycler.setAdapter(fileAdapter);
		favRecycler.setBackgroundColor(getResources().getColor(R.color.black));
		// Position 0, the "latest" entry, starts selected, matching the latest images loaded
		// below.
		fileAdapter.selectedPosition = 0;
		fileAdapter.setOnFileClickListener(new FileSelectListener(this));
		
		currentImages = favoriteImageDao.getLatestImages();
		Log.e("ccccccccccc", "----imageModels:"+currentImages.size());
		
		imageAdapter = new ImageGridAdapter(getActivity(), currentImages);
		imageRecycler.setAdapter(imageAdapter);
		imageAdapter.setOnImageClickListener(new MineItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		switch (v.getId()) {
		case R.id.btn_fav_rename:
			//重命名表情文件
			View renameView = inflater.inflate(R.layout.custom_alertdialog_edit, null);
			// The dialog is prefilled with the current name. The code expects its edit field under
			// tag 2 and its confirm control under tag 1, and the confirm click goes to
			// RenameClickListener.
			AlertDialog renameDlg = DialogUtil.showEditDialog(getActivity(), renameView, currentFileName, R.string.cancle, R.string.sure);
			EditText renameEdit = (EditText) renameView.findViewWithTag(2);
			renameView.findViewWithTag(1).setOnClickListener(new RenameClickListener(this, renameEdit, renameDlg));
			break;
		case R.id.btn_fav_add:
			//添加新的表情文件				
			MobclickAgent.onEvent(getActivity(), "addFavFile");
			// The count includes the "latest" entry, so 5 rows means 4 stored files. At exactly
			// that count a toast is shown instead of the dialog.
			if(fileAdapter.getItemCount() == 5){
				ToastUtil.show(R.string.fav_file_count, Toast.LENGTH_SHORT);
				return;
			}
			
			View addView = inflater.inflate(R.layout.custom_alertdialog_edit, null);
			
			// No initial text is given for a new name.
			AlertDialog addDlg = DialogUtil.showEditDialog(getActivity(), addView, null, R.string.cancle, R.string.sure);
			EditText addEdit = (EditText) addView.findViewWithTag(2);
			addView.findViewWithTag(1).setOnClickListener(new AddFileClickListener(this, addEdit, addDlg));
			break;
		case R.id.btn_fav_delete:
			//删除当前表情文件
			View deleteView = inflater.inflate(R.layout.custom_alertdialog, null);
			AlertDialog deleteDlg = DialogUtil.showConfirmDialog(getActivity(), deleteView, R.string.file_delete, R.string.cancle, R.string.sure);
			// Only the confirm control gets a listener here; DeleteClickListener dismisses the
			// dialog itself.
			deleteView.findViewWithTag(1).setOnClickListener(new DeleteClickListener(this,deleteDlg));
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The same page name string is passed here and in onPause(), so the two calls must stay paired.
		MobclickAgent.onPageStart("MineFragment");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MineFragment");
	}
}
