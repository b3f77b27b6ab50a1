/*
 * Wraps a bold sans-serif AWT font, with metrics taken from a scratch image so text can be
 * measured before any window exists. drawString splits text into lines at a separator character,
 * positions the block by Renderer's anchor rules and draws each line from its baseline.
 * drawRotated draws the same block turned a quarter turn about a point given in device
 * coordinates.
 */
package dormerix.graphics;

import java.awt.FontMetrics;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.Vector;

public final class Font {
    private java.awt.Font face;
    private FontMetrics metrics;

    public Font(int size) {
        face = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, size);
        metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(face);
    }

    public String prepare(String text) {
        return text;
    }

    public int getHeight() {
        return metrics.getHeight();
    }

    public int stringWidth(String text) {
        return metrics.stringWidth(text);
    }

    private static Vector lines(String text) {
        Vector lines = new Vector();
        int start = 0;
        int end;
        // Each separator ends a line, so text without one is a single line, two separators give
        // three lines, and a trailing separator adds an empty last line.
        while ((end = text.indexOf('ÿ', start)) >= 0) {
            lines.addElement(text.substring(start, end));
            start = end + 1;
        }
        lines.addElement(text.substring(start));
        return lines;
    }

    public void drawString(String text, int x, int y, int anchor) {
        Vector lines = lines(text);
        // The anchor applies to the whole block: its height is line count times line height, so
        // vertical centring lifts three 20-pixel lines by 30.
        int top = Renderer.anchorY(y, lines.size() * getHeight(), anchor);
        Renderer.graphics.setFont(face);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            // Each line is anchored horizontally on its own width; y is that line's top plus the
            // ascent, because AWT drawString places text by baseline.
            Renderer.graphics.drawString(line, Renderer.anchorX(x, stringWidth(line), anchor),
                top + i * getHeight() + metrics.getAscent());
        }
    }

    public void drawRotated(String text, int x, int y, int anchor) {
        AffineTransform saved = Renderer.graphics.getTransform();
        // The identity transform is set first so x, y are device coordinates, unaffected by any
        // active rotation or a Screen's scroll translation.
        Renderer.graphics.setTransform(new AffineTransform());
        Renderer.graphics.translate(x, y);
        Renderer.graphics.rotate(Math.PI / 2);
        drawString(text, 0, 0, anchor);
        Renderer.graphics.setTransform(saved);
    }
}
