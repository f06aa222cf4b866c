/*
 * Renders text with an optional logo into a white, screen-wide PNG and passes the PNG's path to
 * the callback. Execute takes the text, a BitmapDrawable logo or null, and a Context. In the
 * background the logo is shrunk toward about 30 KB and the paragraph tags in the text are
 * flattened. The text is then cut into fixed-width lines, and the bitmap height is computed from
 * both before drawing. The callback runs on the background thread. On any exception nothing is
 * reported.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PaperImageRenderer extends AsyncTask {
	private int charsPerLine = 0;
	private int width = 0;
	private Bitmap logo = null;
	private String text = null;
	private float textSize = 0;
	private Context _context;
	private int logoHeight = 0;

	private ImageSaveCallback callback;

	public PaperImageRenderer(ImageSaveCallback callback) {
		this.callback = callback;
		this.width = ScreenInfo.getInstance().getScreenWidth();
	}

	/**
	 * 压缩logo
	 */
	Bitmap compressLogo(Bitmap logo) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		logo.compress(Bitmap.CompressFormat.JPEG, 100, baos);// logo压缩
		// 计算logo大小
		int logoLength = baos.toByteArray().length;
		// Integer division happens before the widening to double, so a 30.9 KB logo counts as 30
		// and is left unscaled.
		double kiloByte = logoLength / 1024;
		// logo小于30kb,无需压缩
		if (kiloByte > 30) {
			// Dividing each side by the square root of the ratio divides the pixel count by the
			// ratio. A 120 KB logo gives a ratio of 4, so 400x300 becomes 200x150.
			double proportion = kiloByte / 30;
			logo = scaleBitmap(logo, logo.getWidth() / Math.sqrt(proportion),
					logo.getHeight() / Math.sqrt(proportion));
		}

		try {
			baos.close();
			baos.flush();
			System.gc();// 垃圾收集器
		} catch (IOException e) {
			e.printStackTrace();
		}
		return logo;
	}

	/**
	 * The two ratio arguments are target pixel sizes: the matrix scales by target over current, so
	 * 400 wide to 200 is 0.5.
	 */
	public Bitmap scaleBitmap(Bitmap origin, double ratioWidth, double ratioHeight) {
		float width = origin.getWidth();
		float height = origin.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) ratioWidth / width, (float) ratioHeight / height);

		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);

		return newBM;
	}

	protected String renderInBackground(Object... params) {
		// 初始化页头内容.
		// 文字内容已经在调用该方法时传入.
		this.text = (String) params[0];
		if (params[1] != null)
			logo = compressLogo(((BitmapDrawable) params[1]).getBitmap());
		_context = (Context) params[2];
		try {

			// 初始化图片主体部分.作为页头
			// 1.处理logo部分
			int offset = 60;
			// 如果没有logo,则没有头部
			if (logo != null) {
				logoHeight = logo.getHeight();
				offset = offset + logoHeight;
			}

			// 2.预处理text文本
			text = this.text.replaceAll("<p><p>", "<p>").replaceAll("<p>", "\t").replaceAll("</p>", "\n");

			// 3.根据文本内容计算文本行数
			textSize = _context.getResources().getDimension(R.dimen.weibotextSize);

			// Assumes each character is about textSize wide, with 30 px margins on each side. A
			// width of 1080 and a textSize of 40 give 25 characters per line.
			charsPerLine = (int) ((width - 60) / textSize);
			TextLineSplitter lineSplitter = new TextLineSplitter(this, charsPerLine, text);
			// 3. 根据计算的行数,确定文本所占用的高度.并且计算出绘图总高度
			offset += lineSplitter.getLineCount() * 40;

			// 3. 绘制图片部分
			Bitmap compoundBitmap = Bitmap.createBitmap(width, offset, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(compoundBitmap);
			Rect bounds = new Rect(0, 0, width, offset);
			Paint backgroundPaint = new Paint();
			backgroundPaint.setColor(Color.WHITE);
			canvas.drawRect(bounds, backgroundPaint);
			// 4. 绘制logo
			if (logo != null) {
				logoHeight = logoHeight + 10;
				Paint logoPaint = new Paint();
				logoPaint.setDither(true);
				logoPaint.setFilterBitmap(true);
				Rect src = new Rect(0, 0, logo.getWidth(), logo.getHeight());
				// The right and bottom values are 30 and 10 plus the logo width and height, so the
				// logo keeps its size at the offset.
				Rect dst = new Rect(30, 10, 30 + logo.getWidth(), 10 + logo.getHeight());

				canvas.drawBitmap(logo, src, dst, logoPaint);
			}

			// 5. 绘制文本
			Paint textPaint = new Paint();
			textPaint.setColor(Color.BLACK);
			// 设置文本大小
			textPaint.setTextSize(_context.getResources().getDimension(R.dimen.weibotextSize));
			// Height is 60 plus the logo height plus 40 per line. With a 100 px logo and 5 lines
			// it is 360, and the baselines run from 140 to 300.
			int y = logoHeight + 30;
			// 一行一行的画
			String[] lines = lineSplitter.getLines();
			for (int i = 0; i < lineSplitter.getLineCount(); i++) {
				canvas.drawText(lines[i], 30, y, textPaint);
				y += 40;
			}

			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
			// 生成图片的保存路径
			String path = AppPaths.ROOT_PATH + "/.cache/paper_logo_cache/" + System.currentTimeMillis() + ".png";
			// The cache directory must already exist. Otherwise this throws, the catch prints it
			// and the callback is not called.
			FileOutputStream output = new FileOutputStream(new File(path));
			// PNG无损压缩
			compoundBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
			output.flush();
			output.close();
			if (logo != null && logo.isRecycled()) {
				logo.recycle();
				System.gc();
			}
			if (compoundBitmap != null && compoundBitmap.isRecycled()) {
				compoundBitmap.recycle();
				System.gc();
			}
			this.callback.onImageSaved(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Forwards to AsyncTask's default onPostExecute. The result is always null, because
	 * renderInBackground returns null on both paths.
	 */
	protected void notifyResult(String result) {
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return this.renderInBackground(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.notifyResult((String) result);
	}
}
