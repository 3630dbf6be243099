/*
 * Reads pack data bundled as app assets and records how many bytes were read in MmkvStore.
 * readEncFile streams one offset/length region of the debug pack asset, and sliceEncFile cuts the
 * same region from bytes already in memory. loadDebugPack keeps only the first 1024 bytes but
 * counts the full size, and loadKuafuPack loads a second asset whole. Errors are printed and
 * swallowed, so callers get zero-filled, partial or null results rather than exceptions.
 */
package com.galrador.common.utils;

import android.content.res.AssetManager;

import app.base.BaseApplication;
import app.util.ByteUtils;
import app.util.MmkvStore;

import com.galrador.common.bean.core.upgrade.pack.EncFileItem;

import java.io.InputStream;

public class UpgradePackLoader {

    /**
     * Copies length bytes starting at offset, trimming the final 1024-byte chunk to what is still
     * needed. If the asset ends early, the tail of out stays zero and the stored size shows how
     * much arrived.
     */
    public static byte[] readEncFile(EncFileItem item) {
        byte[] buff = new byte[1024];
        int length = ByteUtils.toInt(item.getLength());
        byte[] out = new byte[length];

        AssetManager am = BaseApplication.getAppContext().getAssets();
        int offset = ByteUtils.toInt(item.getOffset());
        try (InputStream is = am.open("SP100-PACK-3.1.0.6-Debug.pack")) {
            is.skip(offset);
            int curLength = 0;
            int size = 0;
            while ((curLength = is.read(buff)) != -1) {
                if ((size + curLength) < length) {
                    System.arraycopy(buff, 0, out, size, curLength);
                    size += curLength;
                } else {
                    System.arraycopy(buff, 0, out, size, length - size);
                    size += length - size;
                    break;
                }
            }
            MmkvStore.getInstance().putValue("UPDATE_ENC_SIZE", size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }


    /**
     * Copies the region in memory. If offset plus length runs past out, arraycopy throws before
     * copying anything, so an all-zero array of the requested length is returned.
     */
    public static byte[] sliceEncFile(byte[] out, EncFileItem item) {

        int length = ByteUtils.toInt(item.getLength());
        byte[] encFile = new byte[length];
        int offset = ByteUtils.toInt(item.getOffset());
        try {
            System.arraycopy(out, offset, encFile, 0, length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encFile;
    }


    public static byte[] loadDebugPack() {
        byte[] buff = new byte[1024];
        byte[] out = new byte[1024];
        AssetManager am = BaseApplication.getAppContext().getAssets();
        try (InputStream is = am.open("SP100-PACK-3.1.0.6-Debug.pack")) {
            int curLength = 0;
            int size = 0;
            while (is != null && (curLength = is.read(buff)) != -1) {
                // Only the first chunk is kept; later reads just add to the running total stored
                // under UPDATE_PACK_SIZE.
                if (size == 0) {
                    System.arraycopy(buff, 0, out, 0, out.length);
                }
                size += curLength;
            }
            MmkvStore.getInstance().putValue("UPDATE_PACK_SIZE", size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Reads the asset twice: the first pass sizes the array exactly and the second fills it. The
     * total goes under the same key readEncFile uses, so whichever ran last wins.
     */
    public static byte[] loadKuafuPack() {
        AssetManager am = BaseApplication.getAppContext().getAssets();
        byte[] buff = new byte[1024];
        try {
            int totalSize = 0;
            int bytesRead;
            try (InputStream inputStream = am.open("kuafu.pack")) {
                while (inputStream != null && (bytesRead = inputStream.read(buff)) != -1) {
                    totalSize += bytesRead;
                }
            }

            byte[] out = new byte[totalSize];

            int size = 0;
            try (InputStream inputStream = am.open("kuafu.pack")) {
                while (inputStream != null && (bytesRead = inputStream.read(buff)) != -1) {
                    System.arraycopy(buff, 0, out, size, bytesRead);
                    size += bytesRead;
                }
            }
            MmkvStore.getInstance().putValue("UPDATE_ENC_SIZE", totalSize);
            return out;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
