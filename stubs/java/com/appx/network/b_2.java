package com.appx.network;

/**
 * Stand-in for the download SDK's progress listener (not available here).
 */
public interface b_2 {

	/**
	 * @param size        bytes received so far
	 * @param installPath the file being written
	 */
	void a(int size, String installPath);
}
