/*
 * Confirms the add-file dialog that MineFragment opens. The typed name is checked and then stored
 * through the fragment's fileDao, after which the row of files is rebuilt. When the name is empty
 * or already in use, only a toast is shown and the dialog stays open for another try.
 */
package com.alvoria.emoji.android.view.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.FileModel;
import com.alvoria.emoji.android.util.AppUtil;
import com.alvoria.emoji.android.util.ToastUtil;

import java.util.List;

class AddFileClickListener implements View.OnClickListener{
	
	final EditText nameEdit;
	final AlertDialog dialog;
	final MineFragment fragment;
	
	AddFileClickListener(MineFragment fragment,EditText nameEdit,AlertDialog dialog){
		this.fragment = fragment;
		this.nameEdit = nameEdit;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		String newName = ""+nameEdit.getText();						
		
		if(AppUtil.isEmpty(newName)){								
			ToastUtil.show(R.string.not_allow_null, Toast.LENGTH_SHORT);									
		}else if(!fragment.fileDao.addFile(newName)){
			// A false result from addFile is reported as a name already in use, and the dialog is
			// left open.
			ToastUtil.show(R.string.is_exist, Toast.LENGTH_SHORT);									
		}else{
			dialog.dismiss();
			List<FileModel> dataList = fragment.fileDao.getFiles();
			
			FileModel data = new FileModel();
			data.setFileID(-1);
			data.setFileName(fragment.getResources().getString(R.string.latest));
			
			// The same id -1 "latest" entry that MineFragment.loadData() prepends goes back in
			// front, so position 0 stays the "latest" row.
			dataList.add(0, data);
			
			fragment.fileAdapter.setFiles(dataList);
		}
	}
}
