/*
 * Paints a repeating pattern of dots or lines over the visible interior of a component, on top of
 * the highlights the DefaultHighlighter base class paints. A component must be installed first,
 * because paint works out its area from that component's bounds and insets. paint then picks one
 * of two fillers: drawStraightlines for rows (plus columns when cross lines are on) or
 * drawAngularlines for sloped lines (plus a mirrored second family when cross lines are on). Both
 * step a line offset by vertical distance plus dot thickness and hand each line to drawLine, which
 * draws it solid when the horizontal distance is 0 and as spaced dots otherwise. The setters only
 * assign fields that paint and the draw methods read, so a change shows on the next repaint.
 */
package com.cydevia.editors;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.JTextComponent;

public class PatternHighlighter extends DefaultHighlighter
{
   /**
    * Dot shapes: ROUND_DOT fills ovals, and any other value fills squares.
    */
   public static final int ROUND_DOT = 0;
   public static final int SQUARE_DOT = 1;

   /**
    * Set by install and cleared by deinstall; getVisibleEditorRect reads it to find the area to
    * paint.
    */
   protected JComponent m_Component = null;
   /**
    * Gap between successive lines; the line period is this plus the dot thickness.
    */
   private double      m_dVerticalDistance;
   private boolean     m_bCrossLine;
   private Color       m_DotColor;
   /**
    * Dot size in pixels and also the stroke width of solid lines; paint adds nothing over the base
    * highlights while it is 0 or less.
    */
   private double      m_dDotThickness;
   private boolean     m_bDotAlternation;
   private int         m_iDotType;
   /**
    * Gap between dots along a line; 0 makes drawLine draw a solid stroke instead of dots.
    */
   private double      m_dHorizontalDistance;
   private boolean     m_bAngularLine;
   /**
    * Slope in degrees for angular lines; drawAngularlines handles positive and non-positive angles
    * as two separate cases.
    */
   private double      m_dLineAngle;

   public boolean isDotAlternation()
   {
      return m_bDotAlternation;
   }
   public void setDotColor(Color color)
   {
      m_DotColor = color;
   }
   public double getVerticalDistance()
   {
      return m_dVerticalDistance;
   }
   /**
    * Straight-line form: angle 45, with angular lines and cross lines off.
    */
   public PatternHighlighter(int dotType, Color dotColor,
                             double dotThickness,
                             double horizontalDistance,
                             double verticalDistance,
                             boolean bDotAlternation)
   {
      this(dotType, dotColor, dotThickness, horizontalDistance, 
           verticalDistance, bDotAlternation, false);
   }

   /**
    * Sloped-line form: angular lines on, with no alternation and no cross lines.
    */
   public PatternHighlighter(int dotType, Color dotColor,
                             double dotThickness,
                             double horizontalDistance,
                             double verticalDistance,
                             double lineAngle)
   {
      this(dotType, dotColor, dotThickness, horizontalDistance, 
           verticalDistance, false, lineAngle, true, false);
   }

   public PatternHighlighter(int dotType, Color dotColor,
                             double dotThickness,
                             double horizontalDistance,
                             double verticalDistance,
                             boolean bDotAlternation,
                             boolean bCrossLine)
   {
      this(dotType, dotColor, dotThickness, horizontalDistance, 
           verticalDistance, bDotAlternation, 45.0, false, bCrossLine);
   }

   public PatternHighlighter(int dotType, Color dotColor,
                             double dotThickness,
                             double horizontalDistance,
                             double verticalDistance,
                             boolean bDotAlternation,
                             double lineAngle,
                             boolean bAngularLine,
                             boolean bCrossLine)
   {
      m_iDotType = dotType;
      m_DotColor = dotColor;
      m_dDotThickness = dotThickness;
      m_dHorizontalDistance = horizontalDistance;
      m_dVerticalDistance = verticalDistance;
      m_bDotAlternation = bDotAlternation;
      m_dLineAngle = lineAngle;
      m_bAngularLine = bAngularLine;
      m_bCrossLine = bCrossLine;
   }
   /**
    * Defaults: 1-pixel round black dots with 1-pixel gaps both ways, on horizontal rows.
    */
   public PatternHighlighter()
   {
      this(ROUND_DOT, Color.black, 1.0, 1.0, 1.0, false, 45.0, false, false);
   }

