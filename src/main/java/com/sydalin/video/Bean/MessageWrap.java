/*
 * Immutable String message wrapper; the private constructor leaves getInstance as the only
 * factory.
 */
package com.sydalin.video.Bean;

public class MessageWrap {

    public final String message;

    public static MessageWrap getInstance(String message){
        return new MessageWrap(message);
    }

    private MessageWrap(String message){
        this.message = message;
    }

}
