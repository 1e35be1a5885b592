/*
 * Offers a fixed set of fill patterns as a JavaBeans property editor whose value is an Integer
 * pattern code, and turns a code into settings on a PatternHighlighter. Two parallel arrays pair
 * each localized display name with its code at the same index, so setAsText and getAsText
 * translate in both directions and getTags lists the names in code order. setPattern is static and
 * needs no editor instance: it starts from the settings of the plain horizontal pattern, overrides
 * only what the chosen pattern changes, then writes all nine settings onto the highlighter.
 */
package com.cydevia.editors;

import java.awt.Color;
import java.beans.PropertyEditorSupport;

public class PatternEditor extends PropertyEditorSupport
{   public static final int NONE = -1;
   public static final int HORIZONTAL = 0;
   public static final int VERTICAL = 1;
   public static final int UPWARD_RIGHT_SLOPE = 2;
   public static final int UPWARD_RIGHT_SLOPE_SMALL = 3;
   public static final int DOWNWARD_LEFT_SLOPE = 4;
   public static final int DOWNWARD_LEFT_SLOPE_SMALL = 5;
   public static final int LATTICE = 6;
   public static final int LATTICE_SMALL = 7;
   public static final int LATTICE_WITH_SLOPE = 8;
   public static final int LATTICE_WITH_SLOPE_SMALL = 9;
   public static final int DOTS = 10;
   public static final int DOTS_WITH_ALTERNATION = 11;
   public static final int DARK_DOTS = 12;
   public static final int DARK_DOTS_WITH_ALTERNATION = 13;
   public static final int CHECKERED = 14;

   /**
    * UNKNOWN is not a drawable pattern: setPattern ignores it, and setAsText and getAsText fall
    * back to it for names or codes with no match.
    */
   public static final int UNKNOWN = 15;

