/*
 * Builds an extension-to-MIME-type table from mime.types-style text read from a file or a stream.
 * Lines ending in a backslash are joined first. Each entry is then parsed as name=value pairs when
 * an '=' appears after the first character, or otherwise as a type followed by
 * whitespace-separated extensions. All results go into one Hashtable keyed by extension, where a
 * later entry replaces an earlier one, and a and b look types up by exact, case-sensitive
 * extension.
 */
package com.sun.a.a;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

import com.sun.activation.registries.LogSupport;
import com.sun.activation.registries.MimeTypeEntry;

public class g
{

	private String a = null;

	private Hashtable b = new Hashtable();

	public g()
	{
	}

	public g(String filePath) throws IOException
	{
		this.a = filePath;
		File mimetypesFile = new File(this.a);

		FileReader reader = new FileReader(mimetypesFile);
		try
		{
			BufferedReader buffer = new BufferedReader(reader);
			a(buffer);
		}
		finally
		{
			try
			{
				reader.close();
			}
			catch (IOException ignoreUnused)
			{
			}
		}
	}

	/**
	 * Decodes the stream as ISO-8859-1 and never closes it, so the caller keeps ownership.
	 */
	public g(InputStream inputStream) throws IOException
	{
		InputStreamReader inputStreamReader = new InputStreamReader(
				inputStream, "iso-8859-1");
		BufferedReader buffer = new BufferedReader(inputStreamReader);
		a(buffer);
	}

	private void a(BufferedReader buffer) throws IOException
	{
		String line = null;
		String pendingLine = null;
		while (true)
		{
			line = buffer.readLine();
			if (line == null)
				break;

			if (pendingLine != null)
				line = pendingLine + line;

			int pos = line.length();

			// a trailing backslash continues the entry on the next line
			if (line.length() > 0 && line.charAt(pos - 1) == '\\')
			{
				// Drops the backslash and carries the text forward with no space added, so
				// 'text/html ht\' followed by 'm' becomes 'text/html htm'.
				line = line.substring(0, --pos);
				pendingLine = line;
			}
			else
			{
				pendingLine = null;
				c(line);
			}
		}

		// A last line that ends in a backslash is still parsed instead of being lost.
		if (pendingLine != null)
			c(pendingLine);
	}

	private void c(String entry)
	{
		String line = entry.trim();
		if (line.length() == 0 || line.charAt(0) == '#')
			return;

		int pos = line.indexOf('=');

		if (pos > 0)
		{
			String type = null;
			a_2 valueTokenizer = new a_2(line);

			while (valueTokenizer.a())
			{
				String name = valueTokenizer.b();
				// Needs a name, then '=', then a value; if any piece is missing, the rest of the
				// line is dropped, though extensions already added from it stay.
				String value = valueTokenizer.a()
						&& valueTokenizer.b().equals("=")
						&& valueTokenizer.a() ? valueTokenizer.b()
						: null;

				if (value == null)
				{
					if (LogSupport.isLoggable())
						LogSupport.log("Bad .mime.types entry: " + line);
					return;
				}

				// type must come before exts: 'type=text/plain exts=txt,text' maps txt and text to
				// text/plain, while putting exts first stores them with a null type.
				if (name.equals("type"))
				{
					type = value;
				}
				else if (name.equals("exts"))
				{
					StringTokenizer tokenizer = new StringTokenizer(value, ",");

					while (tokenizer.hasMoreTokens())
					{
						String extension = tokenizer.nextToken();

						MimeTypeEntry mimeEntry = new MimeTypeEntry(type, extension);

						b.put(extension, mimeEntry);

						if (LogSupport.isLoggable())
							LogSupport.log("Added: " + mimeEntry.toString());
					}
				}
			}
		}

		else
		{
			StringTokenizer strTokenizer = new StringTokenizer(line);

			if (strTokenizer.countTokens() == 0)
				return;

			// For example 'image/png png' maps png to image/png; a type with no extensions adds
			// nothing.
			String type = strTokenizer.nextToken();
			while (strTokenizer.hasMoreTokens())
			{
				String ext = strTokenizer.nextToken();
				MimeTypeEntry mimeEntry = new MimeTypeEntry(type, ext);

				b.put(ext, mimeEntry);

				if (LogSupport.isLoggable())
					LogSupport.log("Added: " + mimeEntry.toString());
			}
		}
	}

	public MimeTypeEntry a(String extension)
	{
		return (MimeTypeEntry) b.get(extension);
	}

	public String b(String extension)
	{
		MimeTypeEntry mimeEntry = a(extension);
		return mimeEntry != null ? mimeEntry.getMIMEType() : null;
	}

} // end class g
