/*
 * Immutable int message wrapper; the private constructor leaves getInstance as the only factory.
 */
package com.sydalin.video.Bean;

public class MessageWrapApp {
    public final int message;

    public static MessageWrapApp getInstance(int message){
        return new MessageWrapApp(message);
    }

    private MessageWrapApp(int message){
        this.message = message;
    }
}
