/*
 * Cuts the renderer's text into lines of charsPerLine characters. The renderer uses the count to
 * size its bitmap and draws the array entries up to that count.
 */
package com.lz.activity.liangshan.app.entry.news;

/**
 * Cuts text into fixed-length chunks with no word or newline awareness; the line array holds at
 * least 1024 entries.
 */
class TextLineSplitter {
    final com.lz.activity.liangshan.app.entry.news.PaperImageRenderer outer;
    private String[] lines;
    private int lineCount;

    public TextLineSplitter(com.lz.activity.liangshan.app.entry.news.PaperImageRenderer renderer, int charsPerLine, String text) {
        this.outer = renderer;
        this.lines = new String[1024];
        int count = 0;
        if (text.length() > charsPerLine) {
            this.lines = new String[Math.max(1024, text.length() / charsPerLine + 1)];
            int start = 0;
            int index = 0;
            while (start + charsPerLine <= text.length()) {
                this.lines[index] = text.substring(start, start + charsPerLine);
                start += charsPerLine;
                ++index;
            }

            // The remainder after the last full chunk becomes the final line, even when it is
            // empty. Ten characters at 5 per line give "abcde", "fghij", "" and a count of 3.
            this.lines[index] = text.substring(start, text.length());
            count = index + 1;
        } else {
            this.lines[0] = text;
            count = 1;
        }

        this.lineCount = count;
    }

    public int getLineCount() {
        return this.lineCount;
    }

    public String[] getLines() {
        return this.lines;
    }
}
