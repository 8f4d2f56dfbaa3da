/*
 * Helpers for app files on local storage: content URIs for files, saving bitmaps as JPEG, picking
 * and creating a storage root, creating download targets, and recursive copy and delete of
 * directory trees. Each method is static and works only on the paths it is given, apart from the
 * roots taken from Environment and HabitApplication. Recursive copy walks the source tree and
 * hands each plain file to CopySdcardFile. Recursive delete relies on delAllFile and delete
 * calling each other: delAllFile empties a directory, then delete removes the directory once it is
 * empty.
 */
package com.pritedor.teacher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.pritedor.teacher.HabitApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	
    /**
     * 获取文件的uri 7.0系统特殊处理
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = context.getPackageName();
            authority = authority + ".fileprovider";
            return FileProvider.getUriForFile(context.getApplicationContext(), authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }

	/**
	 * 保存bitmap对象至本地
	 */
	public static String saveBitmap(String filerPath, Bitmap bitmap) {
		// The name comes from the clock in milliseconds, so two saves in the same millisecond into
		// one directory would reuse the same name.
		String imgName = "picture_" + System.currentTimeMillis() + ".jpg";

		String path = filerPath + File.separator + imgName;
		try (FileOutputStream fos = new FileOutputStream(path)) {
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			// Quality 100 is the highest JPEG setting the compress call takes.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			return path;
		} catch (IOException e) {
			e.printStackTrace();
			// A partly written file is removed, and the empty string tells callers the save
			// failed.
			new File(path).delete();
			return "";
		}
	}

	/**
	 * Returns the root path and creates the directory if it is missing. If an exception is thrown
	 * before the path is assigned, the empty string is returned.
	 */
	public static String getFileRootPath() {
		String appRootPath = "";
		try {
			if (android.os.Environment.MEDIA_MOUNTED
					.equals(android.os.Environment.getExternalStorageState())) {
				// This model check sends devices whose model string holds that marker to the
				// internal data path, even when external storage is mounted.
				if (android.os.Build.MODEL.contains("HM NOTE")) {
					appRootPath = Environment.getDataDirectory().getPath()
							+ "/data/com.pritedor.teacher/habit";
				} else {
					appRootPath = Environment.getExternalStorageDirectory().getPath();
				}
			} else {
				appRootPath = Environment.getDataDirectory().getPath()
						+ "/data/com.pritedor.teacher/habit";
			}
			File dirPath = new File(appRootPath);
			if (!dirPath.exists()) {
				dirPath.mkdirs();
			}
		} catch (Exception e) {

			Log.e("getFilePath", "getFilePath ==>" + e.getMessage());
		}
		return appRootPath;
	}

	/**
	 * Makes sure HabitApplication.downloadFile exists, then creates an empty file with the given
	 * name inside it and returns it. If an exception is thrown, whatever File had been built so
	 * far is returned.
	 */
	public static File getDownLoadPath(String name) {
		File dir = null;
		try {
			dir = new File(HabitApplication.downloadFile);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			dir = new File(dir.getPath(), name);
			if (!dir.exists()) {
				dir.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dir;
	}

	/**
	 * 将一个文件夹内容复制到另一个文件夹
	 * 
	 * @param fromFileDirPath
	 *            源文件地址
	 * @param toFileDirPath
	 *            目标文件地址
	 * @return -1：源文件目录不存在 0：复制成功
	 */
	public static int copy(String fromFileDirPath, String toFileDirPath) {
		File root = new File(fromFileDirPath);
		if (!root.exists()) {
			// Only a missing source gives -1. Failures while copying single files are ignored, so
			// 0 does not mean every file was copied.
			return -1;
		}
		File[] currentFiles;
		currentFiles = root.listFiles();
		File targetDir = new File(toFileDirPath);
		if (!targetDir.exists()) {
			targetDir.mkdirs();
		}
		for (int i = 0; i < currentFiles.length; i++) {
			if (currentFiles[i].isDirectory()) {
				// Child target paths are built by plain string joins, so toFileDirPath must end
				// with a separator. The recursive call adds "/" for that reason.
				copy(currentFiles[i].getPath() + "/", toFileDirPath
						+ currentFiles[i].getName() + "/");
			} else {
				CopySdcardFile(currentFiles[i].getPath(), toFileDirPath
						+ currentFiles[i].getName());
			}
		}
		return 0;
	}

	// 复制单个文件
	public static int CopySdcardFile(String fromFile, String toFile) {
		try (InputStream fosfrom = new FileInputStream(fromFile);
				OutputStream fosto = new FileOutputStream(toFile)) {
			// Copies in 1024-byte chunks. The method returns 0 once the input is used up, and -1
			// on any exception, such as a missing source.
			byte bt[] = new byte[1024];
			int c;
			while ((c = fosfrom.read(bt)) > 0) {
				fosto.write(bt, 0, c);
			}
			fosfrom.close();
			fosto.close();
			return 0;
		} catch (Exception ex) {
			return -1;
		}
	}

	/**
	 * Empties the path first so that the final delete call can remove a directory, which only
	 * works once it has no entries. For a plain file, delAllFile returns at once and the file
	 * itself is deleted.
	 */
	public static void delete(String path) {
		try {
			delAllFile(path);
			String filePath = path.toString();
			java.io.File myDelFile = new java.io.File(filePath);
			myDelFile.delete();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 删除文件夹下的所有文件和文件夹
	public static boolean delAllFile(String path) {
		// The result is true only when at least one subdirectory was found and removed. It is
		// false for a missing path, a non-directory, an empty directory, or a directory that held
		// only files.
		boolean flag = false;

		File file = new File(path);
		if (!file.exists()) {
			return flag;
		}
		if (!file.isDirectory()) {
			return flag;
		}
		String[] tempList = file.list();
		File temp = null;
		if (tempList == null || tempList.length == 0) {
			return false;
		}
		for (int i = 0; i < tempList.length; i++) {
			// 文件分隔符根据不同的系统平台可能不同.这里通过路径参数有无带表分隔符来判断
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			// Subdirectories are emptied by recursion and then removed through delete. Because
			// delete calls delAllFile again, each subdirectory is walked twice.
			if (temp.isDirectory()) {
				delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
				delete(path + "/" + tempList[i]);// 再删除空文件夹
				flag = true;
			}
		}
		return flag;
	}

}
