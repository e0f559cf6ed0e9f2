/*
 * Writes bitmaps to image files: JPEGs scaled to fit a 300-pixel box or a 1920x1080 box, a
 * height-reduced JPEG copy of an image file, and a white-backed PNG for QR images. For a file, the
 * bounds are read first; decodeWithFixDimension then picks a sample size from the height, decodes,
 * compresses and writes, and closes the input stream. The public methods report success as a
 * boolean.
 */
package com.ml.yunmonitord.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.ThumbnailUtils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapThumbnailUtil {
	public static boolean createNewBitmapAndCompressByFile(String oldPath,
														   String newPath) {
		File file = new File(oldPath);
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass fills only outWidth and outHeight without allocating pixels, so a
			// sample size can be chosen before the real decode.
			options.inJustDecodeBounds = true;
			options.inDither = false;
			BitmapFactory.decodeFile(oldPath, options);
			// The new stream is closed inside decodeWithFixDimension; only a missing file yields
			// false here.
			return decodeWithFixDimension(new FileInputStream(file), newPath, options,
					true);
		} catch (FileNotFoundException e) {
			return false;
		}
	}

	private static String creatNewPath(String oldPath) {
		return null;
	}

	public static boolean createLiteImage(Bitmap mBitmap, String mThumbPath) {
		try {
			int width = 0;
			int height = 0;
			if (mBitmap.getWidth() > 300 || mBitmap.getHeight() > 300) {
				width = mBitmap.getWidth();
				height = mBitmap.getHeight();
			} else {
				width = mBitmap.getWidth();
				height = mBitmap.getHeight();
			}
			// Scales to at most 300 pixels per side while keeping the aspect ratio. Example:
			// 1200x800 gives height 800/(1200/300) = 200 and width 300.
			if (mBitmap.getWidth() >= 300) {
				float mWidth =  (float) mBitmap.getWidth();
				height = (int) (mBitmap.getHeight() / (mWidth / 300));
				width = 300;
			}
			// Portrait example: 400x1200 becomes 300x900 above, then width 300/(900/300) = 100 and
			// height 300. Images under 300 on both sides keep their size.
			if (height >= 300) {
				width = (int) (width / (height / 300.0f));
				height = 300;
			}

			// extractThumbnail scales and centre-crops to the requested size. With the ratio
			// already kept, the crop trims at most a rounding pixel.
			Bitmap newBitmap = ThumbnailUtils.extractThumbnail(mBitmap, width,
					height);
			File file = new File(mThumbPath);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The JPEG is built in memory first, then written over any existing file at the path.
			newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.close();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a new bitmap of the same size and config, filled with the colour and with the source
	 * drawn on top, so transparent pixels show the colour. The source bitmap is not modified.
	 */
	public static Bitmap drawBg4Bitmap(int color, Bitmap bitmap) {
		Paint paint = new Paint();
		paint.setColor(color);
		Bitmap.Config config = bitmap.getConfig();

		Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), config);

		Canvas canvas = new Canvas(newBitmap);
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
		canvas.drawBitmap(bitmap, 0, 0, paint);

		return newBitmap;
	}

	public static boolean createImageFileForQR(Bitmap mBitmap, String mThumbPath) {
		try {
			File file = new File(mThumbPath);
			if (!file.exists()) {
				file.createNewFile();
			}
			// The white fill gives a transparent QR bitmap a solid background.
			Bitmap newBitmap = drawBg4Bitmap( MyApplication.getInstance().getResources().getColor(R.color.white), mBitmap);
			FileOutputStream fos = new FileOutputStream(file);
			// PNG is lossless, so the quality argument has no effect and QR edges stay sharp.
			newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public static boolean createCompressImage(Bitmap mBitmap, String mThumbPath) {
		try {
			int width = mBitmap.getWidth();
			int height = mBitmap.getHeight();
			if (mBitmap.getWidth() < 1920 && mBitmap.getHeight() < 1080) {
				height = mBitmap.getHeight();
				width = mBitmap.getWidth();
			}
			if (mBitmap.getHeight() * mBitmap.getWidth() <= 1920 * 1080) {
				height = mBitmap.getHeight();
				width = mBitmap.getWidth();
			}
			// Uses the same fit as createLiteImage but with a 1920x1080 box. Example: 3840x2160
			// gives height 2160/(3840/1920) = 1080 and width 1920.
			if (mBitmap.getWidth() >= 1920) {
				float mWidth =  (float) mBitmap.getWidth();
				height = (int) (mBitmap.getHeight() / (mWidth / 1920));
				width = 1920;
			}
			// Example: 1080x2400 skips the width step, then gets width 1080/(2400/1080) = 486 and
			// height 1080.
			if (height >= 1080) {
				width = (int) (width / (height / 1080.0f));
				height = 1080;
			}

			Bitmap newBitmap = ThumbnailUtils.extractThumbnail(mBitmap, width,
					height);
			File file = new File(mThumbPath);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.close();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	private static boolean decodeWithFixDimension(InputStream is, String path,
												  BitmapFactory.Options optionss, boolean needSave) {
		Bitmap bitmap = null;

		// The sample size is the height divided by 120, truncated, and the decoder rounds it down
		// to a power of two. A 1000-pixel height gives 8 (about 125 pixels); a 600-pixel height
		// gives 5, used as 4 (150 pixels).
		if (optionss.outHeight < 120)
			optionss.inSampleSize = 1;
		else
			optionss.inSampleSize = (int) (optionss.outHeight / 120.0f);

		// Must be cleared after the bounds pass, or decodeStream would again return no pixels and
		// the method would return false.
		optionss.inJustDecodeBounds = false;

		try {
			bitmap = BitmapFactory.decodeStream(is, null, optionss);
			if (bitmap == null)
				return false;

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

			try {
				File picfile = new File(path);
				if (!picfile.exists()) {
					picfile.createNewFile();
				}
				FileOutputStream output = new FileOutputStream(picfile);
				byte[] file = stream.toByteArray();
				output.write(file);
				output.flush();
				output.close();
			} catch (Exception e) {
				// A write failure is only printed, and the method still returns true.
				e.printStackTrace();
			}
		} catch (OutOfMemoryError e) {
			// Requests a garbage collection after running out of memory during decoding or
			// compression.
			System.gc();
		} finally {
			// Closes the caller's stream on every path, including the early false return for an
			// undecodable image.
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
		}
		// Reports true even after an out-of-memory failure
		return true;
	}
}
