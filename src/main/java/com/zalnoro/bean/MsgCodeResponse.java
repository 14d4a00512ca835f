package com.zalnoro.bean;

/**
 * Reply of the login-code request: the same code and message as UsualFeedback.
 */
public class MsgCodeResponse extends UsualFeedback {
}
