package com.garlevel.gtantra;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Tile map drawn under a level. A .tl file is plain text; blank lines and lines starting with '#'
 * are skipped:
 * <pre>
 * level &lt;levelId&gt;        starts that level's map
 * &lt;tile&gt; &lt;tile&gt; ...        one line a row, top row first; a tile is a frame id of the map's
 *                           GTantra, -1 leaves the cell empty
 * </pre>
 * Cells are the size of frame 0 and row 0 starts at map y 0; the rows repeat sideways, so a short
 * map covers a level of any length.
 */
public class TileMapInfo {

	/**
	 * A layer of the map. While its marker is off, the marker tile is not drawn.
	 */
	public static class Layer {
		private int[][] tiles;
		private boolean marker = true;

		public void setMarker(boolean marker) {
			this.marker = marker;
		}
	}

	private final Layer layer = new Layer();
	private GTantra mapTantra;
	private int markerTileIndex = -1;
	private int tileWidth;
	private int tileHeight;

	/**
	 * Reads the map of levelId from the .tl data; a level without a map draws nothing.
	 */
	public void loadTitleMap(InputStream in, int levelId, GTantra gTantra) {
		ArrayList<int[]> rows = new ArrayList<>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			boolean isLevel = false;
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] t = line.split("\\s+");
				if (t[0].equals("level")) {
					isLevel = Integer.parseInt(t[1]) == levelId;
				} else if (isLevel) {
					int[] row = new int[t.length];
					for (int i = 0; i < t.length; i++) {
						row[i] = Integer.parseInt(t[i]);
					}
					rows.add(row);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		layer.tiles = rows.toArray(new int[0][]);
		setMapTantra(gTantra);
	}

	public void setMapTantra(GTantra gTantra) {
		mapTantra = gTantra;
		tileWidth = gTantra.getFrameWidth(0);
		tileHeight = gTantra.getFrameHeight(0);
	}

	public Layer getLayer(int index) {
		return layer;
	}

	public void setMarkerTileIndex(int index) {
		markerTileIndex = index;
	}

	public int getTileHeight() {
		return tileHeight;
	}

	/**
	 * Draws the cells that fall in the screen box (x, y, width, height) when the map's point (camX,
	 * camY) is at the box's top-left.
	 */
	public void drawMap(Canvas g, int x, int y, int width, int height, int camX, int camY, Paint paint) {
		if (layer.tiles.length == 0 || tileWidth <= 0 || tileHeight <= 0) {
			return;
		}
		int firstColumn = floorDiv(camX, tileWidth);
		int lastColumn = floorDiv(camX + width - 1, tileWidth);
		int firstRow = Math.max(0, floorDiv(camY, tileHeight));
		int lastRow = Math.min(layer.tiles.length - 1, floorDiv(camY + height - 1, tileHeight));
		for (int row = firstRow; row <= lastRow; row++) {
			int[] tiles = layer.tiles[row];
			for (int column = firstColumn; column <= lastColumn; column++) {
				int tile = tiles[column - floorDiv(column, tiles.length) * tiles.length];
				if (tile < 0 || (tile == markerTileIndex && !layer.marker)) {
					continue;
				}
				mapTantra.DrawFrame(g, tile, x + column * tileWidth - camX, y + row * tileHeight - camY, 0, paint);
			}
		}
	}

	/** Division rounding down, also for negative values. */
	private static int floorDiv(int a, int b) {
		return a >= 0 ? a / b : -((-a + b - 1) / b);
	}
}
