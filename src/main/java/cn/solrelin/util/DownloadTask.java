/*
 * Downloads a zip archive on a background thread, saves it under external storage and unpacks it
 * into the folder that holds it. The constructor fixes both paths, and the URL is execute's first
 * argument. Each chunk written publishes a byte total that onProgressUpdate turns into a fraction
 * of fMax. The outcome goes through a Handler to downLoadSuccess or downLoadFailed, which a
 * subclass supplies along with onProgess.
 */
package cn.solrelin.util;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public abstract class DownloadTask extends AsyncTask<String, Integer, Boolean> {
	private static final int MSG_DOWNLOAD_SUCCESS = 1000;
	private static final int MSG_DOWNLOAD_FAILED = 1001;
	private String SCENE_FOLDER;
	private String SCENE_FILE;
	/**
	 * Content length reported by the connection, written on the worker thread and read in
	 * onProgressUpdate; it is -1 when the server sends no length.
	 */
	private float fMax;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_DOWNLOAD_SUCCESS) {
				downLoadSuccess();
			} else if (msg.what == MSG_DOWNLOAD_FAILED) {
				downLoadFailed();
			}
		};
	};

	/**
	 * With folderName scenes and zipFileName forest, the folder is <storage>/vendor/scenes/forest
	 * and the archive is that folder plus /forest.zip, so the zip is saved inside the folder it
	 * unpacks into.
	 */
	public DownloadTask(String url, String folderName, String zipFileName) {
		// 获取SDCard
		SCENE_FOLDER = new StringBuilder().append(
				Environment.getExternalStorageDirectory().getAbsolutePath())
				.append(File.separator).append("vendor").append(File.separator).append(folderName).append(
						File.separator).append(zipFileName).toString();
		SCENE_FILE = new StringBuilder().append(SCENE_FOLDER).append(
				File.separator).append(zipFileName).append(".zip").toString();
	}

	public void onPreDownload() {

	}

	public void onContentLength(float s) {

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		onPreDownload();
	}

	@Override
	protected Boolean doInBackground(String... url) {
		Boolean result = false;
		File dest = null;
		InputStream is = null;
		BufferedOutputStream bos = null;
		try {
			Thread.sleep(150);
			URLConnection con = new URL(url[0]).openConnection();
			con.connect();
			// 获取文件总长度
			fMax = con.getContentLength();
			// This hook runs on the worker thread, not the UI thread, because doInBackground calls
			// it.
			onContentLength(fMax);
			// 获取网络文件输入流
			is = con.getInputStream();

			File fileDir = new File(SCENE_FOLDER);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			dest = new File(SCENE_FILE);
			if (!dest.exists()) {
				dest.createNewFile();
			}
			bos = new BufferedOutputStream(new FileOutputStream(dest), 1024);
			byte[] buf = new byte[1024];
			int len;
			int iFileSize = 0;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
				iFileSize += len;
				// Publishes the running total, not the chunk size, so onProgressUpdate can divide
				// it by fMax directly.
				publishProgress(iFileSize);
			}
			// 将缓存输出流中的数据读取到输出文件中
			bos.flush();
			result = true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			result = false;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			result = false;
		} catch (ConnectException e) {
			e.printStackTrace();
			result = false;
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
			result = false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Unpacking starts only after finally has closed the streams, so the whole archive is on
		// disk.
		if (result) {
			boolean bUpZip = true;

			File zipFile = new File(SCENE_FILE);

			try {
				// The check runs first, so no file is extracted unless every entry resolves inside
				// the folder. A rejected entry raises ZipException and the result becomes false.
				checkZipEntries(zipFile, SCENE_FOLDER);
				UpZipUtil.upZipFile(zipFile, SCENE_FOLDER);
			} catch (ZipException e) {
				bUpZip = false;
				result = false;
				e.printStackTrace();
			} catch (IOException e) {
				bUpZip = false;
				result = false;
				e.printStackTrace();
			}
			if (bUpZip) {
				result = true;
			}

		}
		return result;
	}

	/**
	 * Resolves each entry name against the folder and compares canonical paths. Appending the
	 * separator to both sides keeps a sibling such as folder-x from matching folder, and lets an
	 * entry that resolves to the folder itself pass. With base /sd/a/, an entry ../b gives /sd/b/,
	 * which fails and throws with the entry name.
	 */
	private static void checkZipEntries(File zipFile, String folder) throws IOException {
		String base = new File(folder).getCanonicalPath() + File.separator;
		ZipFile zf = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String path = new File(folder, entry.getName()).getCanonicalPath();
				if (!(path + File.separator).startsWith(base)) {
					throw new ZipException(entry.getName());
				}
			}
		} finally {
			zf.close();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// With fMax 2048 and 512 bytes read this gives 0.25. A server that sends no length (-1)
		// gives no fraction to report.
		if (fMax > 0) {
			onProgess(values[0] / fMax);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			// Results reach the abstract callbacks through mHandler rather than by direct calls.
			mHandler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);
		} else {
			mHandler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
		}
	}

	/** 下载成功的回调函数 */
	public abstract void downLoadSuccess();

	/** 下载失败的回调函数 */
	public abstract void downLoadFailed();

	/** 进度条 */
	public abstract void onProgess(float fProgress);
}
