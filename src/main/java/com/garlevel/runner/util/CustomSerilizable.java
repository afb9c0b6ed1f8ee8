package com.garlevel.runner.util;

import java.io.InputStream;

/**
 * Something that reads itself from the level data.
 */
public interface CustomSerilizable {

	public void deserilize(InputStream bis) throws Exception;
}
