/*
 * Pairs an answer's text with a flag for whether it is correct; both are set once in the
 * constructor.
 */
package com.dornezo.chatting.bean;

public class ObjAns {
    private String ans;
    private boolean isRight;

    public ObjAns(String ans, boolean isRight) {
        this.ans = ans;
        this.isRight = isRight;
    }

    public String getAns() {
        return ans;
    }

    public boolean isRight() {
        return isRight;
    }
}