   public void setDotType(int dotType)
   {
      m_iDotType = dotType;
   }
   public int getDotType()
   {
      return m_iDotType;
   }
   public void install(JComponent editor)
   {
      m_Component = editor;
   }

   /**
    * A text component argument picks this overload: it records the component for this class, then
    * lets DefaultHighlighter install its own state.
    */
   public void install(JTextComponent component)
   {
      install((JComponent )component);
      super.install(component);
   }

   public void deinstall(JComponent editor)
   {
      m_Component = null;
   }
   /**
    * Clears the recorded component before the base class removes its own state.
    */
   public void deinstall(JTextComponent component)
   {
      deinstall((JComponent )component);
      super.deinstall(component);
   }
   public void setHorizontalDistance(double dist)
   {
      m_dHorizontalDistance = dist;
   }
   public double getHorizontalDistance()
   {
      return m_dHorizontalDistance;
   }
   public void setVerticalDistance(double dist)
   {
      m_dVerticalDistance = dist;
   }
   public void setAngularLine(boolean bAngularLine)
   {
      m_bAngularLine = bAngularLine;
   }
   public void setDotAlternation(boolean bAlternation)
   {
      m_bDotAlternation = bAlternation;
   }
   public void setLineAngle(double lineAngle)
   {
      m_dLineAngle = lineAngle;
   }

   public void setDotThickness(double thick)
   {
      m_dDotThickness = thick;
   }

   public boolean isAngularLine()
   {
      return m_bAngularLine;
   }

   public boolean isCrossLine()
   {
      return m_bCrossLine;
   }

   public void setCrossLine(boolean bCrossLine)
   {
      m_bCrossLine = bCrossLine;
   }
   public double getLineAngle()
   {
      return m_dLineAngle;
   }

   public double getDotThickness()
   {
      return m_dDotThickness;
   }

