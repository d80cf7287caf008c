/*
 * Extracts every entry of zipFile under folderPath. Directory entries become directories; file
 * entries get their parent directories made and are copied through a 1024-byte buffer. A file
 * already at the same path is overwritten.
 */
package cn.solrelin.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded zip into a folder (used by DownloadTask).
 */
public class UpZipUtil {

	/**
	 * 解压缩zip文件到指定文件夹（条目路径由DownloadTask事先检查）
	 */
	public static void upZipFile(File zipFile, String folderPath)
			throws ZipException, IOException {
		File folder = new File(folderPath);
		ZipFile zf = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			byte[] buf = new byte[1024];
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File dest = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					dest.mkdirs();
					continue;
				}
				// A file entry may come before its directory entry, or have none, so its parents
				// are created here.
				dest.getParentFile().mkdirs();
				InputStream in = zf.getInputStream(entry);
				OutputStream out = new BufferedOutputStream(new FileOutputStream(dest), 1024);
				try {
					int len;
					while ((len = in.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
				} finally {
					in.close();
					out.close();
				}
			}
		} finally {
			// The zip is closed even when extraction fails partway; files that were already
			// written remain on disk.
			zf.close();
		}
	}
}
