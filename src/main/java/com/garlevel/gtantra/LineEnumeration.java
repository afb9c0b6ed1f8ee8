package com.garlevel.gtantra;

import java.util.ArrayList;

/**
 * Breaks text into lines no wider than a width, as measured by a GFont. Lines break at '\n' and
 * between words; a word wider than the width gets a line of its own.
 */
public class LineEnumeration {

	private final GFont font;

	public LineEnumeration(GFont font, String text, int width) {
		this.font = font;
	}

	public String[] wrapText(String text, int width) {
		ArrayList<String> lines = new ArrayList<>();
		for (String paragraph : text.split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ")) {
				String longer = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && font.getStringWidth(longer) > width) {
					lines.add(line);
					line = word;
				} else {
					line = longer;
				}
			}
			lines.add(line);
		}
		return lines.toArray(new String[0]);
	}
}
