/*
 * Reads image files from disk into Swing icons, optionally masking every pixel with a color and
 * scaling the result to a given size. The java.awt.Color overloads convert the color to Color4f
 * and delegate to the matching Color4f overload, which does the masking. Each variant reads the
 * file again and throws IOException when ImageIO has no reader for it.
 */
package com.norteria.athena.utils.graphics;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.vecmath.Color4f;

public class GraphicsUtil
{
	public static Icon loadIcon(String iconPath) throws IOException
	{
		// ImageIO.read returns null for a file with no matching reader, which is reported as an
		// IOException here and in the other loaders.
		BufferedImage originalImage= ImageIO.read(new File(iconPath));
		if (originalImage == null) throw new IOException("No image reader for " + iconPath);
		return new ImageIcon(originalImage);
	}
	
	public static Icon loadIcon(String iconPath, Color color) throws IOException
	{
		return loadIcon(iconPath, new Color4f(color));
	}
	
	public static Icon loadIcon(String iconPath, Color4f color) throws IOException
	{
		BufferedImage originalImage= ImageIO.read(new File(iconPath));
		if (originalImage == null) throw new IOException("No image reader for " + iconPath);
		// The ABGR copy has an alpha channel, so the alpha byte of the mask also applies to the
		// result.
		BufferedImage rgbImage= new BufferedImage(originalImage.getWidth(), originalImage.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
		int pixel= 0;
		
		for (int x= 0; x < originalImage.getWidth(); x++) 
		{
			for (int y= 0; y < originalImage.getHeight(); y++) 
			{
				pixel= originalImage.getRGB(x, y);
				// The mask is a bitwise AND of the ARGB ints, so channels can only be lowered:
				// pixel 0xFF80FF40 with opaque red 0xFFFF0000 gives 0xFF800000, which keeps alpha
				// and red and drops green and blue.
				rgbImage.setRGB(x, y, pixel & color.get().getRGB());
			}
		}
		
		return new ImageIcon(rgbImage);
	}
	
	public static Icon loadIcon(String iconPath, int width, int height) throws IOException
	{
		BufferedImage originalImage= ImageIO.read(new File(iconPath));
		if (originalImage == null) throw new IOException("No image reader for " + iconPath);
		// getScaledInstance stretches the image to exactly width by height; a negative value for
		// one of them keeps the aspect ratio instead.
		return new ImageIcon(originalImage.getScaledInstance(width, height, Image.SCALE_SMOOTH));
	}
	
	public static Icon loadIcon(String iconPath, int width, int height, Color color) throws IOException
	{
		return loadIcon(iconPath, width, height, new Color4f(color));
	}
	
	public static Icon loadIcon(String iconPath, int width, int height, Color4f color) throws IOException
	{
		BufferedImage originalImage= ImageIO.read(new File(iconPath));
		if (originalImage == null) throw new IOException("No image reader for " + iconPath);
		BufferedImage rgbImage= new BufferedImage(originalImage.getWidth(), originalImage.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
		int pixel= 0;
		
		for (int x= 0; x < originalImage.getWidth(); x++) 
		{
			for (int y= 0; y < originalImage.getHeight(); y++) 
			{
				pixel= originalImage.getRGB(x, y);
				rgbImage.setRGB(x, y, pixel & color.get().getRGB());
			}
		}
		
		// Masking happens at the original size and scaling afterwards, so smooth scaling blends
		// pixels that are already masked.
		return new ImageIcon(rgbImage.getScaledInstance(width, height, Image.SCALE_SMOOTH));
	}
}
