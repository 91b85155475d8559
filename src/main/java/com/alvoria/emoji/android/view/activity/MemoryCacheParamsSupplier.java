/*
 * Supplies Fresco's image pipeline with memory cache limits; get hands back the one
 * MemoryCacheParams instance fixed at construction, so the limits never change while the supplier
 * lives.
 */
package com.alvoria.emoji.android.view.activity;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams>
{
	final MyApplication		application;
	final MemoryCacheParams	params;

	MemoryCacheParamsSupplier(MyApplication application, MemoryCacheParams params)
	{
		this.application = application;
		this.params = params;
	}

	@Override
	public MemoryCacheParams get()
	{
		return getParams();
	}

	public MemoryCacheParams getParams()
	{
		return params;
	}
}
