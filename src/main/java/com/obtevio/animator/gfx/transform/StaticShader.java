/*
 * Recolors a pixel by passing each RGB channel to Public.Map along with two bounds, clamping the
 * result to 0–255 and keeping the original alpha. The bounds come from a pair of Colors, one per
 * channel, or from a pair of ints shared by all channels.
 */
package com.obtevio.animator.gfx.transform;

import com.obtevio.animator.utils.Public;

import java.awt.Color;
import java.awt.image.BufferedImage;

class StaticShader extends ColorFilter {
	Color max, min;
	int imax, imin;
	
	public StaticShader(Color max, Color min) {
		this.max = max;
		this.min = min;
	}
	public StaticShader(int max, int min) {
		this.imax = max;
		this.imin = min;
	}
	
	@Override public Color filter(int x, int y, BufferedImage src, int rgbi) {
		int a = (rgbi >> 24) & 0xFF;
		// Fully transparent pixels return transparent black without any mapping.
		if(a==0) return new Color(0, 0, 0, 0);
		int r = (rgbi >> 16) & 0xFF;
		int g = (rgbi >> 8) & 0xFF;
		int b = rgbi & 0xFF;
		// The Color pair is used only when both are non-null; otherwise the int bounds apply,
		// which stay 0 when the Color constructor was used.
		if(max != null && min != null) {
			r=(int)Public.Map(r, 255, 0, max.getRed(), min.getRed());
			g=(int)Public.Map(g, 255, 0, max.getGreen(), min.getGreen());
			b=(int)Public.Map(b, 255, 0, max.getBlue(), min.getBlue());
		} else {
			r=(int)Public.Map(r, 255, 0, imax, imin);
			g=(int)Public.Map(g, 255, 0, imax, imin);
			b=(int)Public.Map(b, 255, 0, imax, imin);
		}
		r = (int)Public.range(0, 255, r);
		g = (int)Public.range(0, 255, g);
		b = (int)Public.range(0, 255, b);
		return new Color(r, g, b, a);
	}

}
