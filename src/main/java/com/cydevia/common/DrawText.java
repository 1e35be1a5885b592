/*
 * Draws a string into a rectangle on a Graphics, or only measures it, as set by flag bits for
 * alignment, single-line, word-break and measure-only. drawText translates the Graphics to the
 * rectangle's corner and lays the text out in rows one font height apart. Each finished row goes
 * to drawString, which aligns it horizontally inside a clipped child Graphics. Vertical alignment
 * calls drawText twice, first to measure and then to draw at a shifted top, and the text's width
 * and height are returned.
 */
package com.cydevia.common;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.StringTokenizer;

/**
*  DrawText: draws text inside a rectangle, with horizontal and vertical
*    alignment, single line and word break options.
*
**/

public class DrawText
{
  /**
   * LEFT and TOP are zero, so they apply when no bit of the matching mask is set.
   */
  public static final int	LEFT = 0x00;		// DT_LEFT
  public static final int	CENTER = 0x01;		// DT_CENTER
  public static final int	RIGHT = 0x02;		// DT_RIGHT
  public static final int	TOP = 0x00;		// DT_TOP
  public static final int	VCENTER = 0x04;		// DT_VCENTER
  public static final int	BOTTOM = 0x08;		// DT_BOTTOM

  private static final int	HALIGNMENT_MASK = 0x03;
  private static final int	VALIGNMENT_MASK = 0x0c;

  public static final int	SINGLELINE = 0x20;	// DT_SINGLELINE
  public static final int	WORDBREAK = 0x40;	// DT_WORDBREAK

  /**
   * With CALCRECT, rows are laid out and the size returned, but drawString is never called.
   */
  public static final int	CALCRECT = 0x10;	// DT_CALCRECT
  /**
   * These are the word-break delimiters. The tokenizer returns each delimiter as a token of its
   * own, so spaces stay in the rows and newlines can be detected.
   */
  static private final String	delim = " " + ResourceManager.getString(16 , "CHAR_@") + "\t\n";

