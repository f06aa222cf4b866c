/*
 * Reports whether a stream or a file path holds a decodable image by asking BitmapFactory only for
 * its dimensions. isImageFile opens the path and hands the stream to isImageStream, which wraps,
 * decodes, closes and then checks both dimensions.
 */
package com.lz.activity.liangshan.core.weibo.sina.net.http;

import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ImageBoundsChecker
{
    
    public static boolean isImageStream(final InputStream __is)
    {
        // A null stream skips decoding entirely and leaves the result false.
        boolean rv = false;
        if (__is != null)
        {
            final BitmapFactory.Options op = new BitmapFactory.Options();
            op.inJustDecodeBounds = true;
            
            // An existing BufferedInputStream is reused rather than wrapped again; closing the
            // wrapper also closes the caller's stream, so the stream is used up afterwards.
            BufferedInputStream bufIS =
                __is instanceof BufferedInputStream ? (BufferedInputStream)__is
                    : new BufferedInputStream(__is);
            
            // Only the bounds are decoded, no bitmap is allocated
            BitmapFactory.decodeStream(bufIS, null, op);
            try
            {
                bufIS.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // Both dimensions must be positive; a stream BitmapFactory cannot parse leaves at
            // least one at zero or below, giving false.
            rv = op.outHeight > 0 && op.outWidth > 0;
        }
        
        return rv;
    }
    
    public static boolean isImageFile(final String __filePath)
    {
        boolean rv = false;
        
        try
        {
            // A missing or unreadable path throws FileNotFoundException before any decoding, which
            // is caught and leaves the result false.
            InputStream is = new FileInputStream(__filePath);
            rv = isImageStream(is);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        
        return rv;
    }
    
}
