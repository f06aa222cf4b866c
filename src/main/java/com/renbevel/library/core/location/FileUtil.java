/*
 * Collects static helpers for local files, configuration and strings, with no state shared between
 * them. The main chain is saving a stream: the target file is created along with its parent
 * directories, the bytes are copied, and the result is decoded through BitmapUtils so that only
 * image files are kept. The deletion helpers walk directory trees and remove files before the
 * directories that hold them.
 */
package com.renbevel.library.core.location;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Properties;

/**
 * <br>功能简述: 文件操作类
 *
 */
public class FileUtil {
	/**
	 * 这个字符串转换为整形
	 * @param str 需要转型的字符串
	 * @return 整形值
	 */
	public static int parseInt(String str) {
		// -1 is returned for null, empty or non-numeric text, so it cannot be told apart from a
		// parsed "-1".
		int i = -1;
		if (str != null && !str.equals("")) {
			try {
				i = Integer.parseInt(str);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return i;
	}
	/**
	 * 填充动态URL的参数 ，动态的URL中的参数用#xxx#表示。注意，不能单独填一个#，要填就填整个参数，不能在参数中填#符号。
	 * 我们做了一个增加，那就是可以如果没有参数可填，可以不用去管。
	 * @param url 未被填充的URL
	 * @param args
	 * @return 被填充后的URL
	 */
	public static String fillPlaceholders(String url, List<String> args){
		try{
			// Splits on each '#' and appends args.get(i) right after piece i, as long as i is
			// below the argument count. For example, "a#b" with ["x"] becomes "axb". String.split
			// drops trailing empty pieces.
			String[] spts = url.split("[#]");
			String newString = "";
			for(int i = 0; i < spts.length; i++){
				newString += spts[i];
				if(i >= 0 && args != null && i < args.size()){
					newString += args.get(i);
				}
					
			}
			return newString;
		}catch(Exception e){
			// Any failure, such as a null url, surfaces as an unchecked RuntimeException.
			throw new RuntimeException();
		}
	}	
	/**
	 * 填充动态URL的参数 ，动态的URL中的参数用#xxx#表示。注意，不能单独填一个#，要填就填整个参数，不能在参数中填#符号。
	 * 我们做了一个增加，那就是可以如果没有参数可填，可以不用去管。
	 * @param url 未被填充的URL
	 * @param args
	 * @return 被填充后的URL
	 */
	public static String fillPlaceholders(String url, String[] args){
		try{
			String[] spts = url.split("[#]");		// 以#号来分块。

			String newString = "";					// 声明一个新的URL供填充。
			for(int i = 0; i < spts.length; i++){
				newString += spts[i];				// 将之前的值先填充进来。
				// Same interleaving as the List overload; pieces beyond args.length are appended
				// with no value after them.
				if(i >= 0 && args != null && i < args.length){
					newString += args[i];
				}
					
			}
			Logger.debug("测试地址newString：" +newString);
			return newString;
		}catch(Exception e){
			throw new RuntimeException();
		}
	}
	/**
	 * 读取Properties属性文件内容
	 * @return Properties对象
	 */
	public static Properties loadNetConfig(){

		Properties p = new Properties();
		// The file is looked up from the classpath root, not from the filesystem.
		InputStream in = FileUtil.class.getResourceAsStream("/netconfig.properties");
		try {
			p.load(in);
		} catch (IOException e) {
			Log.e("工具包异常", "获取配置文件异常");//TODO 确定是tag还是msg
			e.printStackTrace();
		}finally{
			if(in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		// 系统属性 netconfig.base（本机替身服务器）代替每一个服务器地址，与 core.ServerConfig 相同
		String base = System.getProperty("netconfig.base");
		// Only a non-empty property triggers the override; with it, a key like API_SERVER is
		// replaced and a key like TIMEOUT is kept.
		if (base != null && base.length() > 0) {
			for (String key : p.stringPropertyNames()) {
				if (key.endsWith("_SERVER")) {
					p.setProperty(key, base);
				}
			}
		}
		return p;
	}
	/**
	 * 确定文件存在，如果不存在文件或目录就创建他们。
	 * @param file 
	 * @throws IOException 
	 */
	public static void ensureFile(File file) throws IOException{
		// Parent directories are created before the file, because createNewFile fails when they
		// are missing. An existing file is left untouched.
		if(! file.getParentFile().exists()){
			file.getParentFile().mkdirs();
		}
		if(! file.exists()){
			file.createNewFile();
		}
	}
	/**
	 * 保存输入流到文件，保存后检查文件能否解码为图片，不能则删除。
	 * @param is 输入流
	 * @param key 目标文件路径
	 * @return 写入完成为true，出错为false
	 */
	public static boolean saveStreamToFile(InputStream is, String key){
		File file = null;
		if(is != null){
			byte[] buf = new byte[1024];
			int numread = 0;
			try{
				file = new File(key);
				ensureFile(file);
				// The file is truncated and then written from the start.
				OutputStream fos = new FileOutputStream(file);
				// Copying stops when read returns 0 or -1.
				while((numread = is.read(buf)) > 0){
					fos.write(buf,0,numread);
				}
				if(is != null){
					// The caller's stream is closed here on success, so it must not be reused
					// afterwards.
					is.close();
				}
				if(fos != null){
					fos.close();
				}
				// Decoding the saved file checks that it is an image. An undecodable file is
				// deleted, and a decoded bitmap is recycled at once because only the check is
				// needed. Once writing has finished, true is returned in both cases.
				Bitmap bp = BitmapUtils.loadFileBitmap(file);
				if(bp == null){
					file.delete();
					
				}else{
					bp.recycle();
				}
				return true;
			}catch(FileNotFoundException ex){
				// If writing fails, the partial file is removed and false is returned.
				if(file != null){
					file.delete();
				}
				ex.printStackTrace();
				
				
			}catch(IOException ex){
				if(file != null){
					file.delete();
				}
				ex.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 认证字符串，转换为MD5
	 * @param strSrc
	 * @return 原始字符串的MD5加密
	 */
	public static String md5(String strSrc) {
		String strDes = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so for non-ASCII text the digest depends
			// on that charset.
			md.update(strSrc.getBytes());
			byte[] bts = md.digest();
			StringBuffer des = new StringBuffer("");
			String tmp = null;
			for (int i = 0; i < bts.length; i++) {
				// Masking with 0xFF makes each byte unsigned, and single hex digits get a leading
				// zero, so each byte yields two lowercase characters, 32 in all. For example, byte
				// 0x0A gives "0a".
				tmp = (Integer.toHexString(bts[i] & 0xFF));
				if (tmp.length() == 1) {
					des.append("0");
				}
				des.append(tmp);
			}
			strDes = des.toString(); // to HexString
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return strDes;
	}

	/**
	 * 递归删除目录，该目录下文件也会被删除.
	 * @param file 需要删除的文件或目录file对象
	 */
	public static void deleteRecursively(File file){
		// Children are handled before the directory itself is deleted, since File.delete fails on
		// a non-empty directory. Plain files go through clearDirectory, which deletes a single
		// file.
		if(file.exists() && file.isDirectory()){
			for(File tmp : file.listFiles()){
				if(tmp.exists() && tmp.isDirectory()){
					deleteRecursively(tmp);
				}else if(tmp.exists()){
					clearDirectory(tmp);
				}
			}
			file.delete();
		}else if(file.exists()){
			clearDirectory(file);
		}

	}
	/**
	 * 清理该目录下的文件.
	 */
	public static void clearDirectory(File file){
		// Only plain files inside are removed and subdirectories are skipped, so the final delete
		// of the directory succeeds only when it contains none.
		if(file.exists() && file.isDirectory()){
			for(File tmp : file.listFiles()){
				if(tmp.exists() && tmp.isDirectory()){
					// do nothing.
				}else if(tmp.exists() && tmp.isFile()){
					tmp.delete();
				}
			}
			file.delete();
		}else if(file.exists() && file.isFile()){
			file.delete();
		}
	}
}
