/*
 * Loads a temporary two-pixel PNG through GraphicsUtil.loadIcon, plain, tinted with an AWT Color
 * or a vecmath Color4f, and scaled, then reads pixels back. writeIcon runs once before the tests
 * and sets path, which every test reads.
 */
package com.norteria.athena.utils.graphics;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.vecmath.Color4f;

import org.junit.BeforeClass;
import org.junit.Test;

public class GraphicsUtilTest
{
	private static String path;

	@BeforeClass
	public static void writeIcon() throws IOException
	{
		// Pixel 0 is opaque with mixed channels, and pixel 1 has alpha 0 so tinting can be checked
		// to leave it transparent.
		BufferedImage image= new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 0xFF80FF40);
		image.setRGB(1, 0, 0x00FFFFFF);
		File file= File.createTempFile("icon", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		path= file.getPath();
	}

	private static int pixel(Icon icon, int x)
	{
		return ((BufferedImage) ((ImageIcon) icon).getImage()).getRGB(x, 0);
	}

	@Test
	public void loadsPlainAndTinted() throws IOException
	{
		Icon plain= GraphicsUtil.loadIcon(path);
		assertEquals(2, plain.getIconWidth());
		assertEquals(0xFF80FF40, pixel(plain, 0));
		Icon red= GraphicsUtil.loadIcon(path, Color.RED);
		// Each expected channel equals the source channel times the tint's: red keeps 0x80 and
		// clears green and blue, and blue keeps 0x40.
		assertEquals(0xFF800000, pixel(red, 0));
		assertEquals(0, pixel(red, 1) >>> 24);
		assertEquals(0xFF000040, pixel(GraphicsUtil.loadIcon(path, new Color4f(0f, 0f, 1f, 1f)), 0));
	}

	@Test
	public void loadsScaledAndScaledTinted() throws IOException
	{
		Icon scaled= GraphicsUtil.loadIcon(path, 8, 4);
		assertEquals(8, scaled.getIconWidth());
		assertEquals(4, scaled.getIconHeight());
		Icon tinted= GraphicsUtil.loadIcon(path, 6, 3, Color.GREEN);
		assertEquals(6, tinted.getIconWidth());
		assertEquals(3, tinted.getIconHeight());
		BufferedImage drawn= new BufferedImage(6, 3, BufferedImage.TYPE_INT_ARGB);
		// Painting draws the scaled icon into a fresh 6x3 image. Pixel (0,1) comes from the opaque
		// left source pixel, whose 0xFF green survives the green tint.
		tinted.paintIcon(null, drawn.getGraphics(), 0, 0);
		assertEquals(0xFF00FF00, drawn.getRGB(0, 1));
	}

	@Test(expected= IOException.class)
	public void missingFileThrows() throws IOException
	{
		// A missing file must raise IOException rather than yield an icon.
		GraphicsUtil.loadIcon(path + ".missing");
	}
}
