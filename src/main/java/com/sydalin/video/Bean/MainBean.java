package com.sydalin.video.Bean;

/**
 * One tile of the home grid: the drawable name of its image.
 */
public class MainBean extends EditorsBean {
}
