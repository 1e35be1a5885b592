package com.cydevia.graphx;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

public class GraphColor implements Serializable {
    static final long serialVersionUID = -5648271028586178737L;
    private Vector m_ColorTab;
    private static final boolean m_fDebug = false;

    public GraphColor() {
        m_ColorTab = new Vector();
        Color color;
        // Fixed palette of 8 base colors followed by a darker or brighter variant of each.
        int aa = 0xFF, aaa = 0xBF, aaaa = 0x7F, aaaaa = 0x3F,
                bb = 0xFF, bbb = 0xBF, bbbb = 0x7F, bbbbb = 0x3F,
                cc = 0xFF, ccc = 0xBF, cccc = 0x7F, ccccc = 0x3F;
        // Entries 0 to 7 are base colors. Entries 8 to 15 repeat them in the same order, darkened
        // or brightened once, so entry i+8 is a variant of entry i.
        color = new Color(aaa, bbbbb, cc);
        m_ColorTab.addElement(color);
        color = new Color(aaa, 0, cccc);
        m_ColorTab.addElement(color);
        color = new Color(aa, bb, 0);
        m_ColorTab.addElement(color);
        color = new Color(0, bb, cc);
        m_ColorTab.addElement(color);
        color = new Color(aaaa, 0, ccccc);
        m_ColorTab.addElement(color);
        color = new Color(aa, bbb, ccc);
        m_ColorTab.addElement(color);
        color = new Color(0, 0, ccc);
        m_ColorTab.addElement(color);
        color = new Color(0, bb, 0);
        m_ColorTab.addElement(color);
        color = new Color(aaa, bbbbb, cc);
        // Color.darker multiplies each channel by 0.7, so (0xBF, 0x3F, 0xFF) becomes (133, 44,
        // 178).
        color = setDarker(color, 1);
        m_ColorTab.addElement(color);
        color = new Color(aaa, 0, cccc);
        // Color.brighter divides each channel by 0.7 and caps it at 255, while a zero channel
        // stays zero, so (0xBF, 0, 0x7F) becomes (255, 0, 181).
        color = setBrighter(color, 1);
        m_ColorTab.addElement(color);
        color = new Color(aa, bb, 0);
        color = setDarker(color, 1);
        m_ColorTab.addElement(color);
        color = new Color(0, bb, cc);
        color = setDarker(color, 1);
        m_ColorTab.addElement(color);
        color = new Color(aaaa, 0, ccccc);
        color = setBrighter(color, 1);
        m_ColorTab.addElement(color);
        color = new Color(aa, bbb, ccc);
        color = setDarker(color, 1);
        m_ColorTab.addElement(color);
        color = new Color(0, 0, ccc);
        color = setBrighter(color, 1);
        m_ColorTab.addElement(color);
        color = new Color(0, bb, 0);
        color = setDarker(color, 1);
        m_ColorTab.addElement(color);
    }

    public Color elementAt(int number) {
        // An index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException from the Vector.
        return (Color) m_ColorTab.elementAt(number);
    }

    public int size() {
        return m_ColorTab.size();
    }

    public void addElement(Color element) {
        m_ColorTab.addElement(element);
    }

    public void insertElementAt(Color element, int number) {
        m_ColorTab.insertElementAt(element, number);
    }

    public void setElementAt(Color element, int number) {
        m_ColorTab.setElementAt(element, number);
    }

    /**
     * Call <CODE>brighter</CODE> a given number of times consecutively. Useful for highlighting.
     * @param originalColor The original color;
     * @param number The number of times the color will be 'brighted';
     * @return The new brighter color.
     * @see java.awt.Color
     */
    public Color setBrighter(Color originalColor, int number) {
        Color newColor = originalColor;
        // A count of zero or less returns originalColor unchanged.
        for (int i = 0; i < number; i++)
            newColor = newColor.brighter();
        return newColor;
    }

    /**
     * Call <CODE>darker</CODE> a given number of times consecutively. Useful for highlighting.
     * @param originalColor The original color;
     * @param number The number of times the color will be 'darknesed';
     * @return The new darker color.
     * @see java.awt.Color
     */
    public Color setDarker(Color originalColor, int number) {
        Color newColor = originalColor;
        for (int i = 0; i < number; i++)
            newColor = newColor.darker();
        return newColor;
    }
}
