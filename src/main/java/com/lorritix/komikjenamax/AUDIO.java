/*
 * Commands that ComicImage.audioPlayBack maps onto the MediaPlayer: pause, stop and release, or
 * start.
 */
package com.lorritix.komikjenamax;

enum AUDIO {
	PAUSE,
	STOP,
	PLAY;
}
