/*
 * Wraps Glide so callers can load network, file or resource images into an ImageView with an error
 * image. Each constructor, and its matching builder, sets one of an application Context, an
 * Activity or a Fragment. getWith then picks the Glide RequestManager for whichever one is set.
 * Every load goes through getWith and applies a cross-fade and an error image. Network and file
 * loads also set a fallback, and only network loads cache on disk with DiskCacheStrategy.ALL.
 * Overloads without an image argument use FALL_IMAGE.
 */
package com.lanravex.clerkapp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.config.DDApplication;

import java.io.File;

public class ImageLoadUtil {

	/**
	 * The default error and fallback image for every overload that does not take one.
	 */
	public static final int FALL_IMAGE = R.mipmap.ic_launcher;

	private Context mContext;
	private Activity mActivity;
	private Fragment mFragment;

	/**
	 * 默认的Context，总是启用全局Application的上下文
	 */
	public ImageLoadUtil() {
		this.mContext = DDApplication.getInstance().getContext();
	}

	/**
	 * 当前前台界面的Activity
	 */
	public ImageLoadUtil(Activity activity) {
		// Glide.with(activity) ties the request to that Activity's lifecycle, whereas the
		// no-argument constructor's application context does not.
		this.mActivity = activity;
	}

	/**
	 * 当前前台界面的fragment
	 *
	 * @param fragment
	 */
	public ImageLoadUtil(Fragment fragment) {
		this.mFragment = fragment;
	}

	/**
	 * 返回一个默认的上下文
	 */
	public static ImageLoadUtil builder() {
		return new ImageLoadUtil();
	}

	/**
	 * 返回一个Activity的上下文
	 */
	public static ImageLoadUtil builder(Activity activity) {
		return new ImageLoadUtil( activity );
	}

	/**
	 * 返回一个Fragment的上下文
	 */
	public static ImageLoadUtil builder(Fragment fragment) {
		return new ImageLoadUtil( fragment );
	}

	/**
	 * 加载网络图片
	 *
	 * @param url
	 * @param imageView
	 */
	public void loadNetImage(String url, ImageView imageView) {
		loadNetImage( url, imageView, FALL_IMAGE );
	}

	/**
	 * 加载网络图片
	 *
	 * @param url
	 * @param imageView
	 * @param fallImage
	 */
	public void loadNetImage(String url, ImageView imageView, int fallImage) {
		RequestManager with = getWith();
		// error is shown when the load fails, and fallback when the url is null; ALL keeps both
		// the source and the resized result in the disk cache.
		with.load( url ).crossFade().diskCacheStrategy( DiskCacheStrategy.ALL ).error( fallImage ).fallback( fallImage ).into( imageView );
	}

	/**
	 * 加载网络图片
	 *
	 * @param url
	 * @param imageView
	 * @param fallImage
	 */
	public void loadNetImage(String url, ImageView imageView, Drawable fallImage) {
		RequestManager with = getWith();
		with.load( url ).crossFade().diskCacheStrategy( DiskCacheStrategy.ALL ).error( fallImage ).fallback( fallImage ).into( imageView );
	}

	/**
	 * 加载文件图片
	 *
	 * @param file
	 * @param imageView
	 */
	public void loadFileImage(File file, ImageView imageView) {
		loadFileImage( file, imageView, FALL_IMAGE );
	}

	/**
	 *
	 * @param file 图片文件
	 * @param imageView 图片控件
	 * @param fallImage 失败的图片
	 */
	public void loadFileImage(File file, ImageView imageView, int fallImage) {
		RequestManager with = getWith();
		// No diskCacheStrategy is set for local files, so Glide's default caching applies.
		with.load( file ).crossFade().error( fallImage ).fallback( fallImage ).into( imageView );
	}

	/**
	 * 根据不同的Context创建
	 */
	@Nullable
	private RequestManager getWith() {
		RequestManager with = null;
		// Checked in the order Context, Activity, Fragment. If the constructor was given null, all
		// three fields are null and this returns null, which the load methods do not check, so
		// callers must pass a non-null Activity or Fragment.
		if ( mContext != null ) {
			with = Glide.with( mContext );
		} else if ( mActivity != null ) {
			with = Glide.with( mActivity );
		} else if ( mFragment != null ) {
			with = Glide.with( mFragment );
		}
		return with;
	}

	/**
	 * 加载当前APP下的图片，比如说App的默认头像或者默认的占位图片
	 *
	 * @param imgResourceId 图片的ID
	 * @param imageView     要显示的ImageView
	 */
	public void loadResourceImage(int imgResourceId, ImageView imageView) {
		loadResourceImage( imgResourceId, imageView, FALL_IMAGE );
	}

	/**
	 * 加载当前APP下的图片，比如说App的默认头像或者默认的占位图片
	 *
	 * @param imgResourceId 图片的ID
	 * @param imageView     要显示的ImageView
	 * @param fallImageResId 出错的时候显示的图片
	 */
	public void loadResourceImage(int imgResourceId, ImageView imageView, int fallImageResId) {
		RequestManager with = getWith();
		// Boxed to Integer, which Glide treats as a resource id; only an error image is set here,
		// with no fallback.
		with.load( Integer.valueOf( imgResourceId ) ).crossFade().error( fallImageResId ).into( imageView );
	}
}