   public Color getDotColor()
   {
      return m_DotColor;
   }
   // Draws a dotted line (one dot every gaps + thickness pixels) or, with no gaps, a solid line
   protected void drawLine(Graphics g, Rectangle clip, int x1, int y1,
                           int x2, int y2, double gaps)
   {
      // dx and dy keep their signs here; the straight branch uses dx + dy as the length, which
      // works because a row has dy 0 and a column has dx 0.
      int dy = y2 - y1;
      int dx = x2 - x1;

      int x, y, yinc, xinc;
      int twoDy, pk, twoDx;
      yinc = 1;
      xinc = 1;

      // This start point lets an alternated row, which drawStraightlines begins half a period to
      // the right, put its dots offset from those of the rows next to it.
      int dotXPoint = clip.x;
      int dotYPoint = clip.y;

      if (clip.x != x1)
      {
         dotXPoint = x1;
         dotYPoint = y1;
      }
      if (gaps != 0)
      {
         // Straight rows and columns with dots are handled here; sloped lines and negative gaps go
         // on to the stepping code below.
         if ((gaps > 0) && !m_bAngularLine)
         {
            if (m_iDotType == ROUND_DOT)
               g.fillOval(x1, y1, (int )m_dDotThickness, 
                                                        (int )m_dDotThickness);
            else
               g.fillRect(x1, y1, (int )m_dDotThickness,
                          (int )m_dDotThickness);

            // A straight line is a row, or a column (a cross line) that steps along y instead.
            yinc = dx == 0 ? 1 : 0;
            xinc = 1 - yinc;
            for (int k = 0; k < dx + dy; k++)
            {
               // The dot period is gaps + thickness, e.g. 2 + 1 = 3, so dots fall at k = 0, 3, 6
               // and are drawn k along the line from its start. dotXPoint is clip.x when the line
               // starts at the clip's left edge, otherwise x1.
               if ((k%(gaps+m_dDotThickness)) == 0)
               {
                  if (m_iDotType == ROUND_DOT)
                     g.fillOval(k*xinc+dotXPoint, k*yinc+y1, (int )m_dDotThickness, 
                                                        (int )m_dDotThickness);
                  else
                     g.fillRect(k*xinc+dotXPoint, k*yinc+y1, (int )m_dDotThickness,
                                (int )m_dDotThickness);
               }
            }
            return;
         }

         // Sloped dotted lines use a Bresenham-style walk: one pixel per step along the major
         // axis, with pk as the running error that decides when the minor axis steps; x starts one
         // period before x1.
         x = x1-(int )(gaps+m_dDotThickness);
         y = y1;

         // Directions move into xinc and yinc so the error terms work on non-negative deltas.
         if (dy < 0)
         {
            dy = -dy;
            yinc = -yinc;
         }

         if (dx < 0)
         {
            dx = -dx;
            xinc = -xinc;
         }

         twoDy = dy<<1;
         twoDx = dx<<1;

         // Shallower than 45 degrees: x steps every time and y steps when pk is non-negative;
         // steeper lines step y every time in the else branch.
         if (twoDx > twoDy)
         {
            pk = twoDy - (twoDx>>1);
            while (x != x2)
            {
               if (pk >= 0)
               {
                  y += yinc ;// This is y = y + yinc
                  pk -= twoDx;
               }
               x += xinc ;// This is x = x + xinc
               pk += twoDy;
               // Dots fall where the absolute x is a multiple of the period rather than at
               // distances from the line's start, so dots on neighbouring sloped lines line up in
               // columns.
               if ((x%(gaps+m_dDotThickness)) == 0)
               {
                  if (m_iDotType == ROUND_DOT)
                     g.fillOval(x, y, (int )m_dDotThickness, (int )m_dDotThickness);
                  else
                     g.fillRect(x, y, (int )m_dDotThickness, (int )m_dDotThickness);
               }
            }
         }
         else
         {
            pk = twoDx - (twoDy>>1);
            while (y != y2)
            {
               if (pk >= 0)
               {
                  x += xinc ;// This is x = x + xinc
                  pk -= twoDy;
               }
               y += yinc ;// This is y = y + yinc
               pk += twoDx;
               // Steep lines place dots by absolute y instead, so their dots line up in rows.
               if ((y%(gaps+m_dDotThickness)) == 0)
               {
                  if (m_iDotType == ROUND_DOT)
                     g.fillOval(x, y, (int )m_dDotThickness, (int )m_dDotThickness);
                  else
                     g.fillRect(x, y, (int )m_dDotThickness, (int )m_dDotThickness);
               }
            }
         }
      }
      else
      {
         ((Graphics2D )g).setStroke(new BasicStroke((float )m_dDotThickness));
         // Solid line whose width is the dot thickness set by the stroke above; the sloped
         // patterns from PatternEditor keep a horizontal distance of 0, so their lines are drawn
         // here.
         g.drawLine(x1, y1, x2, y2);
      }
   }
   /**
    * Lines are spaced by vertical distance plus thickness; the int counter i takes that sum
    * truncated by the compound assignment, e.g. 5 + 1 adds 6 each pass, and each loop ends only
    * through its break.
    */
   protected void drawAngularlines(Graphics g, Rectangle clip)
   {
      int xStart = clip.x;
      int yStart = clip.y;
      int x1 = xStart;
      int y1 = yStart;
      int x2 = clip.x;
      int y2 = clip.y;
      int x3 = xStart + clip.width;
      int y3 = yStart + clip.height;

      // Positive angle: lines start on the left edge, moving up from the bottom by i, and their
      // right ends drop by x2 times tan(angle); the loop ends once that right end is above the
      // clip's top.
      if (m_dLineAngle > 0)
      {
         for (int i = 0; true; i += (m_dVerticalDistance + m_dDotThickness))
         {
            x1 = xStart;
            y1 = y3 - i;
            x2 = x1 + clip.width;
            y2 = y1 + (int )(x2 * Math.sin(Math.toRadians(m_dLineAngle))/Math.cos(Math.toRadians(m_dLineAngle)));
            if (y2 < clip.y)
               break;

            // Ends that leave the clip are slid along the line to the edge they cross: the left
            // end to the top edge, the right end to the bottom edge.
            if (y1 < clip.y)
            {
               x1 = clip.x + (int )((clip.y - y1) * Math.cos(Math.toRadians(m_dLineAngle)) / Math.sin(Math.toRadians(m_dLineAngle)));
               y1 = clip.y;
            }
            if (y2 > clip.y + clip.height)
            {
               x2 = clip.x + clip.width - (int )((y2 - (clip.y + clip.height)) * Math.cos(Math.toRadians(m_dLineAngle)) / Math.sin(Math.toRadians(m_dLineAngle)));
               y2 = clip.y + clip.height;
            }
            drawLine(g, clip, x1, y1, x2, y2, m_dHorizontalDistance);
         }
      }
      else
      {
         // Non-positive angle: lines start on the left edge, moving down from the top, and a
         // tangent of 0 or less keeps them level or rising to the right; the loop ends once the
         // right end is below the bottom.
         for (int i = 0; true; i += (m_dVerticalDistance + m_dDotThickness))
         {
            x1 = xStart;
            y1 = yStart + i;
            x2 = x1 + clip.width;
            y2 = y1 + (int )(x2 * Math.sin(Math.toRadians(m_dLineAngle))/Math.cos(Math.toRadians(m_dLineAngle)));
            if (y2 > clip.y + clip.height)
               break;
            if (y1 > clip.y + clip.height)
            {
               x1 = clip.x - (int )((y1 - (clip.y + clip.height)) * Math.cos(Math.toRadians(m_dLineAngle)) / Math.sin(Math.toRadians(m_dLineAngle)));
               y1 = clip.y + clip.height;
            }
            if (y2 < clip.y)
            {
               x2 = clip.x + clip.width + (int )((clip.y - y2) * Math.cos(Math.toRadians(m_dLineAngle)) / Math.sin(Math.toRadians(m_dLineAngle)));
               y2 = clip.y;
            }
            drawLine(g, clip, x1, y1, x2, y2, m_dHorizontalDistance);
         }
      }
      // Second family, drawn only with cross lines on: it steps along the x axis and uses 180
      // minus the angle, so for 45 the new lines have a tangent of about -1 and cross the first
      // family at right angles.
      xStart = clip.x;
      yStart = clip.y;
      x1 = xStart;
      y1 = yStart;
      x2 = clip.x;
      y2 = clip.y + clip.height;
      if (m_bCrossLine)
      {
         if (m_dLineAngle > 0)
         {
            // Lines start on the top edge i pixels right of clip.x, and the loop stops once the
            // lower end passes the right edge.
            for (int i = 0; true; i += (m_dVerticalDistance + m_dDotThickness))
            {
               x1 = xStart + i;
               y1 = yStart;
               y2 = y1 + clip.height;
               x2 = x1 + (int )(y2 * Math.sin(Math.toRadians(180 - m_dLineAngle))/Math.cos(Math.toRadians(180 - m_dLineAngle)));
               if (x2 > clip.x + clip.width)
                  break;
               if (x2 < clip.x)
               {
                  y2 = clip.y + (int )((clip.x - x1) * Math.sin(Math.toRadians(180 - m_dLineAngle)) / Math.cos(Math.toRadians(180 - m_dLineAngle)));
                  x2 = clip.x;
               }
               if (x1 > clip.x + clip.width)
               {
                  y1 = clip.y + clip.height - (int )((x2 - (clip.x + clip.width)) * Math.sin(Math.toRadians(180 - m_dLineAngle)) / Math.cos(Math.toRadians(180 - m_dLineAngle)));
                  x1 = clip.x + clip.width;
               }

               drawLine(g, clip, x2, y2, x1, y1, m_dHorizontalDistance);
            }
         }
         else
         {
            x1 = xStart + clip.width;
            y1 = yStart;
            // Non-positive angles step leftward from the right edge instead, stopping once x2
            // passes the clip's left edge.
            for (int i = 0; true; i += (m_dVerticalDistance + m_dDotThickness))
            {
               x1 = xStart + clip.width - i;
               y1 = yStart;
               y2 = y1 + clip.height;
               x2 = x1 + (int )(y2 * Math.sin(Math.toRadians(180 - m_dLineAngle))/Math.cos(Math.toRadians(180 - m_dLineAngle)));
               if (x2 < clip.x)
                  break;
               if (x2 < clip.x)
               {
                  y2 = clip.y - (int )((clip.x - x1) * Math.sin(Math.toRadians(180 - m_dLineAngle)) / Math.cos(Math.toRadians(180 - m_dLineAngle)));
                  x2 = clip.x;
               }
               if (x1 > clip.x + clip.width)
               {
                  y1 = clip.y + clip.height + (int )((x2 - (clip.x + clip.width)) * Math.sin(Math.toRadians(180 - m_dLineAngle)) / Math.cos(Math.toRadians(180 - m_dLineAngle)));
                  x1 = clip.x + clip.width;
               }

               drawLine(g, clip, x2, y2, x1, y1, m_dHorizontalDistance);
            }
         }
      }
   }