   /**
    * Display names, in the same order as m_intValues; they are read from the resource bundle once,
    * when the class is loaded.
    */
   static final String[] m_dispValues = {Common.RESOURCE_BUNDLE.getString("None"),
                     Common.RESOURCE_BUNDLE.getString("Horizontal"),
                     Common.RESOURCE_BUNDLE.getString("Vertical"),
                     Common.RESOURCE_BUNDLE.getString("Upward_Right_Slope"),
                     Common.RESOURCE_BUNDLE.getString("Upward_Right_Slope_Small"),
                     Common.RESOURCE_BUNDLE.getString("Downward_Left_Slope"),
                     Common.RESOURCE_BUNDLE.getString("Downward_Left_Slope_Small"),
                     Common.RESOURCE_BUNDLE.getString("Lattice"),
                     Common.RESOURCE_BUNDLE.getString("Lattice_Small"),
                     Common.RESOURCE_BUNDLE.getString("Lattice_with_Slope"),
                     Common.RESOURCE_BUNDLE.getString("Lattice_with_Slope_Small"),
                     Common.RESOURCE_BUNDLE.getString("Dots"),
                     Common.RESOURCE_BUNDLE.getString("Dots_with_Alternation"),
                     Common.RESOURCE_BUNDLE.getString("Dark_Dots"),
                     Common.RESOURCE_BUNDLE.getString("Dark_Dots_with_Alternation"),
                     Common.RESOURCE_BUNDLE.getString("Checkered"),
                     Common.RESOURCE_BUNDLE.getString("Unknown")};
   /**
    * Codes paired by index with m_dispValues; since codes run from -1 upward, each code sits at
    * index code + 1, e.g. DOTS (10) at index 11.
    */
   static final int[] m_intValues = { NONE,  HORIZONTAL, 
                                      VERTICAL,          UPWARD_RIGHT_SLOPE,
                                      UPWARD_RIGHT_SLOPE_SMALL, 
                                      DOWNWARD_LEFT_SLOPE,
                                      DOWNWARD_LEFT_SLOPE_SMALL, LATTICE,
                                      LATTICE_SMALL, LATTICE_WITH_SLOPE,
                                      LATTICE_WITH_SLOPE_SMALL,
                                      DOTS,
                                      DOTS_WITH_ALTERNATION,
                                      DARK_DOTS,
                                      DARK_DOTS_WITH_ALTERNATION,
                                      CHECKERED,                                       
                                      UNKNOWN};
   public PatternEditor()
   {
      super();
   }
   /**
    * Emits the current code as a bare decimal literal, such as 10 for DOTS; the value must already
    * be an Integer.
    */
   public String getJavaInitializationString()
   {
      Integer value = (Integer )getValue();
      return String.valueOf(value.intValue());
   }
   /**
    * Returns the static array itself, so the tags appear in code order from None to Unknown.
    */
   public String[] getTags()
   {
      return m_dispValues;
   }
   public static void setPattern(PatternHighlighter ph, int choice, Color color)
   {
      // Valid choices run from NONE (-1) to CHECKERED (14); anything else, UNKNOWN included,
      // returns with the highlighter untouched.
      if (choice < -1 || choice >= UNKNOWN)
         return;
      double dotThickness = 1.0;
      // A horizontal distance of 0 makes drawLine draw a solid stroke, so these defaults give
      // solid rows every 5 + 1 = 6 pixels, which is the HORIZONTAL pattern.
      double horizontalDistance = 0.0;
      double verticalDistance = 5.0;
      Color dotColor = color;
      double lineAngle = 45.0;
      int dotType = PatternHighlighter.ROUND_DOT;
      boolean bAlternation = false;
      boolean bAngularLine = false;
      boolean bCrossLine = false;
      switch (choice)
      {
      case NONE:
         // A thickness of 0 makes PatternHighlighter.paint skip the pattern entirely.
         dotThickness = 0.0;
         break;
      case HORIZONTAL:
         break;
      case VERTICAL:
         // No gap between rows (period 0 + 1 = 1) fills every row with dots 6 pixels apart at the
         // same x, so the dots line up into vertical lines.
         horizontalDistance = 5.0;
         verticalDistance = 0.0;
         break;
      case UPWARD_RIGHT_SLOPE:
         lineAngle = -45.0;
         bAngularLine = true;
         break;
      case UPWARD_RIGHT_SLOPE_SMALL:
         lineAngle = -45.0;
         bAngularLine = true;
         // Small variants only tighten the line spacing, from 5 + 1 = 6 to 2 + 1 = 3 pixels.
         verticalDistance = 2.0;
         break;
      case DOWNWARD_LEFT_SLOPE:
         bAngularLine = true;
         break;
      case DOWNWARD_LEFT_SLOPE_SMALL:
         bAngularLine = true;
         verticalDistance = 2.0;         
         break;
      case LATTICE:
         bCrossLine = true;
         break;
      case LATTICE_SMALL:
         bCrossLine = true;
         verticalDistance = 2.0;         
         break;
      case LATTICE_WITH_SLOPE:
         bAngularLine = true;
         bCrossLine = true;
         break;
      case LATTICE_WITH_SLOPE_SMALL:
         bAngularLine = true;
         bCrossLine = true;
         verticalDistance = 2.0;         
         break;
      // Falls through to DARK_DOTS after turning on alternation; DOTS_WITH_ALTERNATION below works
      // the same way with DOTS.
      case DARK_DOTS_WITH_ALTERNATION:
         bAlternation = true;
      case DARK_DOTS:
         dotColor = color.darker();
         horizontalDistance = 2.0;
         verticalDistance = 2.0;
         break;
      case DOTS_WITH_ALTERNATION:
         bAlternation = true;
      case DOTS:
         horizontalDistance = 2.0;
         verticalDistance = 2.0;
         break;
      // 2-pixel square dots with 2-pixel gaps give a period of 4 in both directions, and
      // alternation shifts every other row by 4 / 2 = 2 pixels, which produces the checkerboard.
      case CHECKERED:
         horizontalDistance = 2.0;
         verticalDistance = 2.0;
         dotType = PatternHighlighter.SQUARE_DOT;
         dotThickness = 2.0;
         bAlternation = true;
         break;
      }
      // All nine settings are written for every valid choice, so nothing left over from an earlier
      // pattern survives.
      ph.setDotType(dotType);
      ph.setDotColor(dotColor);
      ph.setDotThickness(dotThickness);
      ph.setHorizontalDistance(horizontalDistance);
      ph.setVerticalDistance(verticalDistance);
      ph.setDotAlternation(bAlternation);
      ph.setLineAngle(lineAngle);
      ph.setAngularLine(bAngularLine);
      ph.setCrossLine(bCrossLine);
   }
   /**
    * Matching ignores case; null maps to NONE and text matching no display name maps to UNKNOWN.
    */
   public void setAsText(String text)
   {
      Integer val = null;
      if (text != null)
      {
         for (int i = 0; i < m_dispValues.length; i++)
         {
            if (m_dispValues[i].equalsIgnoreCase(text))
            {
               val = new Integer(m_intValues[i]);
               break;
            }
         }
      }
      else
         val = new Integer(NONE);
      if (val == null)
         val = new Integer(UNKNOWN);
      setValue(val);
   }
   /**
    * The value must be an Integer; a code not found in m_intValues shows as the last name,
    * Unknown.
    */
   public String getAsText()
   {
      Integer val = (Integer )getValue();
      for (int i = 0; i < m_intValues.length; i++)
      {
         if (m_intValues[i] == val.intValue())
            return m_dispValues[i];
      }
      return m_dispValues[m_dispValues.length - 1];
   }
}
