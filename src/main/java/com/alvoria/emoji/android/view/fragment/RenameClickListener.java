/*
 * Confirms the rename dialog from MineFragment. The new name must be non-empty and accepted by
 * fileDao.renameFile(...); then the favorites are renamed, the selected name is updated and the
 * file rows are rebuilt. On failure only a toast is shown and the dialog stays open.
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

class RenameClickListener implements View.OnClickListener{
	final EditText nameEdit;
	final AlertDialog dialog;
	final MineFragment fragment;
	
	RenameClickListener(MineFragment fragment,EditText nameEdit,AlertDialog dialog){
		this.fragment = fragment;
		this.nameEdit = nameEdit;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		String newName = ""+nameEdit.getText();						
		
		if(AppUtil.isEmpty(newName)){								
			ToastUtil.show(R.string.not_allow_null, Toast.LENGTH_SHORT);									
		}else if(!fragment.fileDao.renameFile(fragment.currentFileName, newName)){
			// A false result from renameFile is reported as a name already in use.
			ToastUtil.show(R.string.is_exist, Toast.LENGTH_SHORT);									
		}else{
			// Takes the old name, so it must run before currentFileName is overwritten on the next
			// line.
			AppUtil.renameFavoriteFile(fragment.getActivity(), fragment.currentFileName, newName);
			
			// Later rename and delete clicks then act on the new name.
			fragment.currentFileName = newName;
			dialog.dismiss();
			List<FileModel> dataList = fragment.fileDao.getFiles();
			
			FileModel latestModel = new FileModel();
			latestModel.setFileID(-1);
			latestModel.setFileName(fragment.getResources().getString(R.string.latest));
			dataList.add(0, latestModel);
			
			fragment.fileAdapter.setFiles(dataList);
		}
	}
}