   /**
    * Rows run every vertical distance plus thickness pixels down the clip; inc is an int, so the
    * sum is truncated as it is added.
    */
   protected void drawStraightlines(Graphics g, Rectangle clip)
   {
      for (int i = 0, inc = 0; inc < clip.height;
           inc += (m_dVerticalDistance + m_dDotThickness), i++)
      {
         // With alternation, even rows (i = 0, 2, ...) start and end half a dot period to the
         // right, e.g. gaps 2 and thickness 1 give (2 + 1) / 2 = 1 pixel, so their dots are offset
         // from those of the odd rows.
         if (((i%2) == 0) && m_bDotAlternation)
         {
            int dotDist = (int )((m_dHorizontalDistance + m_dDotThickness));
            dotDist = dotDist/2;
            drawLine(g, clip, clip.x + dotDist, clip.y + inc, clip.x + clip.width + dotDist, clip.y + inc,
                     m_dHorizontalDistance);
         }
         else
         {
            drawLine(g, clip, clip.x, clip.y + inc, clip.x + clip.width, clip.y + inc,
                     m_dHorizontalDistance);
         }
      }
      // Cross lines add columns at the same spacing across the width; a column has dx 0, so
      // drawLine steps it down the y axis.
      if (m_bCrossLine)
      {
         for (int inc = 0; inc < clip.width;
              inc += (m_dVerticalDistance + m_dDotThickness))
         {
            drawLine(g, clip, clip.x + inc, clip.y, clip.x + inc, clip.y + clip.height,
                        m_dHorizontalDistance);
         }
      }
   }
   public void paint(Graphics g)
   {
      // The base highlights paint first, so the pattern lands on top of them.
      super.paint(g);
      if (m_dDotThickness > 0)
      {
         Rectangle clip = getVisibleEditorRect();
         // Drawing is limited to the area inside the insets, so the pattern does not cover the
         // border.
         g.clipRect(clip.x, clip.y, clip.width, clip.height);
       
         Color oldColor = g.getColor();
        
         g.getClipBounds();

         g.setColor(m_DotColor);
         // Unnormalized shapes, or Java2D fills no pixel for a round dot 1 pixel wide
         ((Graphics2D )g).setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        
         if (m_bAngularLine)
            drawAngularlines(g, clip);
         else
            drawStraightlines(g, clip);

         // Restores the colour saved before drawing, so later painting with g uses the caller's
         // colour.
         g.setColor(oldColor);
      }
   }

   /**
    * getBounds is in the parent's coordinates, so the origin is reset to 0,0 before the insets are
    * taken off, e.g. a 200 by 100 component with 2-pixel insets gives (2, 2, 196, 96); a component
    * with zero width or height gives null.
    */
   protected Rectangle getVisibleEditorRect()
   {
      Rectangle alloc = m_Component.getBounds();
      if( (alloc.width > 0) && (alloc.height > 0) )
      {
         alloc.y = 0;
         alloc.x = 0;
         Insets insets = m_Component.getInsets();
         alloc.x += insets.left;
         alloc.y += insets.top;
         alloc.width -= insets.left + insets.right;
         alloc.height -= insets.top + insets.bottom;
         return alloc;
      }
      return null;
   }
}
