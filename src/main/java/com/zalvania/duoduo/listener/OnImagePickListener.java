/*
 * No-op IImagePicker, so subclasses override only the result form they need.
 */
package com.zalvania.duoduo.listener;

import android.graphics.Bitmap;

public class OnImagePickListener implements IImagePicker {
	@Override
	public void onPickerResult(Bitmap bm, int requestCode) {

	}

	@Override
	public void onPickerResult(String path, int requestCode) {

	}

}
