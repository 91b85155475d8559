/*
 * A RecyclerView adapter shows each FileModel's file name in a type_item row and reports taps to
 * an optional OnFileClickListener. bindItem stores the row's FileModel as the item view's tag. The
 * adapter itself is the click listener on every row and reads that tag back in onClick.
 * selectedPosition is a public field set by callers, and it marks the matching label as selected.
 */
package com.alvoria.emoji.android.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.FileModel;

import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Activity activity;
    private List<FileModel> files;
    private OnFileClickListener listener = null;
    /**
     * Defaults to 0, so the first row shows as selected until a caller changes it. A change only
     * shows after the affected rows are bound again.
     */
    public int selectedPosition;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFileHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FileViewHolder)holder,position);
    }

    public FileListAdapter(Activity activity, List<FileModel> files) {
        this.activity = activity;
        this.files = files;
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public FileViewHolder(View view) {
            super(view);
            label = (TextView)view.findViewById(R.id.type_item);
        }
    }

    public void setFiles(List<FileModel> files) {
        this.files = files;
        // Rebinds every row; selectedPosition is left as it is, so it may now point at a different
        // file.
        notifyDataSetChanged();
    }

    public FileViewHolder createFileHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_item, parent, false);
        FileViewHolder holder = new FileViewHolder(view);
        // One adapter instance listens on every row. The clicked row is identified later through
        // the tag set in bindItem, not through the holder.
        view.setOnClickListener(this);
        return holder;
    }

    public void bindItem(FileViewHolder holder, int position) {
        FileModel fileModel = files.get(position);
        holder.label.setText(fileModel.getFileName());
		// A recycled row gets its tag overwritten on each bind, so a click reports the model it
		// currently shows.
		holder.itemView.setTag(files.get(position));
        // Both branches are needed because a recycled label may still carry the selected state of
        // its previous position.
        if (position == selectedPosition) {
            holder.label.setSelected(true);
        } else {
            holder.label.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onClick(View view) {
        if (listener != null){
            listener.onFileClick(view, (FileModel) view.getTag());
        }
    }

    public interface OnFileClickListener {
        void onFileClick(View view, FileModel file);
    }

    public void setOnFileClickListener(OnFileClickListener listener)
    {
        this.listener = listener;
    }

}
