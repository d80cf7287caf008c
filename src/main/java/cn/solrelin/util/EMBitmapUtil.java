/*
 * Builds Bitmap frames from three sources: assets that are either DES-decrypted or stripped of a
 * fixed header, drawable resources looked up by name, and image files in a folder. Frame names are
 * a prefix plus an index from 0. The array methods fill or return one bitmap per index and scale
 * each by a ratio taken from the display metrics or from the caller. decryptArrBitmap repeats
 * decryptBitmap for each frame, decodeBmpAutoPath combines the folder and drawable lookups, and
 * recyArrBmp releases a frame array.
 */
package cn.solrelin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class EMBitmapUtil {
	/**
	 * The password bytes form the DES key, so fewer than eight bytes makes DESKeySpec throw, and
	 * only the first eight are used. Mode and padding are left to the provider's default for DES.
	 */
	private static byte[] decrypt(byte[] src, String password) throws Exception {
		SecureRandom random = new SecureRandom();
		// 创建一个DESKeySpec对象
		DESKeySpec desKey = new DESKeySpec(password.getBytes());
		// 创建一个密匙工厂
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		// 将DESKeySpec对象转换成SecretKey对象
		SecretKey securekey = keyFactory.generateSecret(desKey);
		// Cipher对象实际完成解密操作
		Cipher cipher = Cipher.getInstance("DES");
		// 用密匙初始化Cipher对象
		cipher.init(Cipher.DECRYPT_MODE, securekey, random);
		// 真正开始解密操作
		return cipher.doFinal(src);
	}

	/**
	 * 
	 * @param context
	 *            当前使用的activiy的Context
	 * @param scale
	 *            图片缩放伸缩比
	 * @param password
	 *            :解密密钥；isDeep为false时表示需要跳过的头部字节数
	 * @param isDeep
	 *            :isDeep==true采用较高强度的解密，false采用较低强度的解密
	 * @param count
	 *            图片序列帧的个数
	 * @param prefix
	 *            图片序列帧的前缀名称
	 * @return 解密后的位图数组
	 */
	public static Bitmap[] decryptArrBitmap(Context context, float scale,
			String password, boolean isDeep, int count, String prefix) {
		int i = 0;
		Bitmap[] arrBmp = new Bitmap[count];
		String sName = "";
		// With prefix frame_ and count 3, the assets read are frame_0.data, frame_1.data and
		// frame_2.data. A frame that fails to load leaves null in its slot.
		for (i = 0; i < count; i++) {
			sName = String.format(Locale.US, "%s%d.data", prefix, i);
			arrBmp[i] = decryptBitmap(context, scale, password, isDeep, sName);
		}
		return arrBmp;
	}

	/**
	 * 解密单个位图
	 * 
	 * @param context
	 *            当前使用的activiy的Context
	 * @param scale
	 *            图片缩放伸缩比
	 * @param password
	 *            :解密密钥；isDeep为false时表示需要跳过的头部字节数
	 * @param isDeep
	 *            :isDeep==true采用较高强度的解密，false采用较低强度的解密
	 * @param name
	 *            需要解密的图片名称路径
	 * @return 解密后的位图
	 */
	public static Bitmap decryptBitmap(Context context, float scale,
			String password, boolean isDeep, String name) {
		Bitmap bmp = null;
		InputStream input = null;
		try {
			input = context.getAssets().open(name);
			// Sizes the buffer from available() and fills it with a single read.
			byte[] buffer = new byte[input.available()];
			input.read(buffer);
			byte[] byteResouse = null;
			if (!isDeep) {
				int i = 0;
				// Here the password is a number: the count of leading bytes to drop. With 16 and a
				// 1000-byte asset, bytes 16 to 999 are copied into a 984-byte array.
				int iLength = Integer.valueOf(password); // 密钥长度
				byteResouse = new byte[buffer.length - iLength];
				for (byte byteSource : buffer) {
					if (i >= iLength) {
						byteResouse[i - iLength] = byteSource;
					}
					i++;
				}
			} else {
				try {
					byteResouse = decrypt(buffer, password);
				} catch (Exception e) {
					// A wrong key or a damaged asset gives no bitmap.
					e.printStackTrace();
					return null;
				}
			}
			// A scale of exactly 1 decodes without a copy. Otherwise a 200x100 image at 0.5
			// becomes 100x50, and the unscaled bitmap is recycled at once.
			if (scale == 1) {
				bmp = BitmapFactory.decodeByteArray(byteResouse, 0,
						byteResouse.length);
			} else {
				Bitmap tempBmp = BitmapFactory.decodeByteArray(byteResouse, 0,
						byteResouse.length);
				bmp = Bitmap.createScaledBitmap(tempBmp,
						Math.round(tempBmp.getWidth() * scale),
						Math.round(tempBmp.getHeight() * scale), true);
				tempBmp.recycle();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bmp;
	}

	/**
	 * 解码图片序列帧
	 * 
	 * @param context
	 *            当前使用的activiy的Context
	 * @param arrBmp
	 *            解码后的位图数组
	 * @param sPrifix
	 *            图片序列帧的前缀名称
	 * @param bAutoBmpSize
	 *            true：自动将图片适应屏幕；
	 *            false：不适应屏幕，原始大图默认应该是屏幕尺寸大小的（本地代码以屏幕像素尺寸为标准）
	 */
	public static void decodeBmp(Context context, Bitmap[] arrBmp,
			String sPrifix, boolean bAutoBmpSize) {
		int i;
		// The caller's array length sets the frame count, and the results are stored into it in
		// place.
		int iCount = arrBmp.length;
		Resources res = context.getResources();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Screen height in density-independent units, divided by 320. A 1920-pixel screen at
		// density 3 gives 1920/960 = 2.0.
		float fRate = dm.heightPixels
				/ (320f * dm.density);

		for (i = 0; i < iCount; i++) {
			String sID = String.format(Locale.US, "%s%d", sPrifix, i);
			int iRes = res.getIdentifier(sID, "drawable",
					context.getPackageName());
			if (bAutoBmpSize) {
				Bitmap temp = BitmapFactory.decodeResource(res, iRes);
				arrBmp[i] = Bitmap.createScaledBitmap(temp,
						Math.round(temp.getWidth() * fRate),
						Math.round(temp.getHeight() * fRate), true);
			} else {
				arrBmp[i] = BitmapFactory.decodeResource(res, iRes);
			}
		}
	}

	/**
	 * 从指定文件夹解码图片序列帧（优先png，不存在则取jpg）
	 * 
	 * @param context
	 *            当前使用的activiy的Context
	 * @param arrBmp
	 *            解码后的位图数组
	 * @param sPrifix
	 *            图片序列帧的前缀名称
	 * @param searchableFolder
	 *            可下载的文件夹
	 */
	public static void decodeBmpFromSDCard(Context context, Bitmap[] arrBmp,
			String sPrifix, String searchableFolder, boolean bForcedLoading) {
		int i;
		int iCount = arrBmp.length;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		String sName;
		File file;
		Bitmap temp;
		float fRate;
		// Forced loading scales screen height against 480 pixels, so 1920 gives 4.0. Otherwise the
		// rate is density over 1.5, so density 3 gives 2.0.
		if (bForcedLoading) {
			fRate = (dm.heightPixels / 480f);
		} else {
			fRate = (dm.density / 1.5f);
		}
		for (i = 0; i < iCount; i++) {
			sName = String.format(Locale.US, searchableFolder + File.separator + "%s%d.png", sPrifix, i);
			file = new File(sName);
			// The png is preferred. The jpg path is taken without checking that it exists, and
			// decodeFile returns null when it does not.
			if (!file.exists()) {
				sName = String.format(Locale.US, searchableFolder + File.separator + "%s%d.jpg", sPrifix, i);
			}
			temp = BitmapFactory.decodeFile(sName);
			// A frame found in neither format, or not an image, stays null.
			if (temp == null) {
				continue;
			}
			arrBmp[i] = Bitmap.createScaledBitmap(temp,
					Math.round(temp.getWidth() * fRate),
					Math.round(temp.getHeight() * fRate), true);
		}
	}

	/**
	 * 解码图片序列帧（依次判断文件夹中的png -> 文件夹中的jpg -> drawable资源）
	 * 
	 * @param context
	 *            当前使用的activiy的Context
	 * @param arrBmp
	 *            解码后的位图数组
	 * @param sPrifix
	 *            图片序列帧的前缀名称
	 * @param searchableFolder
	 *            可下载的文件夹
	 * @param bForcedLoading
	 *            true：自动将图片适应屏幕；
	 *            false：不适应屏幕，原始大图默认应该是屏幕像素尺寸大小的（本地代码以屏幕像素尺寸为标准）
	 */
	public static void decodeBmpAutoPath(Context context, Bitmap[] arrBmp,
			String sPrifix, String searchableFolder, boolean bForcedLoading) {
		int i;
		int iCount = arrBmp.length;
		Resources res = context.getResources();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		String sFileName;
		String sID;
		float fRate;
		Bitmap temp;
		boolean bInSDCard;
		int iRes;
		File file;
		// Each frame is looked up as a png in the folder, then a jpg, then a drawable of the same
		// name, and bInSDCard records whether a file was used.
		for (i = 0; i < iCount; i++) {
			sFileName = String.format(Locale.US,
					searchableFolder + File.separator + "%s%d.png", sPrifix, i);
			file = new File(sFileName);
			if (file.exists()) {
				temp = BitmapFactory.decodeFile(sFileName);
				bInSDCard = true;
			} else {
				sFileName = String.format(Locale.US,
						searchableFolder + File.separator + "%s%d.jpg", sPrifix,
						i);
				file = new File(sFileName);
				if (file.exists()) {
					temp = BitmapFactory.decodeFile(sFileName);
					bInSDCard = true;
				} else {
					sID = String.format(Locale.US, "%s%d", sPrifix, i);
					iRes = res.getIdentifier(sID, "drawable",
							context.getPackageName());
					temp = BitmapFactory.decodeResource(res, iRes);
					bInSDCard = false;
				}
			}
			// When forced, files scale like decodeBmpFromSDCard and drawables like decodeBmp.
			// Unforced, drawables keep their decoded size (rate 1) while files still scale by
			// density over 1.5.
			if (bForcedLoading) {
				if (bInSDCard) {
					fRate = (dm.heightPixels / 480f);
				} else {
					fRate = dm.heightPixels
							/ (320f * dm.density);
				}
			} else {
				if (bInSDCard) {
					fRate = (dm.density / 1.5f);
				} else {
					fRate = 1;
				}
			}
			arrBmp[i] = Bitmap.createScaledBitmap(temp,
					Math.round(temp.getWidth() * fRate),
					Math.round(temp.getHeight() * fRate), true);
		}
	}

	/**
	 * 释放位图数组
	 */
	public static void recyArrBmp(Bitmap[] arrBitmap) {
		// Null arrays, null slots and already recycled bitmaps are skipped. The slots keep their
		// recycled references, so the array must not be drawn afterwards.
		if (arrBitmap != null) {
			for (Bitmap bitmap : arrBitmap) {
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
	}

}