    static public Dimension drawText( Graphics a_Graphics, String a_strString, int a_nLeft, int a_nTop, int a_nWidth, int a_nHeight, int a_Format )
    {
      Dimension dim = new Dimension(0, 0);
      // Null or empty text returns 0 by 0 before any translate, so nothing needs undoing.
      if(a_strString == null || a_strString.length() <= 0) 
	return(dim);

      FontMetrics objMetrics = a_Graphics.getFontMetrics();
      int nHeight = objMetrics.getHeight();
      int nSpaceWidth = objMetrics.stringWidth(" ");

      Point pnt = new Point(a_nLeft, a_nTop);
      Point cur = new Point(0, 0);

      a_Graphics.translate(pnt.x, pnt.y);

      // The first call keeps only the layout bits and adds CALCRECT to get the height. The second
      // draws with the vertical bit cleared. In a 100-pixel rectangle, 30 pixels of text start at
      // 35 for VCENTER and at 70 for BOTTOM. Both calls start at cur (0,0) because the Graphics is
      // already translated.
      if((a_Format & CALCRECT) != CALCRECT && (a_Format & VALIGNMENT_MASK) != 0) {
	// measure first, then draw shifted by the free vertical space
	if((a_Format & VCENTER) == VCENTER) {
	  dim = drawText(a_Graphics, a_strString, cur.x, cur.y, 
                         a_nWidth, a_nHeight, (a_Format & (SINGLELINE | WORDBREAK)) | CALCRECT);
	  drawText(a_Graphics, a_strString, cur.x, cur.y+((a_nHeight-dim.height)/2), 
                         a_nWidth, dim.height, a_Format & (~VCENTER));
	} else if((a_Format & BOTTOM) == BOTTOM) {
	  dim = drawText(a_Graphics, a_strString, cur.x, cur.y, 
                         a_nWidth, a_nHeight, (a_Format & (SINGLELINE | WORDBREAK)) | CALCRECT);
	  drawText(a_Graphics, a_strString, cur.x, cur.y+((a_nHeight-dim.height)), 
                         a_nWidth, dim.height, a_Format & (~BOTTOM));
	}
      } else {
        String strTmp = "";
        if((a_Format & SINGLELINE) == SINGLELINE)
        {
          int nIndex = a_strString.indexOf('\n');
          // Only the text before the first newline is used, and the result is one row high.
          strTmp = a_strString.substring(0, nIndex!=-1?nIndex:a_strString.length());

          if((a_Format & CALCRECT) != CALCRECT) {
	    drawString(a_Graphics, strTmp, 0, cur.y,
		       a_nWidth, a_nHeight, a_Format & HALIGNMENT_MASK);
          } 
          dim.width = objMetrics.stringWidth(strTmp);
          dim.height = nHeight;
        } else if((a_Format & WORDBREAK) == WORDBREAK) {
          int nWidth = 0;

          StringTokenizer tok = 
              new StringTokenizer(a_strString,
                                  delim,
                                  true);


          String strToken = "";
          int x;

          while(tok.hasMoreTokens()) {
            strToken = tok.nextToken();
            x = objMetrics.stringWidth(strToken);

            // A newline token draws the current row, resets x and moves down one line height.
            if(strToken.compareTo("\n") == 0) {
              if((a_Format & CALCRECT) != CALCRECT) {
		drawString(a_Graphics, strTmp, 0, cur.y, a_nWidth, a_nHeight, 
                    a_Format & HALIGNMENT_MASK);
                strTmp = "";
              }
              cur.x = 0;
              cur.y += nHeight;
              continue;
            }

	    // A row wraps only when it already holds text and the next token would cross the right
	    // edge. Trailing spaces and the resource delimiter character are stripped before the row
	    // is drawn.
	    if ( cur.x != 0 )
            if(a_nWidth < cur.x+x) {
              if((a_Format & CALCRECT) != CALCRECT) {
                // strip trailing delimiter characters before drawing the line
                char cArr[] = { ' ', ResourceManager.getString(16 , "CHAR_@").charAt(0) };
                int nLen = strTmp.length()-1;
		boolean blnBreakout;
                for(int nIndex = nLen; 0 < nIndex; --nIndex) {
                  char c = strTmp.charAt ( nIndex );
                  blnBreakout = false;
                  for ( int nDelim = 0 ; nDelim < cArr.length ; ++nDelim )
		  {
                    if ( c == cArr[ nDelim ] ) {
                      strTmp = strTmp.substring( 0, nIndex );
	              blnBreakout = true;
      		      break;
                    }
                  }
		  if ( !blnBreakout ) break;
                }

		drawString(a_Graphics, strTmp, 0, cur.y, a_nWidth, a_nHeight, 
                    a_Format & HALIGNMENT_MASK);
                strTmp = "";
              }
	      cur.x = 0;
              cur.y += nHeight;
            }
	    String strPrefix;
	    int nFoo;
	    int nTmpLen;

	    // a token wider than the rectangle is split over several rows
	    if ( x > a_nWidth ) {
	      while( ( nFoo = strToken.length()) != 0 ) {
		nTmpLen = nFoo;
		while ( nTmpLen >= 0 ) {
		  strPrefix = strToken.substring( 0, nTmpLen );
		  nFoo = objMetrics.stringWidth(strPrefix);

		  if ( cur.x + nFoo <= a_nWidth || nTmpLen == 0 ) {
		    strTmp += ( nTmpLen == 0 ? strToken.substring( 0, 1 ) : strPrefix );
		    cur.x += nFoo;
		    nWidth = Math.max(nWidth, cur.x);
		    strToken = strToken.substring( nTmpLen == 0 ? 1 : nTmpLen, strToken.length() );
		    nFoo = objMetrics.stringWidth(strToken);

		    if( strToken.length() != 0 ) {
		      if((a_Format & CALCRECT) != CALCRECT) {
			drawString(a_Graphics, strTmp, 0, cur.y, a_nWidth, a_nHeight, 
			    a_Format & HALIGNMENT_MASK);
			strTmp = "";
		      }
		      cur.x = 0;              // reset x for new row
		      cur.y += nHeight;
		     }
		    break;
		   } 
		  else --nTmpLen;
		} 
	      }
              // The pieces are already in the row, so the normal append below is skipped.
              continue;
	    }
            strTmp += strToken;
            cur.x += x;
            nWidth = Math.max(nWidth, cur.x);
          }
          // The last row is drawn here because inside the loop only newlines and wraps flush rows.
          if((a_Format & CALCRECT) != CALCRECT) {
              drawString(a_Graphics, strTmp, 0, cur.y, a_nWidth, a_nHeight, 
                  a_Format & HALIGNMENT_MASK);
          }
          // The width is the largest x any row reached, and the height includes the last row.
          dim.width = nWidth;
          dim.height = cur.y+nHeight;
        } else {
          int nStart = 0;
          int i;
          String strRest = a_strString;
          int nWidth = 0;

          // With no layout flag the text splits only at newlines, so "ab\ncd" gives two rows and
          // twice the line height.
          while((i = a_strString.indexOf('\n', nStart)) != -1)
          {
            strTmp = a_strString.substring(nStart, i);
            if((a_Format & CALCRECT) != CALCRECT) {
              drawString(a_Graphics, strTmp, 0, cur.y, a_nWidth, a_nHeight, 
                  a_Format & HALIGNMENT_MASK);
            }
            cur.y += nHeight;
            nWidth = Math.max(nWidth,
                objMetrics.stringWidth(strTmp));
            nStart = i+1;
            strRest = a_strString.substring(nStart);
          }


          if((a_Format & CALCRECT) != CALCRECT) {
              drawString(a_Graphics, strRest, 0, cur.y, a_nWidth, a_nHeight, 
                  a_Format & HALIGNMENT_MASK);
          }
          nWidth = Math.max(nWidth, 
              objMetrics.stringWidth(strRest));
          dim.width = nWidth;
          dim.height = cur.y+nHeight;
        }
      }
      a_Graphics.translate(-pnt.x, -pnt.y);
      return(dim);
    }


    static private void drawString(Graphics a_Graphics, String a_strString, int a_Left, int a_Top, int a_Width, int a_Height, int a_Format)
    {
      // The child Graphics starts at the row's top-left corner and clips to a_Width by a_Height.
      // It is disposed after drawing.
      Graphics g = a_Graphics.create(a_Left, a_Top, a_Width, a_Height);

      FontMetrics objMetrics = g.getFontMetrics();
      int nHeight = objMetrics.getHeight();

      int x = a_Left;

      // With a 100-pixel row, a 40-pixel string starts at 60 when right-aligned and at 30 when
      // centred.
      switch(a_Format)
      {
        case LEFT:
          x = 0;
          break;
        case RIGHT:
          x = a_Width-objMetrics.stringWidth(a_strString);
          break;
        case CENTER:
          x = (a_Width-objMetrics.stringWidth(a_strString))/2;
          break;
        default:
          break;
      }
      // The baseline sits one ascent below the row top, so the glyphs begin at the top of the row.
      g.drawString(a_strString, x, objMetrics.getAscent());
      g.dispose();
    }

}
