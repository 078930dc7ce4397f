/*
 * Two decode levels: LOW fits a 600-pixel box, HIGH a 2000-pixel one.
 */
package com.lorritix.komikjenamax;

public enum QUALITY {
	LOW,
	HIGH;
}
