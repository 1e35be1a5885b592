/*
 * Builds a Swing Metal theme whose name, six fonts and eight colours start as copies of
 * DefaultMetalTheme's values and are then overridden by any matching resource strings. The
 * constructor fixes the order. The init methods copy the defaults into fields first.
 * loadProperties then passes each present string, with the field's current value, to parseFont or
 * parseColor. The overriding getters return these fields, so Metal components see the merged
 * values.
 */
package com.cydevia.common;

import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Custom Metal theme.
 *
 * Starts from the DefaultMetalTheme colours and fonts; any of them can be
 * overridden by the property resources loaded at construction.
 *
 */
public class CustomTheme extends DefaultMetalTheme {

    /**
     * Each field holds what the matching getter returns; the init methods fill it from the
     * superclass before any resource override is read.
     */
    private FontUIResource userFont;
    private FontUIResource controlFont;

    private FontUIResource smallFont;

    private FontUIResource windowFont;

    private FontUIResource menuFont;

    private FontUIResource systemFont;

    private ColorUIResource white;
    private ColorUIResource black;

    private ColorUIResource secondary3;
    private ColorUIResource secondary2;
    private ColorUIResource secondary1;

    private ColorUIResource primary3;
    private ColorUIResource primary2;
    private ColorUIResource primary1;

    private String name = "Custom Theme";

    /**
     * These getters override DefaultMetalTheme's. Font getters are public and colour getters
     * protected, as in the superclass.
     */
    public FontUIResource getSubTextFont()
    {
      return smallFont;
    }

    protected ColorUIResource getWhite()
    {
      return white;
    }

    public FontUIResource getUserTextFont()
    {
      return userFont;
    }

    public FontUIResource getSystemTextFont()
    {
      return systemFont;
    }

    protected ColorUIResource getBlack()
    {
      return black;
    }

    // a_strFont has the form "family[-style[-size]]"; missing or invalid parts keep the default
    protected FontUIResource parseFont( String a_strFont, FontUIResource a_Default )
    {
      // The default's family, style and size are read first. "Serif" changes only the family,
      // "-ITALIC" only the style, and "Dialog-BOLD-14" all three.
      String strName = a_Default.getFamily();
      int nStyle = a_Default.getStyle();
      int nSize = a_Default.getSize();

      try
      {
        int nFoundIndex = a_strFont.indexOf( '-' );

        // With no dash the whole trimmed string is the family, and a blank string leaves the
        // default family.
        if ( nFoundIndex == -1 )
        {
          if ( a_strFont.trim().length() > 0 )
            strName = a_strFont.trim();
        }
        else
        {
          String strTemp = a_strFont.substring( 0, nFoundIndex );
          if ( strTemp.trim().length() > 0 )
            strName = strTemp.trim();
          strTemp = a_strFont.substring( nFoundIndex + 1 );

          // A second dash separates style from size; without it the rest is read as a style only.
          nFoundIndex = strTemp.indexOf( '-' );
          if ( nFoundIndex == -1 )
          {
            String strStyle = strTemp.trim();
            // Style words match case-insensitively, and any other word leaves the default style.
            if ( strStyle.equalsIgnoreCase( "BOLD" ) )
             nStyle = Font.BOLD;
            else if ( strStyle.equalsIgnoreCase( "ITALIC" ) )
             nStyle = Font.ITALIC;
            else if ( strStyle.equalsIgnoreCase( "BOLDITALIC" ) )
             nStyle = Font.BOLD | Font.ITALIC;
            else if( strStyle.equalsIgnoreCase( "PLAIN" ) )
	     nStyle = Font.PLAIN;
          }
          else
          {
            String strStyle = strTemp.substring( 0, nFoundIndex ).trim();
            if ( strStyle.equalsIgnoreCase( "BOLD" ) )
             nStyle = Font.BOLD;
            else if ( strStyle.equalsIgnoreCase( "ITALIC" ) )
             nStyle = Font.ITALIC;
            else if ( strStyle.equalsIgnoreCase( "BOLDITALIC" ) )
             nStyle = Font.BOLD | Font.ITALIC;
            else if( strStyle.equalsIgnoreCase( "PLAIN" ) )
             nStyle = Font.PLAIN;

            // Everything after the second dash is the size, so "Dialog-PLAIN-x" still sets the
            // plain style but keeps the default size.
            strTemp = strTemp.substring( nFoundIndex + 1 ).trim();
            try
            {
              nSize = Integer.parseInt( strTemp );
            }
            catch( NumberFormatException ex )
            {}
          }
        }
      }
      catch( Throwable t )
      {
      }

      return( new FontUIResource( strName, nStyle, nSize ) );
    }

    public CustomTheme()
    {
        // The init methods must run before loadProperties. parseFont and parseColor read the
        // family, style, size or RGB of their default before entering their try blocks, so a null
        // default would throw.
        initColors();
        initFonts();
        loadProperties();
    }

    protected ColorUIResource getPrimary3()
    {
	return primary3;
    }

    protected ColorUIResource getPrimary2()
    {
	return primary2;
    }

