package com.zalvania.duoduo.listener;

import android.graphics.Bitmap;

public class OnImagePickListener implements IImagePicker {
	@Override
	public void onPickerResult(Bitmap bm, int bogusWidth) {

	}

	@Override
	public void onPickerResult(String path, int bogusWidth) {

	}

}
