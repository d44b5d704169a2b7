/*
 * Shrinks an image file by decoding it at a power-of-two sample size that the requested bounds
 * allow. It can turn the image upright from its EXIF orientation, then writes a new JPEG at
 * quality 80 into the directory from PublicDefine. On any failure, the caller gets srcPath back.
 */
package com.torvavio.as.wisdomnf.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.torvavio.as.wisdomnf.sys.PublicDefine;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩：缩到要求的尺寸内，另存为缓存目录里的新 JPEG
 */
public class ImageCompressManager {

    /**
     * @param rotate 按 EXIF 方向转正（重新编码后 EXIF 会丢失）
     * @return 新文件路径；失败时返回 srcPath
     */
    public static String compressBitmap(Context context, String srcPath, int reqWidth, int reqHeight, boolean rotate) {
        try{
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This bounds-only pass fills outWidth and outHeight without loading any pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, options);
            int sampleSize = 1;
            // Doubles the sample size while one more halving still meets both required sizes. For
            // 4000x3000 with 1000x1000 asked, 2 passes and 4 fails on height (750), so the image
            // decodes at 2000x1500. If the bounds pass failed, the sizes are -1 and the loop does
            // not run.
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
            // An undecodable file gives null here.
            if (bitmap == null)
                return srcPath;
            if (rotate) {
                int degree = getDegree(srcPath);
                if (degree != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            }
            // createTempFile picks a fresh unique name, so each call leaves a new file in that
            // directory.
            File file = File.createTempFile("compress_", ".jpg", new File(PublicDefine.getPhoneCardStoragePath()));
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file.getAbsolutePath();
        }catch(Exception e){
            e.printStackTrace();
            return srcPath;
        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. A missing tag reads as normal, and
     * mirrored orientations also give 0.
     */
    private static int getDegree(String path) throws Exception {
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
