/*
 * A RecyclerView adapter shows each TypeModel's category name in a type_item row and draws the row
 * at selectedPosition as selected. bindItem tags each row view with its TypeModel. The adapter is
 * the click listener on every row and passes that tag to an optional OnTypeClickListener. setTypes
 * swaps the list and rebinds all rows.
 */
package com.alvoria.emoji.android.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.TypeModel;

import java.util.List;

public class TypeListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Activity activity;
    private List<TypeModel> types;
    private OnTypeClickListener listener = null;
    /**
     * Public and 0 by default. After a caller changes it, the highlight moves only once the
     * affected rows are bound again.
     */
    public int selectedPosition;
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTypeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TypeViewHolder)holder,position);
    }

    public TypeListAdapter(Activity activity, List<TypeModel> types) {
        this.activity = activity;
        this.types = types;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setTypes(List<TypeModel> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    public static class TypeViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public TypeViewHolder(View view) {
            super(view);
            label = (TextView)view.findViewById(R.id.type_item);
        }
    }

    public TypeViewHolder createTypeHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_item, parent, false);
        TypeViewHolder holder = new TypeViewHolder(view);
        // A single adapter instance handles clicks for all rows and tells them apart by the tag
        // that bindItem sets.
        view.setOnClickListener(this);
        return holder;
    }

    public void bindItem(TypeViewHolder holder, int position) {
        TypeModel typeModel = types.get(position);
        holder.label.setText(typeModel.getCategoryName());
        Log.e("vvvvvvvvvvv","typeModel.getCategoryName():"+typeModel.getCategoryName());
		// onClick reports this model, not the position, so the listener gets the category the row
		// is showing.
		holder.itemView.setTag(typeModel);
        // Both branches are set because a recycled row keeps the selected state of the item it
        // showed before.
        if (position == selectedPosition) {
            holder.label.setSelected(true);
        } else {
            holder.label.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onClick(View view) {
        if (listener != null){
            listener.onTypeClick(view, (TypeModel) view.getTag());
        }
    }

    public interface OnTypeClickListener {
        void onTypeClick(View view, TypeModel type);
    }

    public void setOnTypeClickListener(OnTypeClickListener listener){
        this.listener = listener;
    }
}
