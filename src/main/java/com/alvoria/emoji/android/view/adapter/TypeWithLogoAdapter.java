/*
 * A RecyclerView adapter lists TypeModel categories as img_list_item rows, each with a Fresco logo
 * and the category name. bindItem sets the title text and loads the logo URL when it is not empty,
 * with animations playing automatically. It then tags the row with its TypeModel. The adapter
 * listens for clicks on every row and forwards the tagged model to an optional
 * OnLogoTypeClickListener. setTypes replaces the list and rebinds all rows.
 */
package com.alvoria.emoji.android.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.TypeModel;
import com.alvoria.emoji.android.util.AppUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TypeWithLogoAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Activity activity;
    private List<TypeModel> types;
    private OnLogoTypeClickListener listener = null;
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLogoHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LogoViewHolder)holder,position);
    }

    public TypeWithLogoAdapter(Activity activity, List<TypeModel> types) {
        this.activity = activity;
        this.types = types;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setTypes(List<TypeModel> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    public static class LogoViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;
        /**
         * Private, but bindItem can still reach it because an outer class may use a nested class's
         * private members.
         */
        private TextView title;

        public LogoViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView)view.findViewById(R.id.image);
            title = (TextView)view.findViewById(R.id.title);
        }

    }

    public LogoViewHolder createLogoHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.img_list_item, parent, false);
        LogoViewHolder holder = new LogoViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public void bindItem(LogoViewHolder holder, int position) {
        TypeModel model = types.get(position);
        holder.title.setText(model.getCategoryName());
        String logoUrl = model.getLogo();
        // With an empty logo only the title changes, and the image keeps whatever controller a
        // recycled row last had.
        if (!AppUtil.isEmpty(logoUrl)) {
            holder.image.setTag(logoUrl);
            if (holder.image.getTag() != null
                    && holder.image.getTag().equals(logoUrl)) {
                Uri uri = Uri.parse(logoUrl);
                // Builds a new controller on every bind. setAutoPlayAnimations(true) starts
                // animated logos once they load.
                AbstractDraweeController controller
                        = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
                holder.image.setController(controller);
            }
        }
        // Set after the image step, so every row reports its model on click, with or without a
        // logo.
        holder.itemView.setTag(model);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onClick(View view) {
        if (listener != null){
            // The cast depends on bindItem having tagged the row with a TypeModel.
            listener.onLogoTypeClick(view, (TypeModel) view.getTag());
        }
    }

    public interface OnLogoTypeClickListener {
        void onLogoTypeClick(View view, TypeModel type);
    }

    public void setOnLogoTypeClickListener(OnLogoTypeClickListener listener){
        this.listener = listener;
    }
}