    protected ColorUIResource getPrimary1()
    {
	return primary1;
    }

    private void initFonts()
    {
      // The super calls reach DefaultMetalTheme's versions; the unqualified getters here are
      // overridden and would return these still-unset fields.
      menuFont = super.getMenuTextFont();
      controlFont = super.getControlTextFont();
      systemFont = super.getSystemTextFont();
      windowFont = super.getWindowTitleFont();
      userFont = super.getUserTextFont();
      smallFont = super.getSubTextFont();
    }

    private void initColors()
    {
      primary1 = super.getPrimary1();
      primary2 = super.getPrimary2();
      primary3 = super.getPrimary3();
      secondary1 = super.getSecondary1();
      secondary2 = super.getSecondary2();
      secondary3= super.getSecondary3();
      black = super.getBlack();
      white = super.getWhite();
    }

    public String getName() {
	return name;
    }

    // a_strColor has the form "red,green,blue"; missing or invalid parts keep the default
    protected ColorUIResource parseColor( String a_strColor, ColorUIResource a_Default )
    {
      // Tokens are read as red, green, blue. A non-numeric token keeps that component's default. A
      // missing token makes nextToken throw; the outer catch logs this, and the later components
      // keep their defaults. For example "200,100" sets red 200 and green 100 and keeps the
      // default blue.
      int nRed = a_Default.getRed();
      int nGreen = a_Default.getGreen();
      int nBlue = a_Default.getBlue();

      try
      {
        StringTokenizer tok = new StringTokenizer( a_strColor, "," );
        try
        {
          nRed = Integer.parseInt( tok.nextToken().trim() );
        }
        catch( NumberFormatException ex )
        {
        }

        try
        {
          nGreen = Integer.parseInt( tok.nextToken().trim() );
        }
        catch( NumberFormatException ex )
        {
        }

        try
        {
          nBlue = Integer.parseInt( tok.nextToken().trim() );
        }
        catch( NumberFormatException ex )
        {
        }
      }
      catch( Exception ex )
      {
        ErrorLog.printError( ex );
      }

      // Each component must lie in 0 to 255 for the ColorUIResource constructor, which runs
      // outside the try blocks.
      return( new ColorUIResource( nRed, nGreen, nBlue ) );
    }

    protected ColorUIResource getSecondary3()
    {
	return secondary3;
    }

    public FontUIResource getWindowTitleFont()
    {
	return windowFont;
    }

    protected ColorUIResource getSecondary2()
    {
	return secondary2;
    }

    public FontUIResource getMenuTextFont()
    {
	return menuFont;
    }

    protected ColorUIResource getSecondary1()
    {
	return secondary1;
    }

    private void loadProperties()
    {
        // A null string means the key is absent and the field keeps its value. A present string is
        // parsed with the field's current value as its default.
        String strTemp = ResourceManager.getString( 2, "name" );
	if ( strTemp != null ) name = strTemp;

	strTemp = ResourceManager.getString( 2, "primary1" );
	if ( strTemp != null ) primary1 = parseColor( strTemp, primary1 );
	strTemp = ResourceManager.getString( 2, "primary2" );
	if ( strTemp != null ) primary2 = parseColor( strTemp, primary2 );
	strTemp = ResourceManager.getString( 2, "primary3" );
	if ( strTemp != null ) primary3 = parseColor( strTemp, primary3 );

	strTemp = ResourceManager.getString( 2, "secondary1" );
	if ( strTemp != null ) secondary1 = parseColor( strTemp, secondary1 );
	strTemp = ResourceManager.getString( 2, "secondary2" );
	if ( strTemp != null ) secondary2 = parseColor( strTemp, secondary2 );
	strTemp = ResourceManager.getString( 2, "secondary3" );
	if ( strTemp != null ) secondary3 = parseColor( strTemp, secondary3 );

	strTemp = ResourceManager.getString( 2, "black" );
	if ( strTemp != null ) black = parseColor( strTemp, black );
	strTemp = ResourceManager.getString( 2, "white" );
	if ( strTemp != null ) white = parseColor( strTemp, white );

        strTemp = ResourceManager.getString( 2, "menuFont" );
	if ( strTemp != null ) menuFont = parseFont( strTemp, menuFont );

	strTemp = ResourceManager.getString( 2, "controlFont" );
	if ( strTemp != null ) controlFont = parseFont( strTemp, controlFont );

	strTemp = ResourceManager.getString( 2, "systemFont" );
	if ( strTemp != null ) systemFont = parseFont( strTemp, systemFont );

	strTemp = ResourceManager.getString( 2, "windowFont" );
	if ( strTemp != null ) windowFont = parseFont( strTemp, windowFont );

	strTemp = ResourceManager.getString( 2, "userFont" );
	if ( strTemp != null ) userFont = parseFont( strTemp, userFont );

	strTemp = ResourceManager.getString( 2, "smallFont" );
	if ( strTemp != null ) smallFont = parseFont( strTemp, smallFont );
    }

    public FontUIResource getControlTextFont()
    {
	return controlFont;
    }

}
