package com.sydalin.video.Bean;

/**
 * One item of the editor's pets list: the drawable name of its image.
 */
public class EditorBean extends EditorsBean {
}
