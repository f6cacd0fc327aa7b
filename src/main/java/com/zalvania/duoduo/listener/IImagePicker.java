/*
 * Delivers a picked image as a bitmap or a path, with its request code.
 */
package com.zalvania.duoduo.listener;

import android.graphics.Bitmap;

public interface IImagePicker {
	void onPickerResult(Bitmap bm, int requestCode);

	void onPickerResult(String path, int requestCode);
}
