package com.sun.a.a;

import java.util.Vector;

/**
 * Splits one mime.types line into tokens for g: runs of non-blank characters, "=" on its own, and
 * quoted strings (quotes removed, backslash escapes the next character). a() tells whether a token
 * is left, b() returns it, c(String) pushes a token back.
 */
class a_2
{

	private String a;

	private int b;

	private int c;

	private Vector d = new Vector();

	/**
	 * str must not be null; its length marks where scanning ends.
	 */
	public a_2(String str)
	{
		this.b = 0;
		this.a = str;
		this.c = str.length();
	}

	private void skipWhiteSpace()
	{
		while (b < c && Character.isWhitespace(a.charAt(b)))
			b++;
	}

	public boolean a()
	{
		// Pushed-back tokens count even when the line itself is used up.
		if (d.size() > 0)
			return true;
		skipWhiteSpace();
		return (b < c);
	}

	public String b()
	{
		int size = d.size();
		if (size > 0)
		{
			// Pushed-back tokens come back last in, first out.
			String t = (String) d.elementAt(size - 1);
			d.removeElementAt(size - 1);
			return t;
		}
		skipWhiteSpace();

		if (b >= c)
			throw new java.util.NoSuchElementException();

		int start = b;
		char ch = a.charAt(start);
		if (ch == '"')
		{
			b++;
			boolean filter = false;
			while (b < c)
			{
				ch = a.charAt(b++);
				// A backslash skips the next character, so an escaped quote does not end the
				// string. The copy below drops the backslashes: "a\"b" gives a"b.
				if (ch == '\\')
				{
					b++;
					filter = true;
				}
				else if (ch == '"')
				{
					String s;
					if (filter)
					{
						StringBuffer sb = new StringBuffer();
						for (int i = start + 1; i < b - 1; i++)
						{
							ch = a.charAt(i);
							if (ch != '\\')
								sb.append(ch);
						}
						s = sb.toString();
					}
					else
						s = a.substring(start + 1, b - 1);
					return s;
				}
			}
		}
		else if ("=".indexOf(ch) >= 0)
		{
			// = is a token by itself and ends a word: exts=txt gives exts, =, txt.
			b++;
		}
		else
		{
			while (b < c && "=".indexOf(a.charAt(b)) < 0
					&& !Character.isWhitespace(a.charAt(b)))
				b++;
		}
		return a.substring(start, b);
	}

	public void c(String token)
	{
		d.addElement(token);
	}
}
