/*
 * Copies an InputStream into a file after creating the file's parent directories. writeStream
 * calls ensureDirectory, which uses getParentDir to cut the path at its last File.separator and
 * then creates that directory with mkdirs.
 */
package com.renbevel.library.core.location;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    
    /**
     * Returns everything before the last separator: "/data/a/b.txt" gives "/data/a", "b.txt" gives
     * "", and "/b.txt" also gives "" because the separator sits at index 0. A path that
     * StringUtil.isEmpty reports as empty comes back unchanged.
     */
    public static String getParentDir(String filePath) {
        String parentDir = filePath;
        if(!StringUtil.isEmpty(filePath)) {
            int index = filePath.lastIndexOf(File.separator);
            if(index == -1) {
                parentDir = "";    
            } else {
                parentDir = filePath.substring(0, index);
            }
        }
        return  parentDir;
    }

    
    /**
     * Overwrites the file rather than appending.
     */
    public static boolean writeStream(File file, InputStream in) {
        return writeStream(file, in, false);
    }

    /**
     * Returns false only when in is null, without touching the file; otherwise it returns true or
     * throws a RuntimeException wrapping the I/O error. On success both streams are closed, so the
     * caller must not reuse in.
     */
    public static boolean writeStream(File file, InputStream in, boolean isAppend) {
        boolean resultSign = false;
        if(in != null) {
            FileOutputStream fos = null;
            try {
                // Its result is not checked; a directory that could not be created surfaces as the
                // FileNotFoundException from the next line.
                ensureDirectory(file.getAbsolutePath());
                fos = new FileOutputStream(file, isAppend);
                int len = 0;
                byte[] buffer=new byte[1024];
                while((len=in.read(buffer))!=-1){
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                resultSign = true;
            } catch (FileNotFoundException e) {
                throw new RuntimeException("FileNotFoundException occurred. ", e);
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                        if(in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                        throw new RuntimeException("IOException occurred. ", e);
                    }
                }
            }
        }
        return resultSign;
    }
    
    /**
     * Takes a file path, not a directory path, and prepares its parent: true when the parent
     * already is a directory or mkdirs created it, false when the path has no parent part or
     * creation fails, e.g. when a plain file already has the parent's name.
     */
    public static boolean ensureDirectory(String filePath) {
        boolean resultSign = false;
        String parentDir = getParentDir(filePath);
        if(StringUtil.isEmpty(parentDir)) {
            resultSign = false;
        } else {
            File file = new File(parentDir);
            if(file.exists() && file.isDirectory()) {
                resultSign = true;
            } else {
                resultSign = file.mkdirs();
            }
        }
        return resultSign;
    }



}
