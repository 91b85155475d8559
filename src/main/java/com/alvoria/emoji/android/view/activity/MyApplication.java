package com.alvoria.emoji.android.view.activity;

import android.app.Application;
import android.content.Context;

import com.alvoria.emoji.android.config.AppConfig;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

public class MyApplication extends Application
{
	/** The screen's width in pixels, which the image grids divide. */
	public static int		screenWidth;
	/** The context ToastUtil shows its toasts with. */
	public static Context	context;

	@Override
	public void onCreate()
	{
		super.onCreate();
		context = this;
		screenWidth = getResources().getDisplayMetrics().widthPixels;

		MemoryCacheParams params = new MemoryCacheParams(AppConfig.memoryCacheSize, Integer.MAX_VALUE,
				AppConfig.memoryCacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);
		DiskCacheConfig diskCache = DiskCacheConfig.newBuilder(this)
				.setMaxCacheSize(AppConfig.MAX_CACHE_BYTES)
				.setMaxCacheSizeOnLowDiskSpace(AppConfig.MID_CACHE_BYTES)
				.setMaxCacheSizeOnVeryLowDiskSpace(AppConfig.MIN_CACHE_BYTES)
				.build();
		// Java memory and no native code: the pipeline needs none of Fresco's .so files.
		ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
				.setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(this, params))
				.setMainDiskCacheConfig(diskCache)
				.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
				.experiment().setNativeCodeDisabled(true)
				.build();
		Fresco.initialize(this, config);
	}
}
