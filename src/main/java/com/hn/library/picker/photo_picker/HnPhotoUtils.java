package com.hn.library.picker.photo_picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.hn.library.App;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnLogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photo taking / picking / cropping helpers: temporary image entries in the media store for the
 * camera and crop apps to write into, the intent extras those apps read, copying and decoding
 * images, and writing bitmaps to files for upload.
 */
public class HnPhotoUtils {

    /**
     * A new, empty image entry in the media store for the camera or gallery copy to write into.
     */
    public static Uri generateTempImageUri(Activity activity) {
        return newImageEntry(activity, "hn_temp_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * A new, empty image entry in the media store for the crop app to write into.
     */
    public static Uri generateTempCroppedImageUri(Activity activity) {
        return newImageEntry(activity, "hn_temp_crop_" + System.currentTimeMillis() + ".jpg");
    }

    private static Uri newImageEntry(Activity activity, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            HnLogUtils.e("cannot create image entry: " + e);
            return null;
        }
    }

    /**
     * Tells the camera / picker / crop app to write its result to uri, and lets it.
     */
    public static void addPhotoPickerExtras(Intent intent, Uri uri) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (uri != null) {
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, uri));
        }
    }

    /**
     * Crop to width x height px, that aspect ratio, written to the output uri as JPEG.
     */
    public static void addCropExtras(Intent intent, int width, int height) {
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    }

    /**
     * Copies the image at inputUri into outputUri; with deleteAfterSave the source entry is then
     * deleted. Returns whether the copy worked.
     */
    public static boolean savePhotoFromUriToUri(Context context, Uri inputUri, Uri outputUri, boolean deleteAfterSave) {
        ContentResolver resolver = context.getContentResolver();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(inputUri);
            out = resolver.openOutputStream(outputUri, "rw");
            if (in == null || out == null) {
                return false;
            }
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            HnLogUtils.e("cannot copy photo: " + e);
            return false;
        } finally {
            HnFileUtils.closeQuietly(in);
            HnFileUtils.closeQuietly(out);
        }
        if (deleteAfterSave) {
            resolver.delete(inputUri, null, null);
        }
        return true;
    }

    public static Bitmap getBitmapFromUri(Activity activity, Uri uri) throws FileNotFoundException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            HnFileUtils.closeQuietly(in);
        }
    }

    public static Bitmap getBitmapByPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The first frame of the video at videoPath, null when it cannot be read.
     */
    public static Bitmap getVideoBg(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            HnLogUtils.e("cannot read video frame: " + e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes bitmap to fileName in the app's cache folder (JPEG, PNG for a .png name). The file
     * is returned even when writing failed; it then does not exist.
     */
    public static File bitmapToFile(Context context, Bitmap bitmap, String fileName) {
        return writeBitmap(cacheDir(context), bitmap, fileName, 90);
    }

    /**
     * As {@link #bitmapToFile(Context, Bitmap, String)}, with the given quality (0-100).
     */
    public static File bitmapToFile(Bitmap bitmap, String fileName, int quality) {
        return writeBitmap(cacheDir(App.getApplication()), bitmap, fileName, quality);
    }

    private static File cacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File images = new File(dir, "images");
        if (!images.exists()) {
            images.mkdirs();
        }
        return images;
    }

    private static File writeBitmap(File dir, Bitmap bitmap, String fileName, int quality) {
        File file = new File(dir, fileName);
        if (bitmap == null) {
            return file;
        }
        Bitmap.CompressFormat format = fileName != null && fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            out.flush();
        } catch (IOException e) {
            HnLogUtils.e("cannot write bitmap: " + e);
            file.delete();
        } finally {
            HnFileUtils.closeQuietly(out);
        }
        return file;
    }
}
