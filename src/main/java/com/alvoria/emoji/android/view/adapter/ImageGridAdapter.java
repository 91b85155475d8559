/*
 * A RecyclerView adapter lays out ImageModel entries as square Fresco images, sized so three fit
 * across the screen. createImageHolder inflates img_grid_item and gives it LinearLayout params of
 * equal width and height from getItemWidth. bindImage parses the string from getHashCode as a URI
 * and loads it with animations playing automatically. Each row's tag is its adapter position,
 * which onClick hands to the optional OnImageClickListener.
 */
package com.alvoria.emoji.android.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.ImageModel;
import com.alvoria.emoji.android.util.AppUtil;
import com.alvoria.emoji.android.view.activity.MyApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Activity activity;
    private List<ImageModel> images;
    private OnImageClickListener listener = null;
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageViewHolder)holder,position);
    }

    public ImageGridAdapter(Activity activity,List<ImageModel> images)  {
        this.activity = activity;
        this.images = images;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setImages(List<ImageModel> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;

        public ImageViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView)view.findViewById(R.id.image);
        }

    }

    public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.img_grid_item, parent, false);
        // Computed once per created holder from MyApplication.screenWidth, so recycled views keep
        // the size they were given when inflated.
        int itemWidth = getItemWidth();
        LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        view.setLayoutParams(layoutParams);
        ImageViewHolder holder = new ImageViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public void bindImage(ImageViewHolder holder, int position) {

        // If this string is empty by AppUtil.isEmpty, the view keeps the image tag and controller
        // that a recycled row last had.
        String imageUrl = images.get(position).getHashCode();
        Log.e("eeeeeeeeeeee","expressionNew home item--URL:"+imageUrl);
        if (!AppUtil.isEmpty(imageUrl)) {
            holder.image.setTag(imageUrl);
            if (holder.image.getTag() != null
                    && holder.image.getTag().equals(imageUrl)) {
                Uri uri = Uri.parse(imageUrl);
                // Builds a new controller on every bind. setAutoPlayAnimations(true) starts
                // animated images as soon as they load.
                AbstractDraweeController controller
                        = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
                holder.image.setController(controller);
            }
        }
        // Set even when the URL is empty, so every row can report its position on click.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onClick(View view) {
        if (listener != null){
            // Unboxes the Integer position tag set in bindImage; a view tagged with anything else
            // would throw ClassCastException.
            listener.onImageClick(view,(int)view.getTag());
        }
    }

    public interface OnImageClickListener {
        void onImageClick(View view, int position);
    }

    public void setOnImageClickListener(OnImageClickListener listener){
        this.listener = listener;
    }

    /**
     * 根据屏幕宽度自适应子项的宽度，使得一行显示3个子项
     */
    private int getItemWidth() {
        // Each item is a third of the screen width left after 60 dp. With a 1080 px screen and
        // 60 dp converting to 180 px, this gives (1080 - 180) / 3 = 300 px.
        int space = AppUtil.dip2px(activity, 60f);
        // Integer division drops the remainder, so up to 2 px of the row width stays unused.
        return (MyApplication.screenWidth - space) / 3;
    }
}
