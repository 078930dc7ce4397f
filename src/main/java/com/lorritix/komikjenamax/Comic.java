package com.lorritix.komikjenamax;

/**
 * One entry of the page list: its 1-based page number, the file name in the "pages" asset folder
 * and whether it is a wallpaper.
 */
public class Comic {

	private int pageNumber;
	private String imageUrl;
	private boolean wallPaper;

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public boolean isWallPaper() {
		return wallPaper;
	}

	public void setWallPaper(boolean wallPaper) {
		this.wallPaper = wallPaper;
	}
}
