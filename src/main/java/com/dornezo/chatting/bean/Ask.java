/*
 * Holds a question's success text and failure text. The one-argument constructor sets the failure
 * text to an empty string rather than null, and both texts can be replaced later through the
 * setters.
 */
package com.dornezo.chatting.bean;

public class Ask {
    private String questionSucc;
    private String questionFial;

    public Ask(String questionSucc) {
        this.questionSucc = questionSucc;
        questionFial="";
    }

    public String getQuestionFial() {
        return questionFial;
    }

    public String getQuestionSucc() {
        return questionSucc;
    }

    public void setQuestionFial(String questionFial) {
        this.questionFial = questionFial;
    }

    public void setQuestionSucc(String questionSucc) {
        this.questionSucc = questionSucc;
    }

    public Ask(String questionSucc, String questionFial) {
        this.questionSucc = questionSucc;
        this.questionFial = questionFial;
    }
}
