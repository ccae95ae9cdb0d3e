/*
 * Packs a list of files into one zip archive at zipPath. Each file becomes a flat entry named only
 * by its file name, so the source directories are not kept. Parent folders of the archive are
 * created first, and the output stream is closed even when a copy fails.
 */
package com.daltavia.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * 把 srcPaths 中的文件（按文件名）压缩到 zipPath，已有的 zipPath 被覆盖。
     */
    public static void zipFiles(List<String> srcPaths, String zipPath) throws IOException {
        File zip = new File(zipPath);
        // A bare file name has no parent, and only in that case is folder creation skipped.
        if (zip.getParentFile() != null) {
            zip.getParentFile().mkdirs();
        }
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        try {
            // One 8 KB buffer is reused for every file.
            byte[] buffer = new byte[8192];
            for (String path : srcPaths) {
                File file = new File(path);
                // Only the last path segment is used, so two sources with the same file name give
                // two entries with the same name; ZipOutputStream rejects the second with a
                // ZipException.
                out.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                // Each entry is closed before the next putNextEntry opens another.
                out.closeEntry();
            }
        } finally {
            out.close();
        }
    }
}
