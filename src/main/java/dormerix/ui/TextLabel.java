/*
 * Stores a box and a string, and draws the string word-wrapped to a given width, centred in the
 * given bounds; draw uses the label's own box, while subclasses may pass other bounds.
 */
package dormerix.ui;

import dormerix.app.Game;

public class TextLabel {
    protected int x;
    protected int y;
    protected int w;
    protected int h;
    private String text = "";

    public TextLabel(boolean flag, int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public void draw() {
        drawText(x, y, w, h);
    }

    protected final void drawText(int left, int top, int width, int height) {
        StringBuffer wrapped = new StringBuffer();
        StringBuffer line = new StringBuffer();
        int i = 0;
        // Using <= allows one final pass after a trailing space or 'ÿ'; on empty text it runs
        // once, with an empty word.
        while (i <= text.length()) {
            int end = i;
            while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != 'ÿ') {
                end++;
            }
            String word = text.substring(i, end);
            // A word starts a new line only if the current line has content, so a single over-wide
            // word stays on its own line.
            if (line.length() > 0 && Game.font.stringWidth(line + " " + word) > width) {
                wrapped.append(line).append('ÿ');
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
            // A 'ÿ' in the text, or the end of the text, forces the pending line out.
            if (end >= text.length() || text.charAt(end) == 'ÿ') {
                wrapped.append(line);
                line.setLength(0);
                if (end < text.length()) {
                    wrapped.append('ÿ');
                }
            }
            i = end + 1;
        }
        // The 'ÿ' characters between the wrapped lines stay in the string passed to drawString.
        Game.font.drawString(wrapped.toString(), left + width / 2, top + height / 2, 3);
    }
}
