/*
 * Holds a fixed pair of answer options, each an ObjAns, set in the constructor and never changed.
 */
package com.dornezo.chatting.bean;

public class Answer {
    private ObjAns answer1;
    private ObjAns answer2;

    public Answer(ObjAns answer1, ObjAns answer2) {
        this.answer1 = answer1;
        this.answer2 = answer2;
    }

    public ObjAns getAnswer1() {
        return answer1;
    }

    public ObjAns getAnswer2() {
        return answer2;
    }
}
