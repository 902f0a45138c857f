/*
 * Builds the SQLite file path as external storage root/packagename/dbname, copies the named file
 * from assets there when the file is absent, and returns that path whether or not the copy
 * succeeded.
 */
package org.evdevel.yzqsMM;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SqliteManager {
	/**
	 * 获取数据库存储目录并将assets中的初始数据库copy到目录
	 * @param context 上下文对象
	 * @param packagename 该应用的包名
	 * @param dbname 要使用的数据库名
	 * @param assetsdbname assets中初始数据库,建议和dbname一致
	 * @return 数据库的路径
	 */
	public static String  getDataBasePath(Context context, String packagename, String dbname, String assetsdbname){
		//获取SD卡存储目录  SD卡根目录/packagename/数据库
		String dbpath =  Environment.getExternalStorageDirectory().getPath() + "/" + packagename + "/";  
		//新建目录
		File dir = new File(dbpath);
		// mkdir makes only the final directory level.
		dir.mkdir();
		dbpath = dbpath + dbname;
		//新建db文件
		File file = new File(dbpath);
		System.out.println(dbpath);
		if(!file.exists()){
			//拷贝assets中初始数据库
			FileOutputStream fout = null;
			InputStream fin = null;
			try {
				fout = new FileOutputStream(file);
				fin =  context.getAssets().open(assetsdbname);
				byte[] buffer = new byte[1024];
				int len = 0;
				// Copies in 1 KB chunks until read reports end of stream with -1.
				while((len=fin.read(buffer)) != -1){
					fout.write(buffer, 0, len);
				}
				fout.close();
				fin.close();
				System.out.println("init success!");
			} catch (Exception e) {
				e.printStackTrace();
				// Both streams are closed before the delete so the file is no longer held open.
				try {
					if (fout != null) fout.close();
					if (fin != null) fin.close();
				} catch (Exception ignored) {
				}
				file.delete(); // 拷贝失败则删掉残缺文件，下次启动重新拷贝
			}
		}
		return dbpath;
	}
}
